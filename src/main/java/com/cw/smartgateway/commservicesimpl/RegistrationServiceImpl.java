/*
 * Turns password-registration calls into JSON command packets for the native layer and turns its
 * text reply into a return value. Each method runs the inherited AccCheck first, builds an object
 * with a CmdType field plus its arguments, and posts it through NativeJniService.NativePostPacket.
 * Any exception while building or posting is logged and leaves the reply null.
 */
package com.cw.smartgateway.commservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.commservices.RegistrationService;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

public class RegistrationServiceImpl extends ApiImpl implements RegistrationService {
    
    @Override
    public int setPasswordRegistration(String password, int limit, int times, String province) {
        AccCheck();
        String atresult = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        // Stays -1 unless the reply parses as a decimal integer; a reply of "0" returns 0, while a
        // null, empty or "OK" reply returns -1.
        int result = -1;
        try {
            jsonObject.put("CmdType", "SET_PASSWORDREGISTRATION");
            jsonObject.put("password", password);
            jsonObject.put("limit", limit);
            jsonObject.put("times", times);
            jsonObject.put("province", province);
            atresult = NativeJniService.NativePostPacket(jsonObject.toString());
        }
        catch (Exception e) {
            BundleAccessMng.println("Fail to setPasswordRegistration!");
        }
        if (atresult != null && !"".equals(atresult)) {
            try {
                result = Integer.valueOf(atresult);
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    @Override
    public String getPasswordRegistrationInfo() {
        AccCheck();
        String atresult = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_PASSWORDREGISTRATIONINFO");
            atresult = NativeJniService.NativePostPacket(jsonObject.toString());
        }
        catch (Exception e) {
            BundleAccessMng.println("Fail to getPasswordRegistrationInfo!");
        }
        // A missing reply is replaced by a failure object; because org.json's append wraps the
        // value in an array, the text returned is {"Result":[-1]}.
        if (atresult == null || "".equals(atresult)) {
            JSONObject jsonResult = JsonUtil.createJSONObject();
            jsonResult.append("Result", -1);
            atresult = jsonResult.toString();
        }
        return atresult;
    }
}
