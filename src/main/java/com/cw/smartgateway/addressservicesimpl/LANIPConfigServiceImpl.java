/*
 * Sends LAN address and DHCP settings to the native layer as JSON commands and turns each reply
 * into an int status. Both methods run AccCheck first, build a JSONObject whose CmdType names the
 * operation, post its text through NativeJniService.NativePostPacket and parse the reply string as
 * a decimal integer.
 */
package com.cw.smartgateway.addressservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.addressservices.LANIPConfigService;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

public class LANIPConfigServiceImpl extends ApiImpl implements LANIPConfigService {
	/**
	 * Returns -1 when posting throws, the reply is null or empty, or the reply is not a plain
	 * integer; for example a reply of "0" gives 0, while " 0" with a space fails parsing and gives
	 * -1.
	 */
	public int setLANHostIP(String localIP, String submask) {
		AccCheck();
		String tmpStr = null;
		JSONObject SetLANHostIP = JsonUtil.createJSONObject();
		try {
			SetLANHostIP.put("CmdType", "SET_LANHOSTIP");
			SetLANHostIP.put("localIP", localIP);
			SetLANHostIP.put("submask", submask);
			tmpStr = NativeJniService.NativePostPacket(SetLANHostIP.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to setLANHostIP!");
		}
		if (tmpStr == null || tmpStr.equals("")) {
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(tmpStr).intValue();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	public int setLANDHCPInfo(String enableDHCPServer, String DHCPStartIP,
			String DHCPEndIP, int DHCPDuration) {
		AccCheck();
		String tmpStr = null;
		JSONObject SetLANDHCPInfo = JsonUtil.createJSONObject();
		try {
			SetLANDHCPInfo.put("CmdType", "SET_LANDHCPINFO");
			SetLANDHCPInfo.put("enableDHCPServer", enableDHCPServer);
			SetLANDHCPInfo.put("DHCPStartIP", DHCPStartIP);
			SetLANDHCPInfo.put("DHCPEndIP", DHCPEndIP);
			// DHCPDuration goes into the command as a JSON number, while the other DHCP fields go
			// in as strings.
			SetLANDHCPInfo.put("DHCPDuration", DHCPDuration);
			tmpStr = NativeJniService.NativePostPacket(SetLANDHCPInfo.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to setLANDHCPInfo!");
		}
		if (tmpStr == null || tmpStr.equals("")) {
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(tmpStr).intValue();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
	}
}
