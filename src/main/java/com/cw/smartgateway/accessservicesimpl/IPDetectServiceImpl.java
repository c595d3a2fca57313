/*
 * Asks the native service to probe an IP address and port. It returns the native reply text, or
 * {"Result":[-1]} when there is none. Two overloads exist. The three-argument form posts
 * START_IP_DETECT_OLD with no interface. The four-argument form posts START_IP_DETECT and adds
 * wanIndex to select the WAN interface. Neither checks its arguments locally: IP, port and type
 * are sent as given.
 */
package com.cw.smartgateway.accessservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.accessservices.IPDetectService;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

/* ip地址检查服务接口 */
public class IPDetectServiceImpl extends ApiImpl implements IPDetectService {
    /**
     * Both overloads log the same failure text, so the log alone does not show which command
     * failed.
     */
    public String detectIp(String IP,String port,String type) {
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "START_IP_DETECT_OLD");
            jsonObject.put("IP",IP);
            jsonObject.put("port",port);
            jsonObject.put("type",type);
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("Fail to detectIp!");
        }
        if ((returnStr == null) || ("".equals(returnStr))) {
            JSONObject jsonResult = JsonUtil.createJSONObject();
            jsonResult.append("Result", -1);
            returnStr = jsonResult.toString();
        }
        return returnStr;
    }

    /**
     * A null IP, port or type is left out of the packet by org.json's put rather than sent as a
     * JSON null.
     */
    public String detectIp(int wanIndex, String IP,String port,String type) {
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "START_IP_DETECT");
            jsonObject.put("wanIndex",wanIndex);
            jsonObject.put("IP",IP);
            jsonObject.put("port",port);
            jsonObject.put("type",type);
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("Fail to detectIp!");
        }
        if ((returnStr == null) || ("".equals(returnStr))) {
            JSONObject jsonResult = JsonUtil.createJSONObject();
            jsonResult.append("Result", -1);
            returnStr = jsonResult.toString();
        }
        return returnStr;
    }
}
