/*
 * Adds, deletes and lists destination addresses for traffic monitoring by posting JSON commands
 * through NativeJniService.NativePostPacket after AccCheck. Add and delete take a whole list of
 * addresses in one call, together with the symbolic name of the caller's bundle. They return the
 * native reply parsed as an integer, or -1 on failure. The info query returns the native text as
 * is, or a JSON error object when the reply is null or empty.
 */
package com.cw.smartgateway.transferservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.transferservices.TrafficMonitoringConfigService;

import org.json.JSONObject;
import org.osgi.framework.BundleContext;

public class TrafficMonitoringConfigServiceImpl extends ApiImpl implements TrafficMonitoringConfigService {

	@Override
	public int deleteTrafficMonitoringDestAddress(String[] destAddressList,BundleContext context) {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "DELETE_TRAFFICMONITORINGDESTADDRESS");
			// The whole address array goes in one command, so a list of three addresses makes one
			// native call and gets one status, not three.
			jsonObject.put("destAddressList", destAddressList);
			// Only the symbolic name of the caller's bundle is sent. A null context throws here,
			// the catch swallows it, and the call returns -1.
			jsonObject.put("context", context.getBundle().getSymbolicName());
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to deleteTrafficMonitoringDestAddress!");
		}
		if (returnStr == null) {
			return -1;
		}
		int result = -1;
		try {
			result = Integer.valueOf(returnStr).intValue();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public int addTrafficMonitoringDestAddress(String[] destAddressList,BundleContext context) {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "ADD_TRAFFICMONITORINGDESTADDRESS");
			jsonObject.put("destAddressList", destAddressList);
			jsonObject.put("context", context.getBundle().getSymbolicName());
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to addTrafficMonitoringDestAddress!");
		}
		if (returnStr == null) {
			return -1;
		}
		int result = -1;
		try {
			result = Integer.valueOf(returnStr).intValue();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public String getTrafficMonitoringDestAddressInfo() {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_TRAFFICMONITORINGDESTADDRESSINFO");
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getTrafficMonitoringDestAddressInfo!");
		}
		// The fallback is {"Result":[-1]}, because append nests the value in a JSON array.
		if ((returnStr == null) || ("".equals(returnStr))) {
			JSONObject jsonResult = JsonUtil.createJSONObject();
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
		}
		return returnStr;
	}


}
