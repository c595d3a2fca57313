/*
 * Starts an HTTP download test on a chosen WAN interface and fetches its result, both through
 * packets posted to NativeJniService. The start call first checks that the parameter string parses
 * as JSON, then sends it along with the index and URL. It reports the native reply as an int, or
 * -1 on any failure. The result call returns the native reply text, or a fixed error object when
 * none arrives. The two calls share no Java-side state.
 */
package com.cw.smartgateway.accessservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.accessservices.HttpDownloadDiagnosticsService;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

/* http下载诊断接口 */
public class HttpDownloadDiagnosticsServiceImpl extends ApiImpl implements HttpDownloadDiagnosticsService {
    public int startHttpDownloadDiagnostics(int wanIndex, String URL, String HttpDownloadParameter) {
        AccCheck();

        // The parsed object serves only as a format check. A null return means the string is not
        // valid JSON, and the method returns -1 before AccCheck's packet work begins, without
        // posting anything.
        JSONObject in_jsonObject = JsonUtil.createJSONObject(HttpDownloadParameter);
        if(in_jsonObject == null){
            BundleAccessMng.println("invalid json format param: " + HttpDownloadParameter);
            return -1;
        }
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "START_HTTPDOWNLOAD_DIAGNOSTICS");
            jsonObject.put("wanIndex",wanIndex);
            jsonObject.put("URL",URL);
            // The raw string, not the parsed object, is put into the packet, so it travels as an
            // escaped JSON string value inside the outer object rather than as a nested object.
            jsonObject.put("HttpDownloadParameter",HttpDownloadParameter);
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("\r Fail to startHttpDownloadDiagnostics!");
        }
        if ((returnStr != null) && !("".equals(returnStr))) {
            int result = -1;
            try {
                // For example, a reply of "0" gives 0, while "ok" or "0\n" prints a stack trace
                // and gives -1.
                result = Integer.valueOf(returnStr).intValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return result;
        }
        return -1;
    }

    public String getHttpDownloadDiagnosticsResult() {
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_HTTPDOWNLOAD_DIAGNOSTICSRESULT");
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("\r Fail to getHttpDownloadDiagnosticsResult!");
        }
        if ((returnStr == null) || ("".equals(returnStr))) {
            JSONObject jsonResult = JsonUtil.createJSONObject();
            // The fallback holds the text "Other Error" wrapped in an array by append, giving
            // {"Result":["Other Error"]}, unlike the numeric -1 used by the start call.
            jsonResult.append("Result", "Other Error");
            returnStr = jsonResult.toString();
        }
        return returnStr;
    }
}
