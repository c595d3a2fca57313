/*
 * Answers WLAN queries by building a small JSON request whose CmdType names the query, adding the
 * method's arguments as extra keys, and passing the serialized string to the native JNI bridge.
 * The reply string goes back to the caller. Every method catches exceptions from building or
 * sending the request, logs a fixed message through BundleAccessMng and carries on with whatever
 * reply it has. The String-returning methods replace a null or empty reply with a JSON error
 * object, while the WPS and hardware-switch queries parse the reply into an int or a boolean.
 */
package com.cw.smartgateway.lanservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.lanservices.WlanQueryService;

import org.json.JSONObject;

public class WlanQueryServiceImpl extends ApiImpl implements WlanQueryService {
	/**
	 * Bridge instance used by every query except the single-argument getWLANNeighbor, which calls
	 * the static NativePostPacket instead.
	 */
	NativeJniService wlanJniService = new NativeJniService();

	/**
	 * Sends GET_WLANSSIDINFO with ssidIndex and returns the native reply unchanged; ssidIndex is
	 * passed through without any range check.
	 */
	public String getWLANSSIDInfo(int ssidIndex) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_WLANSSIDINFO");
			jsonObject.put("ssidIndex", ssidIndex);
			returnStr = wlanJniService.NativePostPacketWlan(jsonObject
					.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getWLANSSIDInfo!");
		}
		// A null reply, including when an exception left returnStr unset, or an empty one is
		// replaced. In org.json, append wraps the value in an array, so the caller receives
		// {"Result":[-1]} rather than null.
		if (returnStr == null || "".equals(returnStr)) {
			JSONObject jsonResult = JsonUtil.createJSONObject();
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
		}
		return returnStr;
	}

	/**
	 * Same request and fallback pattern as getWLANSSIDInfo, with CmdType GET_WLANSSIDSTATS.
	 */
	public String getWLANSSIDStats(int ssidIndex) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_WLANSSIDSTATS");
			jsonObject.put("ssidIndex", ssidIndex);
			returnStr = wlanJniService.NativePostPacketWlan(jsonObject
					.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getWLANSSIDStats!");
		}
		if (returnStr == null || "".equals(returnStr)) {
			JSONObject jsonResult = JsonUtil.createJSONObject();
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
		}
		return returnStr;
	}

	/**
	 * Takes no arguments, so the request carries only CmdType; a missing reply again yields
	 * {"Result":[-1]}.
	 */
	public String getWifiVersion() {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_WIFIVERSION");
			returnStr = wlanJniService.NativePostPacketWlan(jsonObject
					.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getWifiVersion!");
		}
		if (returnStr == null || "".equals(returnStr)) {
			JSONObject jsonResult = JsonUtil.createJSONObject();
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
		}
		return returnStr;
	}

	/**
	 * Unlike the String queries, the reply must be a plain decimal integer; for example, a reply
	 * of "2" is returned as 2.
	 */
	public int getWLANWPSStatus(int ssidIndex) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_WLANWPSSTATUS");
			jsonObject.put("ssidIndex", ssidIndex);
			returnStr = wlanJniService.NativePostPacketWlan(jsonObject
					.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getWLANWPSStatus!");
		}
		if (returnStr == null || "".equals(returnStr)) {
			return -1;
		}
		// Callers get the same -1 for a null or empty reply, an unparsable reply and a native
		// reply of "-1".
		int result = -1;
		try {
			result = Integer.valueOf(returnStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	public boolean getWLANHardwareSwitch(String radioType) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_WLANHARDWARESWITCH");
			jsonObject.put("radioType", radioType);
			returnStr = wlanJniService.NativePostPacketWlan(jsonObject
					.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getWLANHardwareSwitch!");
		}
		// Only null is caught here, so an empty reply falls through to parseBoolean and ends up
		// false.
		if (returnStr == null) {
			return false;
		}
		boolean result = false;
		try {
			// parseBoolean is true only for "true" in any letter case, so "TRUE" gives true while
			// "1", "yes" or "" give false.
			result = Boolean.parseBoolean(returnStr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public String getWLANRadioInfo(String radioType) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_WLANRADIOINFO");
			jsonObject.put("radioType", radioType);
			returnStr = wlanJniService.NativePostPacketWlan(jsonObject
					.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getWLANRadioInfo!");
		}
		if (returnStr == null || "".equals(returnStr)) {
			JSONObject jsonResult = JsonUtil.createJSONObject();
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
		}
		return returnStr;
	}

	/**
	 * realScan is sent as a string next to radioType; the reply is returned as-is or replaced by
	 * the error object.
	 */
	public String getWLANNeighbor(String radioType, String realScan) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_WLANNEIGHBOR");
			jsonObject.put("radioType", radioType);
			jsonObject.put("realScan", realScan);
			returnStr = wlanJniService.NativePostPacketWlan(jsonObject
					.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getWLANNeighbor!");
		}

		if (returnStr == null || "".equals(returnStr)) {
			JSONObject jsonResult = JsonUtil.createJSONObject();
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();

		}

		return returnStr;
	}

	/**
	 * Uses CmdType GET_WLANNEIGHBOR_OLD and the static NativePostPacket rather than the instance's
	 * NativePostPacketWlan, so this overload goes through a different native entry point with the
	 * same fallback.
	 */
	public String getWLANNeighbor(String radioType) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_WLANNEIGHBOR_OLD");
			jsonObject.put("radioType", radioType);
			returnStr = NativeJniService.NativePostPacket(jsonObject
					.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getWLANNeighbor!");
		}

		if (returnStr == null || "".equals(returnStr)) {
			JSONObject jsonResult = JsonUtil.createJSONObject();
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();

		}

		return returnStr;
	}

	/**
	 * No null or length check is made on SSIDNameFilter before it is put into the request.
	 */
	public String getWLANNeighborByName(String radioType,
			String[] SSIDNameFilter) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_WLANNEIGHBORBYNAME");
			jsonObject.put("radioType", radioType);
			jsonObject.put("SSIDNameFilter", SSIDNameFilter);
			returnStr = wlanJniService.NativePostPacketWlan(jsonObject
					.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getWLANNeighborByName!");
		}
		if (returnStr == null || "".equals(returnStr)) {
			JSONObject jsonResult = JsonUtil.createJSONObject();
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
		}
		return returnStr;
	}

	/**
	 * The whole hostMAC array goes out in one request instead of one call per address.
	 */
	public String getWLANHostInfo(String[] hostMAC) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_WLANHOSTINFO");
			jsonObject.put("hostMAC", hostMAC);
			returnStr = wlanJniService.NativePostPacketWlan(jsonObject
					.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getWLANHostInfo!");
		}
		if (returnStr == null || "".equals(returnStr)) {
			JSONObject jsonResult = JsonUtil.createJSONObject();
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
		}
		return returnStr;
	}

	/**
	 * No arguments; a null or empty reply gets the same error-object fallback as the other String
	 * queries.
	 */
	public String getGuestSSIDInfo() {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_GUESTSSIDINFO");
			returnStr = wlanJniService.NativePostPacketWlan(jsonObject
					.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getGuestSSIDInfo!");
		}
		if (returnStr == null || "".equals(returnStr)) {
			JSONObject jsonResult = JsonUtil.createJSONObject();
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
		}
		return returnStr;
	}
}
