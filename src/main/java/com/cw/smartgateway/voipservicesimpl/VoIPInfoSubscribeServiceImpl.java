/*
 * Subscribes or unsubscribes a bundle to VoIP events by sending a JSON command through the JNI
 * bridge, and the two methods differ only in CmdType. Each runs the inherited access check first,
 * then packs the caller's bundle symbolic name and the event names into the command. The native
 * reply is parsed as an integer status, and -1 stands for any failure.
 */
package com.cw.smartgateway.voipservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.voipservices.VoIPInfoSubscribeService;

import org.json.JSONObject;
import org.osgi.framework.BundleContext;

public class VoIPInfoSubscribeServiceImpl extends ApiImpl implements VoIPInfoSubscribeService {

	public int subscribeVoIPEvent(BundleContext context, String[] event) {
		this.AccCheck();

		String returnStr = null;

		JSONObject onj = JsonUtil.createJSONObject();
		try {
			onj.put("CmdType","SUBSCRIBE_VOIPEVENT");
			// A null context throws here, and the catch leaves returnStr null, so the method
			// returns -1.
			onj.put("context", context.getBundle().getSymbolicName());
			onj.put("event", event);
			returnStr = NativeJniService.NativePostPacket(onj.toString());
		}
		catch(Exception ee) {
			BundleAccessMng.println("Fail to subscribeVoIPEvent!");
		}
		if(returnStr == null ) {
			return -1;
		}  else {
			int intRet = -1;
			try {
				// A non-numeric or empty reply such as "OK" keeps -1, while "0" returns 0.
				intRet = Integer.valueOf(returnStr);
			}catch (NumberFormatException e){
				e.printStackTrace();	
			}
			return intRet;
		}
	}

	public int unSubscribeVoIPEvent(BundleContext context, String[] event) {
		this.AccCheck();

		String returnStr = null;

		JSONObject onj = JsonUtil.createJSONObject();
		try {
			onj.put("CmdType","UNSUBSCRIBE_VOIPEVENT");
			onj.put("context", context.getBundle().getSymbolicName());
			onj.put("event", event);
			returnStr = NativeJniService.NativePostPacket(onj.toString());
		}
		catch(Exception ee) {
			BundleAccessMng.println("Fail to unSubscribeVoIPEvent!");
		}
		// A null reply, from an exception or from the native call, returns -1 without parsing.
		if(returnStr == null ) {
			return -1;
		}  else {
			int intRet = -1;
			try {
				// This uses the same parsing as subscribe, so any reply that does not parse also
				// yields -1.
				intRet = Integer.valueOf(returnStr);
			}catch (NumberFormatException e){
				e.printStackTrace();	
			}
			return intRet;
		}
	}

}
