/*
 * Implements device settings by posting JSON commands to native code through
 * NativeJniService.NativePostPacket, each call first running the inherited AccCheck. Setters parse
 * the native reply as an integer status and return -1 when the post throws, the reply is null or
 * empty, or the reply is not an integer. The two getters read the reply as a boolean and return
 * false for any failure, which makes a failed query look the same as a disabled setting. No fields
 * are kept between calls.
 */
package com.cw.smartgateway.commservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.commservices.DeviceConfigService;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

public class DeviceConfigServiceImpl extends ApiImpl implements DeviceConfigService {
	/**
	 * The boolean is sent as the number 1 or 0 under enableState; setDualBandFusion sends a JSON
	 * boolean under the same key instead.
	 */
	public int setLedSwitch(boolean enableState) {
		int ret = -1;
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "SET_LEDSWITCH");
			if (enableState) {
				json.put("enableState", 1);
			}else {
				json.put("enableState", 0);
			}
			
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to setLedSwitch!");
		}
		if (result != null && !"".equals(result)) {
			try {
				// A reply such as "0" gives 0; any text that is not an exact integer prints the
				// exception and leaves ret at -1.
				ret = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	/**
	 * Sends SET_DEVICEID with the given ID; with org.json a null ID removes the key, so the packet
	 * then carries only CmdType.
	 */
	public int setDeviceID(String deviceID) {
		int ret = -1;
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "SET_DEVICEID");
			json.put("deviceID", deviceID);
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to setDeviceID!");
		}
		if (result != null && !"".equals(result)) {
			try {
				ret = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	/**
	 * Same integer-status flow with CmdType SET_DEVICESKEY and field deviceSKey.
	 */
	public int setDeviceSKey(String deviceSKey) {
		int ret = -1;
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "SET_DEVICESKEY");
			json.put("deviceSKey", deviceSKey);
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to setDeviceSKey!");
		}
		if (result != null && !"".equals(result)) {
			try {
				ret = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	/**
	 * Same integer-status flow with CmdType SET_PRODUCTKEY and field productKey.
	 */
	public int setProductKey(String productKey) {
		int ret = -1;
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "SET_PRODUCTKEY");
			json.put("productKey", productKey);
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to setProductKey!");
		}
		if (result != null && !"".equals(result)) {
			try {
				ret = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	/**
	 * Same integer-status flow with CmdType SET_PRODUCTSKEY and field productSKey.
	 */
	public int setProductSKey(String productSKey) {
		int ret = -1;
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "SET_PRODUCTSKEY");
			json.put("productSKey", productSKey);
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to setProductSKey!");
		}
		if (result != null && !"".equals(result)) {
			try {
				ret = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	/**
	 * Queries with CmdType GET_LEDSTATUS; only a reply of "true" in any letter case gives true.
	 */
	public boolean getLedSwitch() {
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		
		try{
			json.put("CmdType", "GET_LEDSTATUS");
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to getLedStatus!");
		}
		if (result != null && !"".equals(result)) {
			
			// Boolean.valueOf never throws: "true" or "TRUE" gives true, while "1", "on" or
			// "false" all give false.
			return Boolean.valueOf(result);
		}
		
		// Reached when the post failed or the reply was empty, so errors are reported as false.
		return false;
	}
	/**
	 * Queries GET_DUALBANDFUSION and maps the reply with the same "true"-only rule and the same
	 * false fallback as getLedSwitch.
	 */
	public boolean isDualBandFusionEnabled() {
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		
		try{
			json.put("CmdType", "GET_DUALBANDFUSION");
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to getDualBandFusion!");
		}
		if (result != null && !"".equals(result)) {
			
			return Boolean.valueOf(result);
		}
		
		return false;
	}
	public int setDualBandFusion(boolean enableState) {
		int ret = -1;
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "SET_DUALBANDFUSION");
			// enableState goes into the packet as a JSON boolean (true or false), not the 1/0 form
			// used by setLedSwitch.
			json.put("enableState", enableState);
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to setDualBandFusion!");
		}
		if (result != null && !"".equals(result)) {
			try {
				// Same parsing as the other setters: an exact integer reply is the status, and
				// anything else leaves -1.
				ret = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
};
