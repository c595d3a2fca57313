/*
 * Queries LAN host IP and DHCP settings from the native layer and hands back the native reply text
 * unchanged. Each method posts a JSON command holding only CmdType and returns whatever string
 * comes back.
 */
package com.cw.smartgateway.addressservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.addressservices.LANIPInfoQueryService;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

public class LANIPInfoQueryServiceImpl extends ApiImpl implements LANIPInfoQueryService {
	public String getLANHostIP() {
		AccCheck();
		String tmpStr = null;
		JSONObject GetLANHostIP = JsonUtil.createJSONObject();
		try {
			GetLANHostIP.put("CmdType", "GET_LANHOSTIP");
			tmpStr = NativeJniService.NativePostPacket(GetLANHostIP.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getLANHostIP!");
		}
		// A null or empty reply, including one left null because posting threw, is replaced by a
		// fallback; JSONObject.append wraps the value in an array, so callers get {"Result":[-1]}
		// rather than a bare -1.
		if (tmpStr == null || tmpStr.equals("")) {
			JSONObject jsonobj = JsonUtil.createJSONObject();
			jsonobj.append("Result", -1);
			tmpStr = jsonobj.toString();
		}
		return tmpStr;
	}

	public String getLANDHCPInfo() {
		AccCheck();
		String tmpStr = null;
		JSONObject GetLANDHCPInfo = JsonUtil.createJSONObject();
		try {
			GetLANDHCPInfo.put("CmdType", "GET_LANDHCPINFO");
			tmpStr = NativeJniService.NativePostPacket(GetLANDHCPInfo.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getLANDHCPInfo!");
		}
		if (tmpStr == null || tmpStr.equals("")) {
			JSONObject jsonobj = JsonUtil.createJSONObject();
			jsonobj.append("Result", -1);
			tmpStr = jsonobj.toString();
		}
		return tmpStr;
	}
}
