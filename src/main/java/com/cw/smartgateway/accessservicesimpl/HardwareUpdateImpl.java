/*
 * Starts a hardware upgrade and reads back its outcome through the native service.
 * startHardwareUpdate posts the package URL, the model and both version strings in one
 * START_HARDWARE_UPDATE packet, then parses the reply as an int, using -1 on any failure.
 * getHardwareResult posts GET_HARDWARE_RESULT and returns the reply text. The two calls share no
 * Java-side state, so progress is tracked only on the native side.
 */
package com.cw.smartgateway.accessservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.accessservices.HardwareUpdate;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

/* 硬件升级接口实现类 */
public class HardwareUpdateImpl extends ApiImpl implements HardwareUpdate{
    public int startHardwareUpdate(String packageUrl, String upgradeModel, String upgradeVersion,String versionCur) {
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "START_HARDWARE_UPDATE");
            jsonObject.put("packageUrl",packageUrl);
            jsonObject.put("upgradeModel",upgradeModel);
            jsonObject.put("upgradeVersion",upgradeVersion);
            jsonObject.put("versionCur",versionCur);
            // Any null argument above is left out of the packet by org.json's put rather than sent
            // as null.
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("Fail to startHardwareUpdate!");
        }
        if ((returnStr != null) && !("".equals(returnStr))) {
            int result = -1;
            try {
                // The reply must be a bare decimal such as "0". Anything else prints a stack trace
                // and yields -1.
                result = Integer.valueOf(returnStr).intValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return result;
        }
        return -1;
    }

    public String getHardwareResult() {
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_HARDWARE_RESULT");
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("Fail to getHardwareResult!");
        }
        if ((returnStr == null) || ("".equals(returnStr))) {
            JSONObject jsonResult = JsonUtil.createJSONObject();
            // append wraps each value in an array, giving
            // {"upgradeStatus":[9],"upgradeResult":[-1]} when no reply arrives. Callers should not
            // read these keys as plain numbers.
            jsonResult.append("upgradeStatus", 9);
            jsonResult.append("upgradeResult", -1);
            returnStr = jsonResult.toString();
        }
        return returnStr;
    }
}
