/*
 * Manages HTTP traffic-processing rules by posting JSON commands through
 * NativeJniService.NativePostPacket after an AccCheck call. Adding a rule sends the match criteria
 * and three string lists, and tags the request with the symbolic name of the calling bundle from
 * its BundleContext. The add and delete methods parse the native reply as an integer status and
 * return -1 on any failure. The info query returns the native text unchanged. Rules are removed
 * one at a time by ruleNum or all at once, and no state is held here.
 */
package com.cw.smartgateway.transferservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.transferservices.TrafficDetailProcessService;

import org.json.JSONObject;
import org.osgi.framework.BundleContext;

public class TrafficDetailProcessServiceImpl extends ApiImpl implements
		TrafficDetailProcessService {

	@Override
	public int addHTTPTrafficProcessRule(String remoteAddress, int remotePort,
			String direction, String hostMAC, String[] methodList,
			String[] statuscodeList, String[] headerList, BundleContext context) {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "ADD_HTTPTRAFFICPROCESSRULE");
			jsonObject.put("remoteAddress", remoteAddress);
			// remotePort is an int here and goes out as a JSON number, while the forward and
			// mirror services send their remotePort as a string.
			jsonObject.put("remotePort", remotePort);
			jsonObject.put("direction", direction);
			jsonObject.put("hostMAC", hostMAC);
			jsonObject.put("methodList", methodList);
			jsonObject.put("statuscodeList", statuscodeList);
			jsonObject.put("headerList", headerList);
			// Only the bundle's symbolic name is sent, not the context itself. A null context
			// throws NullPointerException at this point, which the catch below turns into a -1
			// return.
			jsonObject.put("context", context.getBundle().getSymbolicName());
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to addHTTPTrafficProcessRule!");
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
	public int deleteHTTPTrafficProcessRule(int ruleNum) {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "DELETE_HTTPTRAFFICPROCESSRULE");
			jsonObject.put("ruleNum", ruleNum);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to deleteHTTPTrafficProcessRule!");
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
	public int deleteAllHTTPTrafficProcessRule() {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			// The delete-all command carries no field besides CmdType.
			jsonObject.put("CmdType", "DELETE_ALLHTTPTRAFFICPROCESSRULE");
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng
					.println("Fail to deleteAllHTTPTrafficProcessRule!");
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
	public String getHTTPTrafficProcessRuleInfo() {
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_HTTPTRAFFICPROCESSRULEINFO");
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getHTTPTrafficProcessRuleInfo!");
		}
		// Here an empty reply counts as failure. In the int methods, "" fails Integer.valueOf and
		// also ends as -1 through the catch.
		if (returnStr == null || "".equals(returnStr)) {
			JSONObject jsonResult = JsonUtil.createJSONObject();
			// append stores the value inside a JSONArray, so the fallback text is {"Result":[-1]},
			// not a bare number, and callers must read an array.
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
		}
		return returnStr;
	}

}
