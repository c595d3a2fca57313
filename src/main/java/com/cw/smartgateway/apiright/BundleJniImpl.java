/*
 * Forwards a ready-made JSON command string to the native layer and returns its reply string
 * unchanged.
 */
package com.cw.smartgateway.apiright;

import com.chinamobile.smartgateway.mangement.apiright.BundleJni;
import com.cw.smartgateway.jni.NativeJniService;

public class BundleJniImpl extends BundleJni {

	public BundleJniImpl() {
	}
	public String JsonSend(String JsonCmd)
	{
	
		return NativeJniService.NativePostPacket(JsonCmd);
		
	}
}
