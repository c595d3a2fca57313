/*
 * Sends SET_VLANBIND or CLEAR_VLANBIND commands for a named LAN interface through
 * NativeJniService.NativePostPacket and parses the reply as an integer status. Both methods call
 * the inherited AccCheck first. They return -1 when the request throws, when the reply is null, or
 * when it is not a decimal integer.
 */
package com.cw.smartgateway.transferservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.transferservices.VLANBindConfigService;

import org.json.JSONObject;

public class VLANBindConfigServiceImpl extends ApiImpl implements
		VLANBindConfigService {

		/**
		 * bind is forwarded as the caller's string without parsing; a null lanInterface or bind is
		 * left out of the request, since org.json's put removes a key whose value is null.
		 */
		@Override
		public int setVLANBind(String lanInterface ,String bind) {
			AccCheck();
			String  returnStr = null;
			JSONObject jsonObject = JsonUtil.createJSONObject();
			try {
				jsonObject.put("CmdType", "SET_VLANBIND");
				jsonObject.put("lanInterface" ,lanInterface);
				jsonObject.put("bind" ,bind);
					returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
			} catch (Exception e) {
				BundleAccessMng.println("Fail to setVLANBind!");
			}
		        if (returnStr == null)
		        	return -1;
		        
		        int result = -1;
					try {
						// Example: "0" returns 0, while "" or "fail" print a stack trace and
						// return -1.
						result = Integer.valueOf(returnStr);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
		        return result;
		}

	/**
	 * Sends only lanInterface; reply handling matches setVLANBind.
	 */
	@Override
	public int clearVLANBind(String lanInterface ) {
		AccCheck();
		String  returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "CLEAR_VLANBIND");
			jsonObject.put("lanInterface" ,lanInterface);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to clearVLANBind!");
		}
	        if (returnStr == null)
	        	return -1;
	        
	        int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
	        return result;
	}

}
