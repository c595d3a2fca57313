/*
 * Drives L2TP VPN operations by sending JSON commands through NativeJniService.NativePostPacket
 * after the inherited AccCheck. No argument is validated here: the server address, credentials,
 * destination lists and VPN numbers are forwarded as given. The four string methods return the
 * native reply text, falling back to {"Result":[-1]} when it is null or empty. The two
 * destination-list methods parse the reply as a decimal integer and return -1 when it is missing
 * or not a number.
 */
package com.cw.smartgateway.transferservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.transferservices.L2TPVPNService;

import org.json.JSONObject;

/**
 * Keeps no fields, so each call builds and sends its own request object.
 */
public class L2TPVPNServiceImpl extends ApiImpl implements L2TPVPNService {
	
	public L2TPVPNServiceImpl() {
		
	}
	
	/**
		 * 启动VPN访问
		 * @param ServerIP       服务器IP地址
		 * @param Uname          VPN账号用户名
		 * @param Upass          VPN账号密码
		 * @return               底层返回的结果，失败时为含"Result"的JSON字符串
		 */
	@Override
	public String vpnOn(String ServerIP, String Uname, String Upass){
		
		AccCheck();
		String returnStr = null;
		 JSONObject jsonObject = JsonUtil.createJSONObject();
		 try {
			 // ServerIP, Uname and Upass are put under keys of the same names. A null argument
			 // leaves its key out, as org.json's put removes a key for null.
			 jsonObject.put("CmdType", "L2TP_VPN_ON");
			 jsonObject.put("ServerIP", ServerIP);
			 jsonObject.put("Uname", Uname);
			 jsonObject.put("Upass", Upass);
			 returnStr = NativeJniService.NativePostPacket(jsonObject.toString());

		 } catch (Exception e) {
			 BundleAccessMng.println("Fail to vpnOn!");
		 }
		 
		 // Both a missing and an empty reply yield the fallback text, so callers never receive
		 // null from this method.
		 if (returnStr == null || "".equals(returnStr)) {
		        JSONObject jsonResult = JsonUtil.createJSONObject();
		        jsonResult.append("Result", -1);
		        returnStr = jsonResult.toString();
		    }
		    return returnStr;
	}
	
	/**
	 * vpn 关闭
	 * @param ServerIP  服务器IP地址
	 */
	@Override
	public String vpnOff(String ServerIP){
		AccCheck();
		
	    
	    String returnStr = null;
	    JSONObject jsonObject = JsonUtil.createJSONObject();
	    try {
			jsonObject.put("CmdType", "L2TP_VPN_OFF");
			jsonObject.put("ServerIP", ServerIP);
	        returnStr = NativeJniService.NativePostPacket(jsonObject.toString());

		} catch (Exception e) {
			 BundleAccessMng.println("Fail to vpnOff!");
		 }
	    
	   
	    if (returnStr == null || "".equals(returnStr)) {
	        JSONObject jsonResult = JsonUtil.createJSONObject(); 
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
	    }
	    
	    return returnStr;
	}
	
	/**
	 * vpn 状态获取
	 */
	@Override
	public String getVpnStatCmd(){
		AccCheck();
		
	    
	    String returnStr = null;
	    JSONObject jsonObject = JsonUtil.createJSONObject();
	    try {
			jsonObject.put("CmdType", "L2TP_VPN_STAT_GET");
	        returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			 BundleAccessMng.println("Fail to getVpnStatCmd!");
		 }
	    
	   
	    if (returnStr == null || "".equals(returnStr)) {
	        JSONObject jsonResult = JsonUtil.createJSONObject(); 
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
	    }
	    
	    return returnStr;
	}
	
	/**
	 * 获取已连接的IP列表
	 */
	public String getConnectedIpList(){
		AccCheck();
		
	    
	    String returnStr = null;
	    JSONObject jsonObject = JsonUtil.createJSONObject();
	    try {
			jsonObject.put("CmdType", "L2TP_VPN_CONNTECTED_IP_LIST_GET");
	        returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			 BundleAccessMng.println("Fail to getConnectedIpList!");
		 }
	    
	   
	    // The reply is returned unparsed, so whatever list format the native side uses reaches the
	    // caller as text.
	    if (returnStr == null || "".equals(returnStr)) {
	        JSONObject jsonResult = JsonUtil.createJSONObject(); 
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
	    }
	    
	    return returnStr;
	}
	/**
	 * 	添加vpn目标地址
	 * @param destIPList  目标地址列表，数组
	 * @param vpnNum      vpn序号
	 * @return            添加结果，-1为失败
	 */
	@Override
	public int addVpnDestIP(String[] destIPList, int vpnNum) {
		AccCheck();
		
	    String returnStr = null;
	    JSONObject jsonObject = JsonUtil.createJSONObject();
	    try {
			jsonObject.put("CmdType", "L2TP_VPN_DEST_IP_ADD");
			// The destination array and vpnNum go in one request. vpnNum is not range-checked, and
			// a null destIPList leaves its key out.
			jsonObject.put("destIPList", destIPList);
			jsonObject.put("vpnNum", vpnNum);
	        returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			 BundleAccessMng.println("Fail to addVpnDestIP!");
		 }
	    
		if(returnStr == null) {
			return -1;
		}
		
		// A reply such as "0" becomes 0. A non-numeric reply prints its stack trace and leaves -1.
		int result = -1;
		try {
			result = Integer.valueOf(returnStr);
		}catch (final NumberFormatException e) {
	        e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 	删除vpn目标地址，-1为失败
	 */
	@Override
	public int deleteVpnDestIP(String[] destIPList, int vpnNum) {
		AccCheck();
		
	    String returnStr = null;
	    JSONObject jsonObject = JsonUtil.createJSONObject();
	    try {
			// Same request shape as addVpnDestIP, differing only in this CmdType.
			jsonObject.put("CmdType", "L2TP_VPN_DEST_IP_DEL");
			jsonObject.put("destIPList", destIPList);
			jsonObject.put("vpnNum", vpnNum);
	    	
	        returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			 BundleAccessMng.println("Fail to deleteVpnDestIP!");
		 }
	    
		if(returnStr == null) {
			return -1;
		}
		
		int result = -1;
		try {
			result = Integer.valueOf(returnStr);
		}catch (final NumberFormatException e) {
	        e.printStackTrace();
		}

		return result;
	}
	
	
}
