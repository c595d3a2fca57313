/*
 * Implements the per-host speed limit setter. It sends a SET_LANHOSTSPEEDLIMIT command with the
 * MAC and both speeds through NativeJniService.NativePostPacket. It returns the reply parsed as an
 * int, or -1 when sending fails or the reply is missing, empty or not numeric.
 */
package com.cw.smartgateway.lanservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.lanservices.LanHostSpeedLimitService;

import org.json.JSONObject;

public class LanHostSpeedLimitServiceImpl extends ApiImpl implements LanHostSpeedLimitService
{
	/*******************************************************************************
	 * Set LanHostSpeedLimit
	 *********************************************************************************/	 
	public int setLANHostSpeedLimit(String hostMAC, int upSpeed, int downSpeed) 
	{
	  String returnStr = null;
	  JSONObject jsonObject = JsonUtil.createJSONObject();
	  try {
	    jsonObject.put("CmdType", "SET_LANHOSTSPEEDLIMIT");
	    jsonObject.put("hostMAC", hostMAC);
	    jsonObject.put("upSpeed", upSpeed);
	    // Speeds go through as plain JSON numbers, unscaled and unchecked, so an upSpeed of 512 is
	    // sent as "upSpeed":512.
	    jsonObject.put("downSpeed", downSpeed);
		returnStr = NativeJniService.NativePostPacket(jsonObject.toString()); 
	  } catch (Exception e) {
	  	  BundleAccessMng.println("Fail to setLANHostSpeedLimit!");
	  }
      if(returnStr != null && ! "".equals(returnStr)){
	  	int result = -1;
	  	try{
            result = Integer.valueOf(returnStr);
	  	}catch(NumberFormatException e){
	       e.printStackTrace();
		}
	  	// A reply of "0" yields 0 and "-2" yields -2, so native codes pass through unchanged.
	  	return result;
	  }
	 return -1;
	}

	
}
