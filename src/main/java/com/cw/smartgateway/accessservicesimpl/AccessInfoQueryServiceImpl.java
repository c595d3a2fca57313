/*
 * Exposes PON, uplink, WAN and device-limit queries by turning each call into a one-command JSON
 * packet. The packet goes to NativeJniService.NativePostPacket, which hands back the reply as a
 * string. Every method runs in the same order: AccCheck first, then build {"CmdType": ...} plus
 * any arguments, post it, and map a missing reply to a fallback. String-returning methods pass the
 * native reply through untouched and put a Result of -1 in its place when it is null or empty.
 * Int-returning methods parse the reply as a decimal integer and use -1 for every failure. No
 * state is kept between calls.
 */
package com.cw.smartgateway.accessservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.accessservices.AccessInfoQueryService;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

/**
* 接入信息查询接口实现类
*/
public class AccessInfoQueryServiceImpl extends ApiImpl implements AccessInfoQueryService {
    /**
     * The native reply text is returned exactly as received; its JSON is neither parsed nor
     * checked here, so a malformed reply reaches the caller unchanged.
     */
    public String getPONIfPhyStatus() {
        // AccCheck runs before any packet is built, in every method of this class, so whatever it
        // enforces applies even when the native side is unreachable.
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_PONIFPHYSTATUS");
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("\r Fail to getPONIfPhyStatus!");
        }
        if ((returnStr == null) || ("".equals(returnStr))) {
            JSONObject jsonResult = JsonUtil.createJSONObject();
            // JSONObject.append stores the value inside a JSON array, so the fallback reads
            // {"Result":[-1]} rather than a bare number.
            jsonResult.append("Result", -1);
            returnStr = jsonResult.toString();
        }
        return returnStr;
    }

    /**
     * Expects the native side to answer with a bare decimal integer: for example, "3600" yields
     * 3600.
     */
    public int getPONIfUpTime(){
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_PONIFUPTIME");
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("\r Fail to getPONIfUpTime!");
        }
        if ((returnStr != null) && !("".equals(returnStr))) {
            int result = -1;
            try {
                // Integer.valueOf accepts only an optional sign and digits. A reply such as "
                // 3600", "3600\n" or a JSON object throws, the stack trace is printed, and the
                // method returns -1.
                result = Integer.valueOf(returnStr).intValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A null, empty or unparsable reply gives -1, and so does a native reply of "-1", so
            // callers cannot tell these cases apart.
            return result;
        }
        return -1;
    }

    /**
     * Follows the same parse-to-int path as getPONIfUpTime, but for GET_DEVICEMAXSUB.
     */
    public int getDeviceMaxSub() {
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_DEVICEMAXSUB");
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("\r Fail to getDeviceMaxSub!");
        }
        if ((returnStr != null) && !("".equals(returnStr))) {
            int result = -1;
            try {
                result = Integer.valueOf(returnStr).intValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return result;
        }
        return -1;
    }

    /**
     * num is sent unchecked in the DeviceMaxSub field. The int returned is whatever number the
     * native side writes back, or -1 on any local failure.
     */
    public int setDeviceMaxSub(int num){
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "SET_DEVICEMAXSUB");
            jsonObject.put("DeviceMaxSub", num);
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("Fail to setDeviceMaxSub!");
        }
        if ((returnStr != null) && !("".equals(returnStr))) {
            int result = -1;
            try {
                result = Integer.valueOf(returnStr).intValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return result;
        }
        return -1;
    }

    /**
     * Works like getPONIfPhyStatus: the reply text is passed through, with {"Result":[-1]} when
     * nothing comes back.
     */
    public String getPONIfRegisterStatus() {
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_PONIFREGISTERSTATUS");
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("\r Fail to getPONIfRegisterStatus!");
        }
        if ((returnStr == null) || ("".equals(returnStr))){
            JSONObject jsonResult = JsonUtil.createJSONObject();
            jsonResult.append("Result", -1);
            returnStr = jsonResult.toString();
        }
        return returnStr;
    }

    /**
     * This command takes no arguments, so only CmdType is sent.
     */
    public String getUplinkIfStats() {
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_UPLINKIFSTATS");
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("\r Fail to getUplinkIfStats!");
        }
        if ((returnStr == null) || ("".equals(returnStr))) {
            JSONObject jsonResult = JsonUtil.createJSONObject();
            jsonResult.append("Result", -1);
            returnStr = jsonResult.toString();
        }
        return returnStr;
    }

    public String getWANIfList() {
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_WANIFLIST");
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("\r Fail to getWANIfList!");
        }
        if ((returnStr == null) || ("".equals(returnStr))) {
            JSONObject jsonResult = JsonUtil.createJSONObject();
            jsonResult.append("Result", -1);
            returnStr = jsonResult.toString();
        }
        return returnStr;
    }

    /**
     * wanIndex goes into the packet as given. No range check is made here, so a negative or
     * unknown index is left for the native side to answer.
     */
    public String getWANIfStats(int wanIndex) {
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_WANIFSTATS");
            jsonObject.put("wanIndex",wanIndex);
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("\r Fail to getWANIfStats!");
        }
        if ((returnStr == null) || ("".equals(returnStr))) {
            JSONObject jsonResult = JsonUtil.createJSONObject();
            jsonResult.append("Result", -1);
            returnStr = jsonResult.toString();
        }
        return returnStr;
    }

    /**
     * The command string is GET_WANIF, not one built from the method name, so look for GET_WANIF
     * when tracing the native handler.
     */
    public String getWANIfInfo(int wanIndex) {
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_WANIF");
            jsonObject.put("wanIndex",wanIndex);
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("\r Fail to getWANIfInfo!");
        }
        if ((returnStr == null) || ("".equals(returnStr))) {
            JSONObject jsonResult = JsonUtil.createJSONObject();
            jsonResult.append("Result", -1);
            returnStr = jsonResult.toString();
        }
        return returnStr;
    }

    /**
     * Same packet shape as getWANIfStats (CmdType plus wanIndex); only the command differs.
     */
    public String getWanIfBandwidth(int wanIndex) {
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_WANIFBANDWIDTH");
            jsonObject.put("wanIndex",wanIndex);
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("\r Fail to getWanIfBandwidth!");
        }
        if ((returnStr == null) || ("".equals(returnStr))) {
            JSONObject jsonResult = JsonUtil.createJSONObject();
            jsonResult.append("Result", -1);
            returnStr = jsonResult.toString();
        }
        return returnStr;
    }

    /**
     * Returns the native status text for the given wanIndex, or the array-wrapped -1 fallback when
     * nothing comes back.
     */
    public String getWANIfStatus(int wanIndex){
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_WANIFSTATUS");
            jsonObject.put("wanIndex",wanIndex);
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("\r Fail to getWANIfStatus!");
        }
        if ((returnStr == null) || ("".equals(returnStr))) {
            JSONObject jsonResult = JsonUtil.createJSONObject();
            jsonResult.append("Result", -1);
            returnStr = jsonResult.toString();
        }
        return returnStr;
    }

    /**
     * The parsed reply feeds the wanIndex arguments of the methods above. If the lookup fails, -1
     * comes back, and passing it on unchecked sends wanIndex -1 to the native side.
     */
    public int getInternetWANIndex(){
        AccCheck();
        String returnStr = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_INTERNETWANINDEX");
            returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
        } catch (Exception e) {
            BundleAccessMng.println("\r Fail to getInternetWANIndex!");
        }
        if ((returnStr != null) && !("".equals(returnStr))) {
            int result = -1;
            try {
                result = Integer.valueOf(returnStr).intValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return result;
        }
        return -1;
    }
}
