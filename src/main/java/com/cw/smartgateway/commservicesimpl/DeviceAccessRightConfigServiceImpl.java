/*
 * Implements the access-right configuration calls by forwarding each one to native code as a JSON
 * command. Every method follows the same sequence: run the inherited AccCheck, build a JSONObject
 * whose CmdType names the operation plus that call's arguments, pass its text to
 * NativeJniService.NativePostPacket, then parse the reply as a decimal integer. The parsed number
 * is returned as the status; -1 is returned when posting throws, when the reply is null or empty,
 * or when the reply is not a plain integer. No state is kept between calls.
 */
package com.cw.smartgateway.commservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.commservices.DeviceAccessRightConfigService;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

public class DeviceAccessRightConfigServiceImpl extends ApiImpl implements  DeviceAccessRightConfigService {
	
	/**
	 * Sends SET_FTPRIGHT with the numeric right and the anonymous flag, which goes into the JSON
	 * as a boolean.
	 */
	public int setFTPRight(int right, boolean anonymous) {
		int ret = -1;
		// AccCheck runs before the try block, so anything it throws reaches the caller instead of
		// being turned into -1.
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "SET_FTPRIGHT");
			json.put("right", right);
			json.put("anonymous", anonymous);
			// Failures in put or in the native post are only logged, which leaves result null so
			// the method falls through to -1.
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to setFTPRight!");
		}
		// Null and empty replies are skipped, so they keep the -1 default without ever reaching
		// the parser.
		if (result != null && !"".equals(result)) {
			try {
				// The reply must be an exact integer: "0" yields 0 and "-2" yields -2, but " 0" or
				// "ok" throws NumberFormatException, which is printed while ret stays -1.
				ret = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
		
	}
	/**
	 * Same flow as setFTPRight with CmdType SET_SAMBARIGHT.
	 */
	public int setSambaRight(int right, boolean anonymous) {
		int ret = -1;
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "SET_SAMBARIGHT");
			json.put("right", right);
			json.put("anonymous", anonymous);
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to setSambaRight!");
		}
		if (result != null && !"".equals(result)) {
			try {
				ret = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	/**
	 * Sends SET_HTTPRIGHT with only the right value; there is no anonymous flag for HTTP.
	 */
	public int setHTTPRight(int right) {
		int ret = -1;
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "SET_HTTPRIGHT");
			json.put("right", right);
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to setHTTPRight!");
		}
		if (result != null && !"".equals(result)) {
			try {
				ret = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	/**
	 * Username and password are sent as given; with org.json, putting a null value removes the
	 * key, so a null argument is simply left out of the packet.
	 */
	public int addFTPAccount(String username, String password) {
		int ret = -1;
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "ADD_FTPACCOUNT");
			json.put("username", username);
			json.put("password", password);
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to addFTPAccount!");
		}
		if (result != null && !"".equals(result)) {
			try {
				ret = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
		
	}
	/**
	 * Sends DELETE_FTPACCOUNT with only the username.
	 */
	public int deleteFTPAccount(String username) {
		int ret = -1;
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "DELETE_FTPACCOUNT");
			json.put("username", username);
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to deleteFTPAccount!");
		}
		if (result != null && !"".equals(result)) {
			try {
				ret = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
		
	}
	/**
	 * The packet carries only CmdType DELETE_ALLFTPACCOUNT and no other fields.
	 */
	public int deleteAllFTPAccount() {
		int ret = -1;
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "DELETE_ALLFTPACCOUNT");
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to deleteAllFTPAccount!");
		}
		if (result != null && !"".equals(result)) {
			try {
				ret = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
		
	}
	/**
	 * Samba counterpart of addFTPAccount, sending ADD_SAMBAACCOUNT with username and password.
	 */
	public int addSambaAccount(String username, String password) {
		int ret = -1;
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "ADD_SAMBAACCOUNT");
			json.put("username", username);
			json.put("password", password);
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to addSambaAccount!");
		}
		if (result != null && !"".equals(result)) {
			try {
				ret = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
		
	}
	/**
	 * Sends DELETE_SAMBAACCOUNT with only the username.
	 */
	public int deleteSambaAccount(String username) {
		int ret = -1;
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "DELETE_SAMBAACCOUNT");
			json.put("username", username);
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to deleteSambaAccount!");
		}
		if (result != null && !"".equals(result)) {
			try {
				ret = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
		
	}
	/**
	 * The packet carries only CmdType DELETE_ALLSAMBAACCOUNT.
	 */
	public int deleteAllSambaAccount() {
		int ret = -1;
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "DELETE_ALLSAMBAACCOUNT");
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to deleteAllSambaAccount!");
		}
		if (result != null && !"".equals(result)) {
			try {
				ret = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
		
	}
	
	/**
	 * Sends SET_HTTPUSERPASSWORD with the password only; no username field is included.
	 */
	public int setHTTPUserPassword(String password) {
		int ret = -1;
		AccCheck();
		String result = null;
		JSONObject json = JsonUtil.createJSONObject();
		try{
			json.put("CmdType", "SET_HTTPUSERPASSWORD");
			json.put("password", password);
			result = NativeJniService.NativePostPacket(json.toString());
		}catch(Exception e){
			BundleAccessMng.println("Fail to setHTTPUserPassword!");
		}
		if (result != null && !"".equals(result)) {
			try {
				ret = Integer.valueOf(result);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
};
