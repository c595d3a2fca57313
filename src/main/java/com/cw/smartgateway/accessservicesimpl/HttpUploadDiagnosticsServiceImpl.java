/*
 * Starts an HTTP upload test on a chosen WAN interface and fetches its result through packets
 * posted to NativeJniService. The start call refuses a parameter string that does not parse as
 * JSON, returning -1 with nothing sent. Otherwise it posts the string, the index and the URL, and
 * parses the reply as an int, using -1 on any failure. The result call returns the native reply
 * text, or {"Result":["Other Error"]} when the reply is null or empty. No Java-side state joins
 * the two calls.
 */
package com.cw.smartgateway.accessservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.accessservices.HttpUploadDiagnosticsService;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

/* http上传诊断接口 */
public class HttpUploadDiagnosticsServiceImpl extends ApiImpl implements HttpUploadDiagnosticsService {
    public int startHttpUploadDiagnostics(int wanIndex, String URL, String HttpUploadParameter) {
        AccCheck();

        // Parsing here only validates the string; a null result means invalid JSON, and the object
        // itself is discarded.
        JSONObject in_jsonObject = JsonUtil.createJSONObject(HttpUploadParameter);
        if (in_jsonObject == null) {
            BundleAccessMng.println("invalid json format param: " + HttpUploadParameter);
            return -1;
        }
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "START_HTTPUPLOAD_DIAGNOSTICS");
            jsonObject.put("wanIndex",wanIndex);
            jsonObject.put("URL",URL);
            // The original string is sent as a string field, so the native side receives it
            // escaped, not as a nested JSON object.
            jsonObject.put("HttpUploadParameter",HttpUploadParameter);
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("\r Fail to startHttpUploadDiagnostics!");
        }
        if ((returnStr != null) && !("".equals(returnStr))) {
            int result = -1;
            try {
                // Only a bare decimal reply such as "0" parses. Whitespace or JSON text throws,
                // and the method returns -1.
                result = Integer.valueOf(returnStr).intValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return result;
        }
        return -1;
    }

    public String getHttpUploadDiagnosticsResult() {
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_HTTPUPLOAD_DIAGNOSTICSRESULT");
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("\r Fail to getHttpUploadDiagnosticsResult!");
        }
        if ((returnStr == null) || ("".equals(returnStr))) {
            JSONObject jsonResult = JsonUtil.createJSONObject();
            // append turns the value into a one-element array under Result.
            jsonResult.append("Result", "Other Error");
            returnStr = jsonResult.toString();
        }
        return returnStr;
    }
}
