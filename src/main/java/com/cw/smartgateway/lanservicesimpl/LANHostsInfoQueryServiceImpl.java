/*
 * Implements the LAN host queries: each method puts a CmdType, plus at most one argument under a
 * fixed key, into a new JSON object and sends it through NativeJniService.NativePostPacket. The
 * string methods return a non-empty native reply unchanged and otherwise return {"Result":[-1]},
 * since JSONObject.append wraps the value in an array. getMacFilterMode instead parses the reply
 * as an int and returns -1 on any failure. Exceptions while building or sending are only logged,
 * so they reach the caller as these same fallbacks.
 */
package com.cw.smartgateway.lanservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.lanservices.LANHostsInfoQueryService;

import org.json.JSONObject;

public class LANHostsInfoQueryServiceImpl extends ApiImpl implements LANHostsInfoQueryService
{
	/*******************************************************************************
	 * GET_GATEWAYNAME 
	 *********************************************************************************/	 
	public String getGatewayName() 
	{
	  String returnStr = null;
	  JSONObject jsonObject = JsonUtil.createJSONObject();
	  try {
	    jsonObject.put("CmdType", "GET_GATEWAYNAME");
		// No argument is needed, so the request is just {"CmdType":"GET_GATEWAYNAME"}.
		returnStr = NativeJniService.NativePostPacket(jsonObject.toString());			 
	  } catch (Exception e) {
	  	  BundleAccessMng.println("Fail to getGatewayName!");
	  }
	  
      if(returnStr == null || "".equals(returnStr)){
	  	JSONObject jsonObj = JsonUtil.createJSONObject();
	  	jsonObj.append("Result", -1);
	  	returnStr = jsonObj.toString();
	  }
	  
	  return returnStr;
	}

	/*******************************************************************************
	 * GET_LANHOSTINFOBYMAC 
	 *********************************************************************************/	 
	public String getLANHostInfoByMAC(String[] hostMAC) 
	{
	  String returnStr = null;
	  JSONObject jsonObject = JsonUtil.createJSONObject();
	  try {
	    jsonObject.put("CmdType", "GET_LANHOSTINFOBYMAC");
	    // The MAC array is stored under "hostMAC" as passed; a null array leaves the key out,
	    // since JSONObject.put removes null values.
	    jsonObject.put("hostMAC", hostMAC);
		returnStr = NativeJniService.NativePostPacket(jsonObject.toString());			 
	  } catch (Exception e) {
	  	  BundleAccessMng.println("Fail to getLANHostInfoByMAC!");
	  }

      // A null reply (parse failure, missing CmdType or caught exception) and an empty reply both
      // get the error object.
      if(returnStr == null || "".equals(returnStr)){
          JSONObject jsonObj = JsonUtil.createJSONObject();
	  	jsonObj.append("Result", -1);
	  	returnStr = jsonObj.toString();
	  }

      return returnStr;
	}

	/*******************************************************************************
	 * GET_LANHOSTINFOBYINTERFACE 
	 *********************************************************************************/	 
	public String getLANHostInfoByInterface(String ConnectInterface) 
	{
	  String returnStr = null;
	  JSONObject jsonObject = JsonUtil.createJSONObject();
	  try {
	    jsonObject.put("CmdType", "GET_LANHOSTINFOBYINTERFACE");
	    // The key keeps the parameter's capitalised spelling, ConnectInterface, unlike the
	    // lower-case hostMAC and hostClass keys.
	    jsonObject.put("ConnectInterface", ConnectInterface);
		returnStr = NativeJniService.NativePostPacket(jsonObject.toString());			
	  } catch (Exception e) {
	  	  BundleAccessMng.println("Fail to getLANHostInfoByInterface!");
	  }
	  
      if(returnStr == null || "".equals(returnStr)){
	  	JSONObject jsonObj = JsonUtil.createJSONObject();
	  	jsonObj.append("Result", -1);
	  	returnStr = jsonObj.toString();
	  }
	  
      return returnStr;
	}
   
	/*******************************************************************************
	 * GET_MACFILTERMODE 
	 *********************************************************************************/	 
	public int getMacFilterMode() 
	{
	  String returnStr = null;
	  JSONObject jsonObject = JsonUtil.createJSONObject();
	  try {
	    jsonObject.put("CmdType", "GET_MACFILTERMODE");
		returnStr = NativeJniService.NativePostPacket(jsonObject.toString());			 
	  } catch (Exception e) {
	  	  BundleAccessMng.println("Fail to getMacFilterMode!");
	  }
	  
      // Unlike the string queries, the reply must be a bare decimal integer: "1" returns 1, while
      // a JSON text returns -1.
      if(returnStr != null && ! "".equals(returnStr)){
	  	int result = -1;
	  	try{
            result = Integer.valueOf(returnStr);
	  	}catch(NumberFormatException e){
	       e.printStackTrace();
		}
	  	return result;
	  }
	  
	 // -1 here covers a missing or empty reply, the same value a non-numeric reply gives.
	 return -1;
	}
	
	/*******************************************************************************
	 * GET_LANHOSTINFOBYCLASS 
	 *********************************************************************************/	 
	public String getLANHostInfoByClass(String hostClass)
	{
	  String returnStr = null;
	  JSONObject jsonObject = JsonUtil.createJSONObject();
	  try {
	    jsonObject.put("CmdType", "GET_LANHOSTINFOBYCLASS");
	    // hostClass is forwarded as given, with no check on its value here.
	    jsonObject.put("hostClass", hostClass);
		returnStr = NativeJniService.NativePostPacket(jsonObject.toString());			
	  } catch (Exception e) {
	  	  BundleAccessMng.println("Fail to getLANHostInfoByClass!");
	  }
	  
      if(returnStr == null || "".equals(returnStr)){
	  	JSONObject jsonObj = JsonUtil.createJSONObject();
	  	jsonObj.append("Result", -1);
	  	returnStr = jsonObj.toString();
	  }
      
      return returnStr;
	}

	/*******************************************************************************
	 * GET_LANHOSTSTATS 
	 *********************************************************************************/	 
	public String getLANHostStats(String[] hostMAC) 
	{
	  String returnStr = null;
	  JSONObject jsonObject = JsonUtil.createJSONObject();
	  try {
	    jsonObject.put("CmdType", "GET_LANHOSTSTATS");
	    // Sends the same hostMAC array shape as getLANHostInfoByMAC; only the CmdType differs.
	    jsonObject.put("hostMAC", hostMAC);
		returnStr = NativeJniService.NativePostPacket(jsonObject.toString());			
	  } catch (Exception e) {
	  	  BundleAccessMng.println("Fail to getLANHostStats!");
	  }
	  
      if(returnStr == null || "".equals(returnStr)){
	  	JSONObject jsonObj = JsonUtil.createJSONObject();
	  	jsonObj.append("Result", -1);
	  	returnStr = jsonObj.toString();
	  }
      
	  return returnStr;
	}

	/*******************************************************************************
	 * GET_LANHOSTSPEEDLIMITINFO 
	 *********************************************************************************/	 
	public String getLANHostSpeedLimitInfo(String[] hostMAC) 
	{
	  String returnStr = null;
	  JSONObject jsonObject = JsonUtil.createJSONObject();
	  try {
	    jsonObject.put("CmdType", "GET_LANHOSTSPEEDLIMITINFO");
	    // Same request shape again, this time with CmdType GET_LANHOSTSPEEDLIMITINFO.
	    jsonObject.put("hostMAC", hostMAC);
		returnStr = NativeJniService.NativePostPacket(jsonObject.toString());			 
	  } catch (Exception e) {
	  	  BundleAccessMng.println("Fail to getLANHostSpeedLimitInfo!");
	  }
	  
      if(returnStr == null || "".equals(returnStr)){
	  	JSONObject jsonObj = JsonUtil.createJSONObject();
	  	jsonObj.append("Result", -1);
	  	// The error object is serialized here, so every failure path returns the string
	  	// {"Result":[-1]}.
	  	returnStr = jsonObj.toString();
	  }
      
	 return returnStr;
	}

}
