/*
 * Implements the Ethernet setters: each builds a JSON command with a CmdType and port fields,
 * sends it through NativeJniService.NativePostPacket and converts the reply into an int. Any
 * exception while building or sending is logged and leaves the reply null. A null, empty or
 * non-numeric reply becomes -1, and any other reply is returned as the parsed integer.
 */
package com.cw.smartgateway.lanservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.lanservices.EthConfigService;

import org.json.JSONObject;

public class EthConfigServiceImpl extends ApiImpl implements EthConfigService
{
	/*******************************************************************************
	 * Set EthernetEnable （0：关闭；1：打开）  
	 *********************************************************************************/	
	public int setLANEthernetEnable(int portIndex, boolean enable) 
	{
	  String returnStr = null;
	  JSONObject jsonObject = JsonUtil.createJSONObject();
	  try {
	    jsonObject.put("CmdType", "SET_LANETHERNETENABLE");
	    jsonObject.put("portIndex", portIndex);
	    // The boolean is sent as a number, so true travels as "enable":1 and false as "enable":0.
	    if(enable == true)
	       jsonObject.put("enable", 1);
	    else
	       jsonObject.put("enable", 0);
		// NativePostPacket returns null when the JSON cannot be parsed or lacks CmdType, and the
		// check below maps that to -1.
		returnStr = NativeJniService.NativePostPacket(jsonObject.toString());	
	  } catch (Exception e) {
	  	  BundleAccessMng.println("Fail to setLANEthernetEnable!");
	  }
	  
      // A reply of "0" returns 0, while "OK" or " 1" throws NumberFormatException inside and
      // yields -1.
      if(returnStr != null && ! "".equals(returnStr)){
	  	int result = -1;
	  	try{
            result = Integer.valueOf(returnStr);
	  	}catch(NumberFormatException e){
	       e.printStackTrace();
		}
	  	return result;
	  }
	 return -1;
	}

	/*******************************************************************************
	 * Set  EthernetMaxBitRate  
	 *********************************************************************************/  
	public int setLANEthernetMaxBitRate(int portIndex, String maxBitRate) {
	  String returnStr = null;
	  JSONObject jsonObject = JsonUtil.createJSONObject();
	  try {
	    jsonObject.put("CmdType", "SET_LANETHERNETMAXBITRATE");
	    jsonObject.put("portIndex", portIndex);
	    // A null maxBitRate leaves the key out of the request, since JSONObject.put removes null
	    // values.
	    jsonObject.put("maxBitRate", maxBitRate);
		returnStr = NativeJniService.NativePostPacket(jsonObject.toString());	
	  } catch (Exception e) {
	  	  BundleAccessMng.println("Fail to setLANEthernetMaxBitRate!");
	  }
	  
      if(returnStr != null && ! "".equals(returnStr)){
	  	int result = -1;
	  	try{
            result = Integer.valueOf(returnStr);
	  	}catch(NumberFormatException e){
	       e.printStackTrace();
		}
	  	return result;
	  }
	 return -1;
	}
	
	/*******************************************************************************
	 * Set  EthernetDuplexMode  
	 *********************************************************************************/  
	public int setLANEthernetDuplexMode(int portIndex, String duplexMode) {
	  String returnStr = null;
	  JSONObject jsonObject = JsonUtil.createJSONObject();
	  try {
	    jsonObject.put("CmdType", "SET_LANETHERNETDUPLEXMODE");
	    jsonObject.put("portIndex", portIndex);
	    // duplexMode goes through as given, and a null value likewise leaves the key out.
	    jsonObject.put("duplexMode", duplexMode);
		returnStr = NativeJniService.NativePostPacket(jsonObject.toString());	
	  } catch (Exception e) {
	  	  BundleAccessMng.println("Fail to setLANEthernetDuplexMode!");
	  }
	  
      if(returnStr != null && ! "".equals(returnStr)){
	  	int result = -1;
	  	try{
            result = Integer.valueOf(returnStr);
	  	}catch(NumberFormatException e){
	       e.printStackTrace();
		}
	  	return result;
	  }
	 // Reached when sending threw or the reply was null or empty.
	 return -1;
	}

}
