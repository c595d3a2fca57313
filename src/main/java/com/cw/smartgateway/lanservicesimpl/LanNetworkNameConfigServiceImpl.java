/*
 * Sends naming and host-removal commands for the gateway and its LAN hosts as JSON strings through
 * the static NativeJniService.NativePostPacket and returns the native reply parsed as an int. Each
 * method sets a fixed "CmdType" plus its arguments and posts once. Any exception, or a null, empty
 * or non-numeric reply, ends in -1.
 */
package com.cw.smartgateway.lanservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.lanservices.LanNetworkNameConfigService;

import org.json.JSONObject;

public class LanNetworkNameConfigServiceImpl extends ApiImpl implements LanNetworkNameConfigService {
	/**
	 * A null name is dropped from the JSON by org.json's put, so only CmdType is sent.
	 */
	@Override
	public int setGatewayName(String name) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "SET_GATEWAYNAME");
			jsonObject.put("name", name);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to setGatewayName!");
		}
		if ((returnStr == null) || "".equals(returnStr)) {
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
	}
	
	/**
	 * Unlike the access-control service, hostMAC here is a single string, not an array, so one
	 * call renames one host.
	 */
	@Override
	public int setLANHostName(String hostMAC, String hostName) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "SET_LANHOSTNAME");
			jsonObject.put("hostMAC", hostMAC);
			jsonObject.put("hostName", hostName);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to setLANHostName!");
		}
		// A null or empty reply is -1, and a reply such as "2" parses to 2.
		if ((returnStr == null) || "".equals(returnStr)) {
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
	}
	
	/**
	 * Takes one hostMAC string and posts it under CmdType "SET_REMOVEHOST". The reply is mapped
	 * the same way as in the other methods.
	 */
	@Override
	public int removeHosts(String hostMAC) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "SET_REMOVEHOST");
			jsonObject.put("hostMAC", hostMAC);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to removeHosts!");
		}
		if ((returnStr == null) || "".equals(returnStr)) {
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
	}
}
