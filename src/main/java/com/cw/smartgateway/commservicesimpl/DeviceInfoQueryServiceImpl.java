/*
 * Forwards device-information queries to native code and hands back the replies. Every method
 * calls AccCheck, builds a JSON request whose CmdType names the query, sends its text through
 * NativeJniService.NativePostPacket and returns the reply; only getUsingLocalPortNum and
 * getAppInfoByName add an argument field. No state survives between calls, since each call builds
 * a fresh request object. String-returning methods pass a non-empty reply through unchanged and
 * otherwise return a JSON object carrying Result -1. Int-returning methods parse the reply as a
 * decimal integer and give -1 when it is null, empty or not a number.
 */
package com.cw.smartgateway.commservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.commservices.DeviceInfoQueryService;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

/**
 * Inherits AccCheck from ApiImpl and declares no fields, so calls share no state within this
 * class.
 */
public class DeviceInfoQueryServiceImpl extends ApiImpl implements
		DeviceInfoQueryService {

	/**
	 * Integer pattern, request {"CmdType":"GET_MAXALLOWEDUSERS"}: a reply "32" returns 32, while
	 * null, "", "abc" or " 32" all return -1, because Integer.valueOf accepts no surrounding
	 * spaces. A native reply of "-1" therefore looks the same as a failure to the caller.
	 */
	@Override
	public int getMaxAllowedUsers() {
		// AccCheck runs before the request is built or sent; if it throws, nothing reaches native
		// code.
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		// Any exception from put or from the native call is caught here and logged by a fixed
		// message only. reStr then stays null, and the check below turns that into the failure
		// value.
		try {
			jobj.put("CmdType", "GET_MAXALLOWEDUSERS");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getMaxAllowedUsers!");
		}
		if(reStr!=null && !"".equals(reStr)){
			// Starts at -1 so that a NumberFormatException leaves the failure value in place; the
			// stack trace goes to standard error rather than through BundleAccessMng.
			int result=-1;
			try{
				result=Integer.valueOf(reStr);
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			return result;
		}
		
		return -1;
	}

	/**
	 * String pattern: any non-empty reply is returned as-is, with no check that it is valid JSON.
	 */
	@Override
	public String getDeviceInfo() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_DEVICEINFO");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getDeviceInfo!");
		}
		
		// Null covers both an exception above and a null native reply; empty covers a reply with
		// no content.
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			// org.json append stores the value inside a JSON array. The fallback therefore reads
			// {"Result":[-1]}, not {"Result":-1}, when the created object starts empty, so callers
			// reading Result must expect an array.
			jobjr.append("Result", -1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	/**
	 * Same string pattern with GET_DEVICEID. The fallback is a new object rather than jobj, so the
	 * request's CmdType does not appear in the returned text.
	 */
	@Override
	public String getDeviceID() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_DEVICEID");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getDeviceID!");
		}
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result", -1);
			reStr = jobjr.toString();	
		}
		
		return reStr;
	}

	/**
	 * Same string pattern with GET_DEVICESKEY; the reply is neither parsed nor altered on this
	 * side.
	 */
	@Override
	public String getDeviceSKey() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_DEVICESKEY");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getDeviceSKey!");
		}
		
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result", -1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	@Override
	public String getProductKey() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_PRODUCTKEY");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getProductKey!");
		}
		
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result", -1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	@Override
	public String getProductSKey() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_PRODUCTSKEY");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getProductSKey!");
		}
		
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result",-1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	/**
	 * Same string pattern with GET_TYPE; the failure case still returns a string, so callers tell
	 * failure apart only by inspecting Result.
	 */
	@Override
	public String getType() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_TYPE");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getType!");
		}
		
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result", -1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	@Override
	public String getDeviceMAC() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_DEVICEMAC");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getDeviceMAC!");
		}
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result", -1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	/**
	 * Int pattern with GET_DEVICEUPTIME. The reply must be a plain base-10 integer within int
	 * range, so a value such as "3000000000" overflows parsing and returns -1.
	 */
	@Override
	public int getDeviceUpTime() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_DEVICEUPTIME");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getDeviceUpTime!");
		}
		if(reStr!=null && !"".equals(reStr)){
			int result=-1;
			try{
				result=Integer.valueOf(reStr);
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			return result;
		}
		
		return -1;
	}

	/**
	 * Int pattern with GET_LEDSTATUS; any integer the native side sends, negative ones included,
	 * is returned unchanged.
	 */
	@Override
	public int getLedStatus() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_LEDSTATUS");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getLedStatus!");
		}
		if(reStr!=null && !"".equals(reStr)){
			int result=-1;
			try{
				result=Integer.valueOf(reStr);
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			return result;
		}
		
		return -1;
	}

	@Override
	public String getOSGiInfo() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_OSGIINFO");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getOSGiInfo!");
		}
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result", -1);
			reStr = jobjr.toString();
		}
		return reStr;
	}
	
	@Override
	public String getJVMInfo() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_JVMINFO");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getJVMInfo!");
		}
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result", -1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	@Override
	public String getAPIVersion() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_APIVERSION");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getAPIVersion!");
		}
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result", -1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	/**
	 * Int pattern with GET_CPUOCCUPANCYRATE; the parsed value is not range-checked, so nothing
	 * here clamps it to 0..100.
	 */
	@Override
	public int getCPUOccupancyRate() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_CPUOCCUPANCYRATE");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getCPUOccupancyRate!");
		}
		if(reStr!=null && !"".equals(reStr)){
			int result=-1;
			try{
				result=Integer.valueOf(reStr);
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			return result;
		}
		
		return -1;
	}

	/**
	 * Int pattern with GET_RAMOCCUPANCYRATE; parsing and the -1 fallback work as in
	 * getMaxAllowedUsers.
	 */
	@Override
	public int getRAMOccupancyRate() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_RAMOCCUPANCYRATE");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getRAMOccupancyRate!");
		}
		if(reStr!=null && !"".equals(reStr)){
			int result=-1;
			try{
				result=Integer.valueOf(reStr);
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			return result;
		}
		
		return -1;
	}

	@Override
	public String getExceptionInfo() {
		// Printed before AccCheck, so the line appears even when the access check throws.
		System.out.println("=============now in getExceptionInfo");
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_EXCEPTIONINFO");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getExceptionInfo!");
		}
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result", -1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	/**
	 * Int pattern with GET_FLASHOCCUPANCYRATE; a decimal reply such as "45.5" is not an integer
	 * and yields -1.
	 */
	@Override
	public int getFlashOccupancyRate() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_FLASHOCCUPANCYRATE");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getFlashOccupancyRate!");
		}
		if(reStr!=null && !"".equals(reStr)){
			int result=-1;
			try{
				result=Integer.valueOf(reStr);
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			return result;
		}
		
		return -1;
	}

	/**
	 * Same string pattern with GET_WARNINGINFO; the log message on failure names the method but
	 * carries no exception detail.
	 */
	@Override
	public String getWarningInfo() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_WARNINGINFO");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getWarningInfo!");
		}
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result", -1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	/**
	 * Adds a protocol field beside CmdType, for example
	 * {"CmdType":"GET_USINGLOCAL_PORTNUM","protocol":"tcp"}; JSONObject does not fix the order of
	 * keys in the text.
	 */
	@Override
	public String getUsingLocalPortNum(String protocol) {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_USINGLOCAL_PORTNUM");		
			// With org.json, put with a null value removes the key, so a null protocol sends a
			// request with no protocol field at all.
			jobj.put("protocol", protocol);
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getUsingLocalPortNum!");
		}
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result", -1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	/**
	 * Same two-field request shape, with appName as the argument; a null appName likewise drops
	 * the field, and the reply or fallback is handled as in the string pattern.
	 */
	@Override
	public String getAppInfoByName(String appName) {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_APPINFOBYNAME");		
			jobj.put("appName", appName);
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getAppInfoByName!");
		}
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result", -1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

}
