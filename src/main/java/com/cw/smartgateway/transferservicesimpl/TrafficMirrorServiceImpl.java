/*
 * Configures traffic mirroring by posting JSON commands through NativeJniService.NativePostPacket,
 * each preceded by AccCheck. Three addMirrorRule overloads grow the same field set step by step.
 * The overload called decides the CmdType: ADD_MIRRORRULE, ADD_MIRRORRULE_OLD or
 * ADD_MIRRORRULE_TWO, so the native side must handle all three. Add and delete calls turn the
 * reply into an integer status, -1 on any failure. The two info queries return the reply text, or
 * a JSON error object when the reply is null or empty. Nothing is cached between calls.
 */
package com.cw.smartgateway.transferservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.transferservices.TrafficMirrorService;

import org.json.JSONObject;

public class TrafficMirrorServiceImpl extends ApiImpl implements
		TrafficMirrorService {

	@Override
	public int addMirrorRule(String remoteAddress, String remotePort,
			String direction, String protocol, String hostMAC,
			String mirrorToIP, int mirrorToPort) {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "ADD_MIRRORRULE");
			jsonObject.put("remoteAddress", remoteAddress);
			// remotePort travels as a JSON string and mirrorToPort as a JSON number, because their
			// Java types differ.
			jsonObject.put("remotePort", remotePort);
			jsonObject.put("direction", direction);
			jsonObject.put("protocol", protocol);
			jsonObject.put("hostMAC", hostMAC);
			jsonObject.put("mirrorToIP", mirrorToIP);
			jsonObject.put("mirrorToPort", mirrorToPort);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			// Exceptions are caught and not rethrown, so this message and the -1 returned below
			// are the only trace. All three overloads print the same text, so the log does not
			// show which one failed.
			BundleAccessMng.println("Fail to addMirrorRule!");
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
	public int addMirrorRule(String remoteAddress, String remotePort,
			String direction, String protocol, String hostMAC,
			String mirrorToIP, int mirrorToPort, String tcpHeadOnly,
			String tcpRule, int packetNum) {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			// Adds tcpHeadOnly, tcpRule and packetNum to the base fields. tcpHeadOnly is a String,
			// so a flag such as "1" reaches the native layer as text, while packetNum goes as a
			// number.
			jsonObject.put("CmdType", "ADD_MIRRORRULE_OLD");
			jsonObject.put("remoteAddress", remoteAddress);
			jsonObject.put("remotePort", remotePort);
			jsonObject.put("direction", direction);
			jsonObject.put("protocol", protocol);
			jsonObject.put("hostMAC", hostMAC);
			jsonObject.put("mirrorToIP", mirrorToIP);
			jsonObject.put("mirrorToPort", mirrorToPort);
			jsonObject.put("tcpHeadOnly", tcpHeadOnly);
			jsonObject.put("tcpRule", tcpRule);
			jsonObject.put("packetNum", packetNum);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to addMirrorRule!");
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
	public int addMirrorRule(String remoteAddress, String remotePort,
			String direction, String protocol, String hostMAC,
			String mirrorToIP, int mirrorToPort, String tcpHeadOnly,
			String tcpRule, int packetNum, String payloadType) {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			// Sends the same fields as the ten-argument overload plus payloadType, under its own
			// command name.
			jsonObject.put("CmdType", "ADD_MIRRORRULE_TWO");
			jsonObject.put("remoteAddress", remoteAddress);
			jsonObject.put("remotePort", remotePort);
			jsonObject.put("direction", direction);
			jsonObject.put("protocol", protocol);
			jsonObject.put("hostMAC", hostMAC);
			jsonObject.put("mirrorToIP", mirrorToIP);
			jsonObject.put("mirrorToPort", mirrorToPort);
			jsonObject.put("tcpHeadOnly", tcpHeadOnly);
			jsonObject.put("tcpRule", tcpRule);
			jsonObject.put("packetNum", packetNum);
			jsonObject.put("payloadType", payloadType);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to addMirrorRule!");
		}
		if (returnStr == null) {
			return -1;
		}
		int result = -1;
		try {
			// A native reply of "3" returns 3. A reply of "ok" throws, prints a stack trace and
			// leaves -1.
			result = Integer.valueOf(returnStr).intValue();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public int deleteMirrorRule(int ruleNum) {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			// Removes one rule chosen by ruleNum. deleteAllMirrorRule below sends only CmdType.
			jsonObject.put("CmdType", "DELETE_MIRRORRULE");
			jsonObject.put("ruleNum", ruleNum);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to deleteMirrorRule!");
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
	public int deleteAllMirrorRule() {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "DELETE_ALLMIRRORRULE");
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to deleteAllMirrorRule!");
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

	/**
	 * Sends GET_MIRRORULEINFO, while getMirrorRuleInfo below sends GET_MIRRORRULEINFO. The two
	 * methods differ only in that command string, so each native command has its own method.
	 */
	@Override
	public String getMirroRuleInfo() {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_MIRRORULEINFO");
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getMirroRuleInfo!");
		}
		// null and "" both map to the fallback {"Result":[-1]}, because append nests the -1 in an
		// array.
		if ((returnStr == null) || ("".equals(returnStr))) {
			JSONObject jsonResult = JsonUtil.createJSONObject();
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
		}
		return returnStr;
	}

	@Override
	public String getMirrorRuleInfo() {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_MIRRORRULEINFO");
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getMirroRuleInfo!");
		}
		if ((returnStr == null) || ("".equals(returnStr))) {
			JSONObject jsonResult = JsonUtil.createJSONObject();
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
		}
		return returnStr;
	}

}
