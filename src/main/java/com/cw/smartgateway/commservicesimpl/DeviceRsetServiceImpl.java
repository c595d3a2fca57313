/*
 * Forwards reset and scheduled-restart commands to native code. Each method calls AccCheck, builds
 * a JSON request named by CmdType with any arguments as extra fields, posts its text through
 * NativeJniService.NativePostPacket and interprets the reply. Five methods parse the reply as an
 * integer and return -1 on a null, empty or unparseable reply. getScheduledRestart instead returns
 * the reply text, or a JSON object with Result -1 when there is none.
 */
package com.cw.smartgateway.commservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.commservices.DeviceRsetService;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import org.json.JSONObject;

/**
 * Declares no fields; every call builds its own request and keeps nothing afterwards.
 */
public class DeviceRsetServiceImpl extends ApiImpl implements DeviceRsetService {

	/**
	 * Returns whatever integer the native side replies, for example "0" gives 0. A null, empty or
	 * non-numeric reply gives -1, the same value a native "-1" would give.
	 */
	@Override
	public int reset() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "RESET");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());			
		} catch (Exception e) {
			// Only a fixed message is logged; the exception itself is dropped, and reStr stays
			// null.
			BundleAccessMng.println("Fail to reset!");
		}
		if(reStr!=null && !"".equals(reStr)){
			int result=-1;
			try{
				result=Integer.valueOf(reStr);
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			return result;
		}
		
		return -1;
	}

	@Override
	public int factoryReset() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "FACTORYRESET");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());			
		} catch (Exception e) {
			BundleAccessMng.println("Fail to factoryReset!");
		}
		if(reStr!=null && !"".equals(reStr)){
			int result=-1;
			try{
				result=Integer.valueOf(reStr);
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			return result;
		}
		
		return -1;
	}

	/**
	 * Sends enableState as a JSON boolean and days and time as the strings given, with no format
	 * check here. A null days or time removes that key from the request.
	 */
	@Override
	public int scheduledRestart(boolean enableState, String days, String time) {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "SET_SCHEDULEDRESTART");			
			jobj.put("enableState", enableState);			
			jobj.put("days", days);			
			jobj.put("time", time);			
			reStr=NativeJniService.NativePostPacket(jobj.toString());			
		} catch (Exception e) {
			// The logged name is setScheduledRestart, so search logs for that text rather than
			// scheduledRestart.
			BundleAccessMng.println("Fail to setScheduledRestart!");
		}
		if(reStr!=null && !"".equals(reStr)){
			int result=-1;
			try{
				result=Integer.valueOf(reStr);
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			return result;
		}
		
		return -1;
	}

	@Override
	public String getScheduledRestart() {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "GET_SCHEDULEDRESTART");			
			reStr=NativeJniService.NativePostPacket(jobj.toString());			
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getScheduledRestart!");
		}
		// The fallback uses append, so Result is a one-element array, {"Result":[-1]} when the
		// created object starts empty.
		if(reStr == null || "".equals(reStr)){
			JSONObject jobjr = JsonUtil.createJSONObject();
			jobjr.append("Result", -1);
			reStr = jobjr.toString();
		}
		return reStr;
	}

	/**
	 * Sends id as a JSON number beside CmdType DEL_SCHEDULEDRESTART; failures are logged under
	 * delScheduledRestart.
	 */
	@Override
	public int removeScheduledRestart(int id) {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "DEL_SCHEDULEDRESTART");			
			jobj.put("id", id);			
			reStr=NativeJniService.NativePostPacket(jobj.toString());			
		} catch (Exception e) {
			BundleAccessMng.println("Fail to delScheduledRestart!");
		}
		if(reStr!=null && !"".equals(reStr)){
			int result=-1;
			try{
				result=Integer.valueOf(reStr);
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			return result;
		}
		
		return -1;
	}

	/**
	 * Sends only enableState, so the days and time set through scheduledRestart are not part of
	 * this request.
	 */
	@Override
	public int setScheduledRestartStatus(boolean enableState) {
		AccCheck();
		String reStr = null;
		JSONObject jobj = JsonUtil.createJSONObject();
		
		try {
			jobj.put("CmdType", "SET_SCHEDULEDRESTARTSTATUS");			
			jobj.put("enableState", enableState);			
			reStr=NativeJniService.NativePostPacket(jobj.toString());			
		} catch (Exception e) {
			BundleAccessMng.println("Fail to setScheduledRestartStatus!");
		}
		if(reStr!=null && !"".equals(reStr)){
			int result=-1;
			try{
				result=Integer.valueOf(reStr);
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			return result;
		}
		
		return -1;
	}

}
