/*
 * Turns each LAN access-control request into a JSON command string, hands it to the native layer
 * through the static NativeJniService.NativePostPacket, and maps the reply to an int status. Every
 * method follows the same steps: build a JSONObject with a fixed "CmdType" plus the caller's
 * arguments, post it, then parse the returned string as a decimal integer. Any exception while
 * building or posting is logged through BundleAccessMng and leaves the reply null. A null, empty
 * or non-numeric reply becomes -1. No state is kept between calls, so the methods can be called in
 * any order.
 */
package com.cw.smartgateway.lanservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.lanservices.LanNetworkAccessConfigService;

import org.json.JSONObject;

public class LanNetworkAccessConfigServiceImpl extends ApiImpl implements LanNetworkAccessConfigService {
	/**
	 * filterMode is sent as a JSON number exactly as given; no range check is done here, so any
	 * int reaches the native side.
	 */
	@Override
	public int setMacFilterMode(int filterMode) {
		// Starting at null means a failure in put or in the native call falls through to the -1
		// branch below instead of parsing stale data.
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "SET_MACFILTERMODE");
			jsonObject.put("filterMode", filterMode);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to setMacFilterMode!");
		}
		// Null and empty are turned into -1 before parsing, since Integer.valueOf on either would
		// otherwise throw.
		if ((returnStr == null) || "".equals(returnStr)) {
			return -1;
		} else {
			int result = -1;
			try {
				// Parsing example: reply "0" gives 0 and "3" gives 3, while "ok" or " 0" throws
				// NumberFormatException and result stays -1. A native reply of "-1" therefore
				// looks the same as a local failure.
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
	}
	
	/**
	 * The whole MAC array goes under one "hostMAC" key in a single native call, so the returned
	 * code covers the batch as a whole, not each address.
	 */
	@Override
	public int addLANHostToBlackList(String[] hostMAC) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "ADD_LANHOSTTOBLACKLIST");
			// With org.json, putting a null value removes the key, so a null hostMAC yields a
			// request carrying only CmdType.
			jsonObject.put("hostMAC", hostMAC);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to addLANHostToBlackList!");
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
	 * Same request shape as the add call; only the CmdType string differs.
	 */
	@Override
	public int deleteLANHostFromBlackList(String[] hostMAC) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "DELETE_LANHOSTFROMBLACKLIST");
			jsonObject.put("hostMAC", hostMAC);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to deleteLANHostFromBlackList!");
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
	 * Same request shape as the blacklist calls, with its own CmdType.
	 */
	@Override
	public int addLANHostToStorageBlackList(String[] hostMAC) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "ADD_LANHOSTTOSTORAGEBLACKLIST");
			jsonObject.put("hostMAC", hostMAC);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to addLANHostToStorageBlackList!");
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
	
	@Override
	public int deleteLANHostFromStorageBlackList(String[] hostMAC) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "DELETE_LANHOSTFROMSTORAGEBLACKLIST");
			jsonObject.put("hostMAC", hostMAC);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to deleteLANHostFromStorageBlackList!");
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
	 * Same array-under-one-key request as the blacklist calls, with its own CmdType.
	 */
	@Override
	public int addLANHostToTrustList(String[] hostMAC) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "ADD_LANHOSTTOTRUSTLIST");
			jsonObject.put("hostMAC", hostMAC);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to addLANHostToTrustList!");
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
	
	@Override
	public int deleteLANHostFromTrustList(String[] hostMAC) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "DELETE_LANHOSTFROMTRUSTLIST");
			jsonObject.put("hostMAC", hostMAC);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to deleteLANHostFromTrustList!");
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
	 * Both dates are passed through as strings unchanged; this code neither parses them nor checks
	 * that start precedes end.
	 */
	@Override
	public int setLimitTimeLANHost(String[] hostMAC, String LimitStartDate, String LimitEndDate) {
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "SET_LIMITTIMELANHOST");
			jsonObject.put("hostMAC", hostMAC);
			jsonObject.put("LimitStartDate", LimitStartDate);
			jsonObject.put("LimitEndDate", LimitEndDate);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to setLimitTimeLANHost!");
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
