/*
 * Queries the native layer for POTS line information by sending a GET_POTSINFO JSON command
 * through the JNI bridge and returning its reply string unchanged.
 */
package com.cw.smartgateway.voipservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.voipservices.VoIPInfoQueryService;

import org.json.JSONObject;

public class VoIPInfoQueryServiceImpl extends ApiImpl implements VoIPInfoQueryService {

	public String getPOTSInfo() {

		this.AccCheck();

		String returnStr = null;

		JSONObject onj = JsonUtil.createJSONObject();
		try {
			onj.put("CmdType","GET_POTSINFO");
			returnStr = NativeJniService.NativePostPacket(onj.toString());
		}
		catch(Exception ee) {
			BundleAccessMng.println("Fail to getPOTSInfo!");
		}
		// An exception leaves returnStr null, and both a null and an empty reply fall back to an
		// error result.
		if(returnStr == null || "".equals(returnStr)) {
			JSONObject result = JsonUtil.createJSONObject();
			// append on a missing key wraps the value in an array, so callers receive
			// {"Result":[-1]} rather than a plain number.
			result.append("Result",-1);
			returnStr = result.toString();
		} 

		return returnStr;
	}

}
