/*
 * Adds, removes and toggles port mappings by posting JSON commands to the native layer and
 * converting the reply to an int. Every method runs AccCheck, fills a JSONObject with a CmdType
 * and its parameters, sends its text through NativeJniService.NativePostPacket and parses the
 * reply. -1 stands for any failure, since a failed post, an empty reply and a non-numeric reply
 * all end there.
 */
package com.cw.smartgateway.addressservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.addressservices.PortMappingConfigService;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

public class PortMappingConfigServiceImpl extends ApiImpl implements PortMappingConfigService {

	/**
	 * Ports go into the command as JSON numbers and the protocol and client as strings, with no
	 * range checks here; a reply of "0" yields 0.
	 */
	public int addPortMapping(int wanIndex, int externalPort,
			int internalPort, String portMappingProtocol, String internalClient) {
		AccCheck();
		String tmpStr = null;
		JSONObject AddPortMapping = JsonUtil.createJSONObject();
		try {
			AddPortMapping.put("CmdType", "ADD_PORTMAPPING");
			AddPortMapping.put("wanIndex", wanIndex);
			AddPortMapping.put("externalPort", externalPort);
			AddPortMapping.put("internalPort", internalPort);
			AddPortMapping.put("portMappingProtocol", portMappingProtocol);
			AddPortMapping.put("internalClient", internalClient);
			tmpStr = NativeJniService.NativePostPacket(AddPortMapping.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to addPortMapping!");
		}
		if (tmpStr == null || tmpStr.equals("")) {
			return -1;
		} else {
			int result = -1;
			try {
				// If the reply is text such as "OK", Integer.valueOf throws, the stack trace is
				// printed and result keeps its -1.
				result = Integer.valueOf(tmpStr).intValue();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	/**
	 * The mapping to remove is named by wanIndex and portMappingIndex alone; no other field is
	 * sent.
	 */
	public int deletePortMapping(int wanIndex, int portMappingIndex) {
		AccCheck();
		String tmpStr = null;
		JSONObject DeletePortMapping = JsonUtil.createJSONObject();
		try {
			DeletePortMapping.put("CmdType", "DELETE_PORTMAPPING");
			DeletePortMapping.put("wanIndex", wanIndex);
			DeletePortMapping.put("portMappingIndex", portMappingIndex);
			tmpStr = NativeJniService.NativePostPacket(DeletePortMapping.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to deletePortMapping!");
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

	public int setPortMappingSwitch(int wanIndex, int portMappingIndex,
			boolean enableState) {
		AccCheck();
		String tmpStr = null;
		JSONObject SetPortMappingSwitch = JsonUtil.createJSONObject();
		try {
			SetPortMappingSwitch.put("CmdType", "SET_PORTMAPPINGSWITCH");
			SetPortMappingSwitch.put("wanIndex", wanIndex);
			SetPortMappingSwitch.put("portMappingIndex", portMappingIndex);
			// enableState is written as a JSON boolean, true or false, not as 0 or 1.
			SetPortMappingSwitch.put("enableState", enableState);
			tmpStr = NativeJniService.NativePostPacket(SetPortMappingSwitch.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to setPortMappingSwitch!");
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
