/*
 * Sends traceroute diagnostic commands to native code as JSON with a CmdType.
 * startTraceRouteDiagnostics validates its parameter string, sends it with the WAN index and host,
 * and returns the reply parsed as an int. getTraceRouteDiagnosticsResult returns the reply text,
 * or a JSON fallback when the reply is missing. Each method calls AccCheck first.
 */
package com.cw.smartgateway.accessservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.accessservices.TraceRouteDiagnosticsService;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

public class TraceRouteDiagnosticsServiceImpl extends ApiImpl implements TraceRouteDiagnosticsService  {

	public int startTraceRouteDiagnostics( int wanIndex,String host,String traceRouteParameter ) {
		AccCheck();
		
		// A null from JsonUtil marks invalid JSON, so -1 is returned without contacting native
		// code. The parsed object is not used further.
		JSONObject in_jsonObject = JsonUtil.createJSONObject( traceRouteParameter );
		if(in_jsonObject == null){
			BundleAccessMng.println("invalid json format param: " + traceRouteParameter);
			return -1;
		}
		
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();		
		try {
			jsonObject.put("CmdType", "START_TRACEROUTE_DIAGNOSTICS");	
			jsonObject.put("wanIndex", wanIndex);
			jsonObject.put("host", host);
			// The raw parameter text is put here, so it reaches native code as a JSON string value
			// nested in the command, not as an object.
			jsonObject.put("traceRouteParameter", traceRouteParameter);	
			
			returnStr =  NativeJniService.NativePostPacket(jsonObject.toString());	
		} catch (Exception e) {
			BundleAccessMng.println("Fail to startTraceRouteDiagnostics!" );
		}
		if(null == returnStr || "".equals(returnStr )){
			return -1;
		}
		int result = -1;
		try {
			// For example, "0" gives 0 and "-2" gives -2. Unparsable text prints a stack trace and
			// leaves -1.
			result = Integer.valueOf(returnStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;		
	}

	public String getTraceRouteDiagnosticsResult() {
		AccCheck();
		
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();		
		try {
			jsonObject.put("CmdType", "GET_TRACEROUTE_DIAGNOSTICSRESULT");			
			returnStr =  NativeJniService.NativePostPacket(jsonObject.toString());	
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getTraceRouteDiagnosticsResult!" );
		}
		
		// append wraps -1 in a JSONArray, giving {"Result":[-1]}.
		if(null == returnStr || "".equals(returnStr)){
			JSONObject jsonResult = JsonUtil.createJSONObject();
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
		}
		
		return returnStr;

	}

}
