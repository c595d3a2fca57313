/*
 * Implements the access-right queries by sending a JSON packet that holds only a GET_ CmdType to
 * NativeJniService.NativePostPacket after the inherited AccCheck. Any non-empty native reply is
 * returned unchanged, without being parsed or checked. A failed post or an empty reply is replaced
 * by a JSON error object, so callers always get a non-null string.
 */
package com.cw.smartgateway.commservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.commservices.DeviceAccessRightQueryService;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

public class DeviceAccessRightQueryServiceImpl extends ApiImpl implements  DeviceAccessRightQueryService {

	public String getFTPRightInfo() {
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "GET_FTPRIGHTINFO");
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to getFTPRightInfo!");
		}
		// The fallback uses append, which stores the value in a JSONArray, so the error string is
		// {"Result":[-1]} rather than {"Result":-1}.
		if (result == null || "".equals(result)) {
			json = JsonUtil.createJSONObject();
			json.append("Result", -1);
			result = json.toString();
		}
		
		return result;
	}
	/**
	 * Same flow with CmdType GET_SAMBARIGHTINFO.
	 */
	public String getSambaRightInfo() {
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "GET_SAMBARIGHTINFO");
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to getSambaRightInfo!");
		}
		if (result == null || "".equals(result)) {
			json = JsonUtil.createJSONObject();
			json.append("Result", -1);
			result = json.toString();
		}
		
		return result;
		
		
	}
	/**
	 * Same flow with CmdType GET_HTTPRIGHTINFO.
	 */
	public String getHTTPRightInfo() {
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "GET_HTTPRIGHTINFO");
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to getHTTPRightInfo!");
		}
		if (result == null || "".equals(result)) {
			json = JsonUtil.createJSONObject();
			json.append("Result", -1);
			result = json.toString();
		}
		
		return result;
	}
};
