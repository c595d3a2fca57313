/*
 * Sends tcpdump diagnostic commands to native code as JSON with a CmdType. startTcpdumpDiagnostics
 * forwards TcpCommand unchecked and returns the reply parsed as an int.
 * getTcpdumpDiagnosticsResult returns the reply text. Each method calls AccCheck first.
 */
package com.cw.smartgateway.accessservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.accessservices.TcpdumpDiagnosticsService;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

public class TcpdumpDiagnosticsServiceImpl extends ApiImpl implements TcpdumpDiagnosticsService {

	public int startTcpdumpDiagnostics(String TcpCommand) {
		AccCheck();
		
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();		
		try {
			jsonObject.put("CmdType", "START_TCPDUMP_DIAGNOSTICS");	
			jsonObject.put("TcpCommand", TcpCommand);
			
			returnStr =  NativeJniService.NativePostPacket(jsonObject.toString());	
		} catch (Exception e) {
			BundleAccessMng.println("Fail to startTcpdumpDiagnostics!" );
		}
		// A null reply comes either from the native call or from an exception caught above. Both
		// cases, and an empty reply, give -1.
		if(null == returnStr || "".equals(returnStr )){
			return -1;
		}
		int result = -1;
		try {
			// A non-numeric reply such as "done" throws, the stack trace is printed, and the
			// method returns -1.
			result = Integer.valueOf(returnStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;		
	}

	public String getTcpdumpDiagnosticsResult() {
		AccCheck();
		
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();		
		try {
			jsonObject.put("CmdType", "GET_TCPDUMP_DIAGNOSTICSRESULT");			
			returnStr =  NativeJniService.NativePostPacket(jsonObject.toString());	
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getTcpdumpDiagnosticsResult!" );
		}
		
		// The fallback uses append, which stores -1 inside an array, so the caller sees
		// {"Result":[-1]}.
		if(null == returnStr || "".equals(returnStr)){
			JSONObject jsonResult = JsonUtil.createJSONObject();
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
		}
		
		return returnStr;		

	}

}
