/*
 * Fetches the password for one SSID by sending a GET_WLANSSIDPASSWORD request carrying ssidIndex
 * through the native WLAN bridge and returning its reply.
 */
package com.cw.smartgateway.lanservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.lanservices.WlanSecretQueryService;

import org.json.JSONObject;

public class WlanSecretQueryServiceImpl extends ApiImpl implements WlanSecretQueryService {
	NativeJniService wlanJniService = new NativeJniService();

	public String getWLANSSIDPassword(int ssidIndex) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_WLANSSIDPASSWORD");
			jsonObject.put("ssidIndex", ssidIndex);
			returnStr = wlanJniService.NativePostPacketWlan(jsonObject
					.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getWLANSSIDPassword!");
		}
		// There is no fallback object here: an exception leaves null, and an empty reply is
		// returned unchanged, so callers must handle both.
		return returnStr;

	}
}
