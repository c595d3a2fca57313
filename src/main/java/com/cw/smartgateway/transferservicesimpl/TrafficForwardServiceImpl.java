/*
 * Creates and removes port-forwarding rules by encoding each request as a flat JSON command with a
 * CmdType and posting it through NativeJniService.NativePostPacket once AccCheck has run. The
 * integer methods parse the native reply as a decimal status. They return -1 when there is no
 * reply, when building or posting throws, or when the reply is not a plain integer.
 * getForwardRuleInfo instead passes the reply text through and substitutes a JSON error object
 * when the reply is null or empty.
 */
package com.cw.smartgateway.transferservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.transferservices.TrafficForwardService;

import org.json.JSONObject;

public class TrafficForwardServiceImpl extends ApiImpl implements
		TrafficForwardService {

	@Override
	public int addForwardRule(String remoteAddress, String remotePort,
			String protocol, String hostMAC, String forwardToIP,
			int forwardToPort) {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "ADD_FORWARDRULE");
			jsonObject.put("remoteAddress", remoteAddress);
			// remotePort is a String and goes out as a JSON string, while forwardToPort is an int
			// and goes out as a number. For example, "80" and 8080 serialize as "80" and 8080.
			jsonObject.put("remotePort", remotePort);
			jsonObject.put("protocol", protocol);
			jsonObject.put("hostMAC", hostMAC);
			jsonObject.put("forwardToIP", forwardToIP);
			jsonObject.put("forwardToPort", forwardToPort);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to addForwardRule!");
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
	public int deleteForwardRule(int ruleNum) {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "DELETE_FORWARDRULE");
			// ruleNum picks a single rule, while deleteAllForwardRule below sends no number at
			// all.
			jsonObject.put("ruleNum", ruleNum);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to deleteForwardRule!");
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
	public int deleteAllForwardRule() {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "DELETE_ALLFORWARDRULE");
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to deleteAllForwardRule!");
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
	public String getForwardRuleInfo() {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_FORWARDRULEINFO");
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getForwardRuleInfo!");
		}
		if ((returnStr == null) || ("".equals(returnStr))) {
			JSONObject jsonResult = JsonUtil.createJSONObject();
			// The fallback reads {"Result":[-1]} because append stores the value inside an array.
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
		}
		return returnStr;
	}

}
