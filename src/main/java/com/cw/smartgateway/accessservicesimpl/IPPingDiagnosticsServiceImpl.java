/*
 * Sends IP ping diagnostic commands to native code and turns the replies into return values. Each
 * method builds a JSON command tagged with a CmdType and posts its text through
 * NativeJniService.NativePostPacket. startIPPingDiagnostics starts a run and returns the reply
 * parsed as an int. getIPPingDiagnosticsResult returns the reply text unchanged. Both methods call
 * AccCheck first, and the class declares no fields of its own.
 */
package com.cw.smartgateway.accessservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.accessservices.IPPingDiagnosticsService;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

public class IPPingDiagnosticsServiceImpl extends ApiImpl implements IPPingDiagnosticsService  {


	public int startIPPingDiagnostics(int wanIndex,String host,String pingParameter ) {
		AccCheck();
		
		// The parsed object is used only as a format check: a null from JsonUtil means the text is
		// not JSON, and -1 is returned before any native call. The original string is what gets
		// forwarded.
		JSONObject in_jsonObject = JsonUtil.createJSONObject( pingParameter );
		if(in_jsonObject == null){
			BundleAccessMng.println("invalid json format param: " + pingParameter);
			return -1;
		}
		
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();		
		try {
			jsonObject.put("CmdType", "START_IPPING_DIAGNOSTICS");	
			jsonObject.put("wanIndex", wanIndex);
			jsonObject.put("host", host);
			jsonObject.put("pingParameter", pingParameter);
			
			returnStr =  NativeJniService.NativePostPacket(jsonObject.toString());	
		} catch (Exception e) {
			BundleAccessMng.println("Fail to startIPPingDiagnostics!" );
		}
		// An exception while building or posting the command also ends here, because returnStr is
		// still null.
		if(null == returnStr || "".equals(returnStr )){
			return -1;
		}
		int result = -1;
		try {
			// A reply of "0" gives 0. A reply such as "ok" or " 0" throws, the stack trace is
			// printed, and the method returns -1.
			result = Integer.valueOf(returnStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;		
	}

	public String getIPPingDiagnosticsResult() {
		AccCheck();
		
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();		
		try {
			jsonObject.put("CmdType", "GET_IPPING_DIAGNOSTICSRESULT");			
			returnStr =  NativeJniService.NativePostPacket(jsonObject.toString());	
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getIPPingDiagnosticsResult!" );
		}
		
		// With no reply, org.json's append wraps -1 in an array, so callers get {"Result":[-1]}
		// rather than an empty string.
		if(null == returnStr || "".equals(returnStr)){
			JSONObject jsonResult = JsonUtil.createJSONObject();
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
		}
		
		return returnStr;		

	}

}
