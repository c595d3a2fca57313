/*
 * Turns static IPv4 and IPv6 route add and delete requests into flat JSON commands, each tagged
 * with a CmdType string, and posts the text through NativeJniService.NativePostPacket. Every
 * method calls AccCheck from the ApiImpl base first, outside any try block, so anything it throws
 * reaches the caller before a command is built. The native reply is read as a decimal integer. A
 * missing reply, or an exception while building or posting, yields -1, which looks the same as a
 * native reply of "-1". No state is kept between calls.
 */
package com.cw.smartgateway.transferservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.transferservices.StaticLayer3ForwardingConfigService;

import org.json.JSONObject;

public class StaticLayer3ForwardingConfigServiceImpl extends ApiImpl implements
		StaticLayer3ForwardingConfigService {

	@Override
	public int addLayer3ForwardingStatic(String DestIPAddress,
			String DestSubnetMask, String GatewayIPAddress,String Interface) {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "ADD_LAYER3FORWARDINGSTATIC");
			jsonObject.put("DestIPAddress", DestIPAddress);
			jsonObject.put("DestSubnetMask", DestSubnetMask);
			jsonObject.put("GatewayIPAddress", GatewayIPAddress);
			jsonObject.put("Interface", Interface);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to addLayer3ForwardingStatic!");
		}
		if (returnStr == null) {
			return -1;
		}
		int result = -1;
		try {
			// Integer.valueOf accepts only a bare signed decimal: "0" gives 0, but "0\n" or " 0"
			// throws, and the result stays -1.
			result = Integer.valueOf(returnStr).intValue();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public int deleteLayer3ForwardingStatic(int index) {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "DELETE_LAYER3FORWARDINGSTATIC");
			// A route is deleted by index, sent as a JSON number under a lowercase key, unlike the
			// capitalized keys of the add calls.
			jsonObject.put("index", index);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to deleteLayer3ForwardingStatic!");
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
	public int addIPv6Layer3ForwardingStatic(String DestIPPrefix,
			String NextHop, String Interface) {
				AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			// IPv6 routes send a prefix and a next hop instead of address, mask and gateway, under
			// their own CmdType.
			jsonObject.put("CmdType", "ADD_IPV6LAYER3FORWARDINGSTATIC");
			jsonObject.put("DestIPPrefix", DestIPPrefix);
			jsonObject.put("NextHop", NextHop);
			jsonObject.put("Interface", Interface);
			
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to addIPv6Layer3ForwardingStatic!");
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
	public int deleteIPv6Layer3ForwardingStatic(int index) {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "DELETE_IPV6LAYER3FORWARDINGSTATIC");
			jsonObject.put("index", index);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to deleteIPv6Layer3ForwardingStatic!");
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

}
