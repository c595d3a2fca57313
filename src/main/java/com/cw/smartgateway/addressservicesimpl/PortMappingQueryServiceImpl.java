/*
 * Fetches the port mapping list from the native layer by posting a JSON command carrying only
 * CmdType GET_PORTMAPPINGINFO, and returns the reply text as is.
 */
package com.cw.smartgateway.addressservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.addressservices.PortMappingQueryService;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

public class PortMappingQueryServiceImpl extends ApiImpl implements PortMappingQueryService {
	public String getPortMappingInfo() {
		AccCheck();
		String tmpStr = null;
		JSONObject GetPortMappingInfo = JsonUtil.createJSONObject();
		try {
			GetPortMappingInfo.put("CmdType", "GET_PORTMAPPINGINFO");
			tmpStr = NativeJniService.NativePostPacket(GetPortMappingInfo.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getPortMappingInfo!");
		}
		// When posting throws or yields null or empty text, the caller gets {"Result":[-1]},
		// because JSONObject.append stores -1 inside an array.
		if (tmpStr == null || tmpStr.equals("")) {
			JSONObject jsonobj = JsonUtil.createJSONObject();
			jsonobj.append("Result", -1);
			tmpStr = jsonobj.toString();
		}
		return tmpStr;
	}
}
