/*
 * Adds, changes and deletes WAN interfaces by posting JSON commands tagged ADD_WANIF, SET_WANIF or
 * DELETE_WANIF to native code. Each method calls AccCheck, builds its command, sends it through
 * NativeJniService.NativePostPacket and parses the reply as an int. The native reply becomes the
 * return value; an exception, a null or empty reply, or non-numeric text gives -1. The class
 * declares no fields, so calls share no state here.
 */
package com.cw.smartgateway.accessservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.accessservices.WanConfigService;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

public class WanConfigServiceImpl extends ApiImpl  implements WanConfigService {

	/**
	 * The three strings are sent unchecked. A null value is put into the command through
	 * org.json's put, which drops a key whose value is null.
	 */
	public int addWANIf(String VLANMode, String VLANIDMark, String ConnectionType) {
		AccCheck();
		
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();		
		try {
			jsonObject.put("CmdType", "ADD_WANIF");	
			jsonObject.put("VLANMode", VLANMode);
			jsonObject.put("VLANIDMark", VLANIDMark);
			jsonObject.put("ConnectionType", ConnectionType);
			
			returnStr =  NativeJniService.NativePostPacket(jsonObject.toString());	
		} catch (Exception e) {
			BundleAccessMng.println("Fail to addWANIf!" );
		}
		// A caller cannot tell a local failure from a native reply of "-1", because both return
		// -1.
		if(null == returnStr || "".equals(returnStr )){
			return -1;
		}
		int result = -1;
		try {
			result = Integer.valueOf(returnStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;		

	}

	public int setWANIf(int wanIndex, String setParameter) {
		AccCheck();
		
		// Only setWANIf checks that its parameter is JSON. Invalid text returns -1 before anything
		// is sent, and valid text is forwarded as a string, not as the parsed object.
		JSONObject in_jsonObject = JsonUtil.createJSONObject( setParameter );
		if(in_jsonObject == null){
			BundleAccessMng.println("invalid json format param: " + setParameter);
			return -1;
		}
		
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();		
		try {
			jsonObject.put("CmdType", "SET_WANIF");	
			jsonObject.put("wanIndex", wanIndex);
			jsonObject.put("setParameter", setParameter);
			
			returnStr =  NativeJniService.NativePostPacket(jsonObject.toString());	
		} catch (Exception e) {
			BundleAccessMng.println("Fail to setWANIf!" );
		}
		if(null == returnStr || "".equals(returnStr )){
			return -1;
		}
		int result = -1;
		try {
			// For example, "1" gives 1. "1\n" or "fail" throws, the stack trace is printed, and -1
			// stays.
			result = Integer.valueOf(returnStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;		

	}

	public int deleteWANIf(int wanIndex) {
		AccCheck();
		
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();		
		try {
			jsonObject.put("CmdType", "DELETE_WANIF");		
			// The index is passed through unchecked. Whether it names an existing interface is
			// decided by the native reply.
			jsonObject.put("wanIndex", wanIndex);
			
			returnStr =  NativeJniService.NativePostPacket(jsonObject.toString());	
		} catch (Exception e) {
			BundleAccessMng.println("Fail to deleteWANIf!" );
		}
		if(null == returnStr || "".equals(returnStr )){
			return -1;
		}
		int result = -1;
		try {
			result = Integer.valueOf(returnStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;		

	}

}
