/*
 * Implements the Ethernet info and statistics queries: each sends a JSON command with CmdType and
 * portIndex through NativeJniService.NativePostPacket and returns the native reply unchanged.
 * Exceptions while building or sending are logged, and a null or empty reply is replaced by a JSON
 * error object.
 */
package com.cw.smartgateway.lanservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.lanservices.EthQueryService;

import org.json.JSONObject;

public class EthQueryServiceImpl extends ApiImpl implements EthQueryService
{
	/***
	 * GET_LANETHERNETINFO
	 */
	public String getLANEthernetInfo(int portIndex)
	{
	  String returnStr = null;
	  JSONObject jsonObject = JsonUtil.createJSONObject();
	  try {
	    jsonObject.put("CmdType", "GET_LANETHERNETINFO");
	    jsonObject.put("portIndex", portIndex);
		returnStr = NativeJniService.NativePostPacket(jsonObject.toString());			 
	  } catch (Exception e) {
	  	  BundleAccessMng.println("Fail to getLANEthernetInfo!");
	  }
	  
      if(returnStr == null || "".equals(returnStr)){
	  	JSONObject jsonObj = JsonUtil.createJSONObject();
	  	// JSONObject.append stores the value inside an array, so the fallback serializes as
	  	// {"Result":[-1]}, not {"Result":-1}.
	  	jsonObj.append("Result", -1);
	  	returnStr = jsonObj.toString();
	  }
	  
	 return returnStr;
	}

	/***
	 * GET_LANETHERNETSTATS
	 */
	public String getLANEthernetStats(int portIndex) 
	{
	  String returnStr = null;
	  JSONObject jsonObject = JsonUtil.createJSONObject();
	  try {
	    jsonObject.put("CmdType", "GET_LANETHERNETSTATS");
	    jsonObject.put("portIndex", portIndex);
		returnStr = NativeJniService.NativePostPacket(jsonObject.toString());	
	  } catch (Exception e) {
	  	  BundleAccessMng.println("Fail to getLANEthernetStats!");
      }

	  if(returnStr == null || "".equals(returnStr)){
  	     JSONObject jsonObj = JsonUtil.createJSONObject();
  	     // Same {"Result":[-1]} fallback as getLANEthernetInfo, so both queries fail with the same
  	     // shape.
  	     jsonObj.append("Result", -1);
      returnStr = jsonObj.toString();
	  }
	
	  return returnStr;
	}
	
}
