/*
 * Forwards six string queries for device identity and default settings to native code. Each method
 * calls AccCheck, sends a JSON request holding only its CmdType through
 * NativeJniService.NativePostPacket, and returns the reply text unchanged when it is non-empty. A
 * null or empty reply, or an exception while building or sending, yields a fresh JSON object whose
 * Result holds -1 in an array, built with append. No state is kept between calls.
 */
package com.cw.smartgateway.commservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.commservices.DeviceSecretInfoQueryService;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

/**
 * Declares no fields; AccCheck comes from ApiImpl and runs first in every method.
 */
public class DeviceSecretInfoQueryServiceImpl extends ApiImpl implements
		DeviceSecretInfoQueryService {

	/**
	 * A non-empty reply is returned as-is, with no check that it is valid JSON or a well-formed
	 * value.
	 */
	@Override
	public String getDeviceManufacturerOUI() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_DEVICEMANUFACTUREROUI");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getDeviceManufacturerOUI!");
		}
		
		// Null covers both a caught exception and a null native reply; either way the caller gets
		// {"Result":[-1]} when the created object starts empty.
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result",-1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	@Override
	public String getDeviceSerialNumber() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_DEVICESERIALNUMBER");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getDeviceSerialNumber!");
		}
		
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result",-1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	/**
	 * AccCheck runs before the request is built, so if it throws, no GET_DEVICEDEFAULTWEBPASSWORD
	 * request is sent.
	 */
	@Override
	public String getDeviceDefaultWebPassword() {

		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_DEVICEDEFAULTWEBPASSWORD");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getDeviceDefaultWebPassword!");
		}
		
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result",-1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	/**
	 * Same pattern with GET_DEVICEDEFAULTSSID1NAME; the failure value is still a string, so
	 * callers must inspect Result to detect it.
	 */
	@Override
	public String getDeviceDefaultSSID1Name() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_DEVICEDEFAULTSSID1NAME");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getDeviceDefaultSSID1Name!");
		}
		
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result",-1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	@Override
	public String getDeviceDefaultSSID1Password() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_DEVICEDEFAULTSSID1PASSWORD");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getDeviceDefaultSSID1Password!");
		}
		
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result",-1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	/**
	 * The reply is returned without being logged; on failure the log carries only a fixed message
	 * naming the method.
	 */
	@Override
	public String getDevicePassword() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_DEVICEPASSWORD");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getDevicePassword!");
		}
		
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result",-1);
			reStr = jobjr.toString();
		}

		
		return reStr;
	}

}
