/*
 * Implements the single-host speed query: it sends GET_LANHOSTSPEED with the host MAC through
 * NativeJniService.NativePostPacket and returns the native reply string as is.
 */
package com.cw.smartgateway.lanservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.lanservices.LanHostSpeedQueryService;

import org.json.JSONObject;

public class LanHostSpeedQueryServiceImpl extends ApiImpl implements LanHostSpeedQueryService
{
	/*******************************************************************************
	 * GET_LANHOSTSPEED 
	 *********************************************************************************/	 	
	public String getLANHostSpeed(String hostMAC) 
	{
	  String returnStr = null;
	  JSONObject jsonObject = JsonUtil.createJSONObject();
	  try {
	    jsonObject.put("CmdType", "GET_LANHOSTSPEED");
	    // A null hostMAC leaves the key out of the request, since JSONObject.put removes null
	    // values.
	    jsonObject.put("hostMAC", hostMAC);
		returnStr = NativeJniService.NativePostPacket(jsonObject.toString());			 
	  } catch (Exception e) {
	  	  BundleAccessMng.println("Fail to getLANHostSpeed!");
	  }
	  
      // A null or empty reply becomes {"Result":[-1]}, because JSONObject.append wraps -1 in an
      // array.
      if(returnStr == null || "".equals(returnStr)){
	  	JSONObject jsonObj = JsonUtil.createJSONObject();
	  	jsonObj.append("Result", -1);
	  	returnStr = jsonObj.toString();
	  }
      
	  return returnStr;
	}


}
