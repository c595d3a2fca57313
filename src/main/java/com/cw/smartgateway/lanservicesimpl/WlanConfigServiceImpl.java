/*
 * Builds WLAN configuration commands as JSON strings and posts them through NativePostPacketWlan
 * on a NativeJniService instance held by the service object. Each method puts a fixed "CmdType",
 * adds its SSID index or radio type and the new setting, posts once, and parses the reply as a
 * decimal int. Exceptions from put or the native call are logged and leave the reply null. A null,
 * empty or non-numeric reply gives -1. The methods keep no WLAN state of their own, so they may be
 * called in any order.
 */
package com.cw.smartgateway.lanservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.lanservices.WlanConfigService;

import org.json.JSONObject;

public class WlanConfigServiceImpl extends ApiImpl implements WlanConfigService {
	/**
	 * Created when the service object is constructed and shared by every method in this class. The
	 * WLAN path calls NativePostPacketWlan on this instance, while the other services call
	 * NativePostPacket on the class.
	 */
	NativeJniService wlanJniService = new NativeJniService();
	/**
	 * The boolean is written as JSON true or false under "enable"; ssidIndex is sent unchecked.
	 */
	@Override
	public int setWLANSSIDSwitch(int ssidIndex, boolean enable) {
		String returnStr=null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try{
			jsonObject.put("CmdType","SET_WLANSSIDSWITCH");
			jsonObject.put("ssidIndex", ssidIndex);
			jsonObject.put("enable", enable);
			returnStr=wlanJniService.NativePostPacketWlan(jsonObject.toString());
		}catch(Exception e)
		{
			BundleAccessMng.println("Fail to setWLANSSIDSwitch!");
		}
		// Null or empty means nothing usable came back, so the method returns -1 without trying to
		// parse.
		if((returnStr==null)||("".equals(returnStr)))
		{
			return -1;
		} else {
			int result = -1;
			try {
				// Example: reply "0" yields 0, while "fail" throws NumberFormatException, is
				// printed, and leaves -1.
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
	}
	
	/**
	 * Four fields go in one request, so the native side receives name, mode and key together. The
	 * JSON key strings, including their case, are the format the reply depends on, so renaming one
	 * changes what is sent.
	 */
	@Override
	public int setWLANSSIDSecurity(int ssidIndex,String SSIDName, String encryptionMode, String passwrod) {
		String returnStr=null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try{
			jsonObject.put("CmdType","SET_WLANSSIDSECURITY");
			jsonObject.put("ssidIndex", ssidIndex);
			jsonObject.put("SSIDName", SSIDName);
			jsonObject.put("encryptionMode",encryptionMode);
			jsonObject.put("passwrod", passwrod);
			returnStr=wlanJniService.NativePostPacketWlan(jsonObject.toString());
		}catch(Exception e)
		{
			BundleAccessMng.println("Fail to setWLANSSIDSecurity!");
		}
		if((returnStr==null)||("".equals(returnStr)))
		{
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
		
	}
	
	/**
	 * The flag is sent under "SSIDAdvertisementEnabled", spelled with the same case as the
	 * parameter.
	 */
	@Override
	public int setWLANSSIDAdvertisement(int ssidIndex, boolean SSIDAdvertisementEnabled) {
		String returnStr=null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try{
			jsonObject.put("CmdType","SET_WLANSSIDADVERTISEMENT");
			jsonObject.put("ssidIndex", ssidIndex);
			jsonObject.put("SSIDAdvertisementEnabled", SSIDAdvertisementEnabled);
			
			returnStr=wlanJniService.NativePostPacketWlan(jsonObject.toString());
		}catch(Exception e)
		{
			BundleAccessMng.println("Fail to setWLANSSIDAdvertisement!");
		}
		if((returnStr==null)||("".equals(returnStr)))
		{
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
		
	}
	
	/**
	 * The parameter is Switch because switch is a Java keyword, but the JSON key is lowercase
	 * "switch". radioType is the selector here instead of an SSID index.
	 */
	@Override
	public int setWLANHardwareSwitch(String radioType, boolean Switch) {
		String returnStr=null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try{
			jsonObject.put("CmdType","SET_WLANHARDWARESWITCH");
			jsonObject.put("radioType", radioType);
			jsonObject.put("switch", Switch);
			
			returnStr=wlanJniService.NativePostPacketWlan(jsonObject.toString());
		}catch(Exception e)
		{
			BundleAccessMng.println("Fail to setWLANHardwareSwitch!");
		}
		if((returnStr==null)||("".equals(returnStr)))
		{
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
		
	}
	
	/**
	 * Both values are plain strings passed through unchanged; any validation of the standard name
	 * happens outside this class.
	 */
	@Override
	public int setWLANStandard(String radioType,String standard) {
		String returnStr=null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try{
			jsonObject.put("CmdType","SET_WLANSTANDARD");
			jsonObject.put("radioType", radioType);
			jsonObject.put("standard", standard);
			
			returnStr=wlanJniService.NativePostPacketWlan(jsonObject.toString());
		}catch(Exception e)
		{
			BundleAccessMng.println("Fail to setWLANStandard!");
		}
		if((returnStr==null)||("".equals(returnStr)))
		{
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
		
	}
	
	/**
	 * channel is sent as a JSON number with no range check in this code.
	 */
	@Override
	public int setWLANRadioChannel(String radioType, int channel) {
		String returnStr=null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try{
			jsonObject.put("CmdType","SET_WLANRADIOCHANNEL");
			jsonObject.put("radioType", radioType);
			jsonObject.put("channel", channel);
			
			returnStr=wlanJniService.NativePostPacketWlan(jsonObject.toString());
		}catch(Exception e)
		{
			BundleAccessMng.println("Fail to setWLANRadioChannel!");
		}
		if((returnStr==null)||("".equals(returnStr)))
		{
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
		
	}
	
	/**
	 * transmitPower is sent as given, so negative or very large ints reach the native side as is.
	 */
	@Override
	public int setWLANRadioPower(String radioType, int transmitPower) {
		String returnStr=null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try{
			jsonObject.put("CmdType","SET_WLANRADIOPOWER");
			jsonObject.put("radioType", radioType);
			jsonObject.put("transmitPower", transmitPower);
			
			returnStr=wlanJniService.NativePostPacketWlan(jsonObject.toString());
		}catch(Exception e)
		{
			BundleAccessMng.println("Fail to setWLANRadioPower!");
		}
		if((returnStr==null)||("".equals(returnStr)))
		{
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
		
	}
	
	/**
	 * frequencyWidth is a string, not a number, so its format is whatever the caller passes.
	 */
	@Override
	public int setWLANRadioFrequencyWidth(String radioType, String frequencyWidth) {
		String returnStr=null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try{
			jsonObject.put("CmdType","SET_WLANRADIOFREQUENCYWIDTH");
			jsonObject.put("radioType", radioType);
			jsonObject.put("frequencyWidth", frequencyWidth);
			
			returnStr=wlanJniService.NativePostPacketWlan(jsonObject.toString());
		}catch(Exception e)
		{
			BundleAccessMng.println("Fail to setWLANRadioFrequencyWidth!");
		}
		if((returnStr==null)||("".equals(returnStr)))
		{
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
		
	}
	
	/**
	 * Only ssidIndex is sent, and nothing here records that WPS was started.
	 */
	@Override
	public int startWLANWPS(int ssidIndex) {
		String returnStr=null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try{
			jsonObject.put("CmdType","START_WLANWPS");
			jsonObject.put("ssidIndex", ssidIndex);
			
			returnStr=wlanJniService.NativePostPacketWlan(jsonObject.toString());
		}catch(Exception e)
		{
			BundleAccessMng.println("Fail to startWLANWPS!");
		}
		if((returnStr==null)||("".equals(returnStr)))
		{
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
		
	}
	
	/**
	 * Stop is a separate command with no link in this class to an earlier start, so it can be
	 * posted at any time.
	 */
	@Override
	public int stopWLANWPS(int ssidIndex) {
		String returnStr=null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try{
			jsonObject.put("CmdType","STOP_WLANWPS");
			jsonObject.put("ssidIndex", ssidIndex);
			
			returnStr=wlanJniService.NativePostPacketWlan(jsonObject.toString());
		}catch(Exception e)
		{
			BundleAccessMng.println("Fail to stopWLANWPS!");
		}
		if((returnStr==null)||("".equals(returnStr)))
		{
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
		
	}
	
	/**
	 * Guest SSID commands use the key "guestSsidIndex" rather than "ssidIndex".
	 */
	@Override
	public int addWLANGuestSSID(int guestSsidIndex) {
		String returnStr=null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try{
			jsonObject.put("CmdType","ADD_WLANGUESTSSID");
			jsonObject.put("guestSsidIndex", guestSsidIndex);
			
			returnStr=wlanJniService.NativePostPacketWlan(jsonObject.toString());
		}catch(Exception e)
		{
			BundleAccessMng.println("Fail to addWLANGuestSSID!");
		}
		if((returnStr==null)||("".equals(returnStr)))
		{
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
		
	}
	
	/**
	 * Same single-field request as the add call, differing only in CmdType.
	 */
	@Override
	public int deleteWLANGuestSSID(int guestSsidIndex) {
		String returnStr=null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try{
			jsonObject.put("CmdType","DELETE_WLANGUESTSSID");
			jsonObject.put("guestSsidIndex", guestSsidIndex);
			
			returnStr=wlanJniService.NativePostPacketWlan(jsonObject.toString());
		}catch(Exception e)
		{
			BundleAccessMng.println("Fail to deleteWLANGuestSSID!");
		}
		if((returnStr==null)||("".equals(returnStr)))
		{
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
		
	}
	
	/**
	 * portIsolation goes as JSON true or false alongside the guest SSID index.
	 */
	@Override
	public int setWLANGuestPortIsolation(int guestSsidIndex, boolean portIsolation) {
		String returnStr=null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try{
			jsonObject.put("CmdType","SET_WLANGUESTPORTISOLATION");
			jsonObject.put("guestSsidIndex", guestSsidIndex);
			jsonObject.put("portIsolation", portIsolation);
			
			returnStr=wlanJniService.NativePostPacketWlan(jsonObject.toString());
		}catch(Exception e)
		{
			BundleAccessMng.println("Fail to setWLANGuestPortIsolation!");
		}
		if((returnStr==null)||("".equals(returnStr)))
		{
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
		
	}
	
	/**
	 * duration is sent as an int with no unit conversion or range check in this code.
	 */
	@Override
	public int setWLANGuestDuration(int guestSsidIndex, int duration) {
		String returnStr=null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try{
			jsonObject.put("CmdType","SET_WLANGUESTDURATION");
			jsonObject.put("guestSsidIndex", guestSsidIndex);
			jsonObject.put("duration",duration);
			
			returnStr=wlanJniService.NativePostPacketWlan(jsonObject.toString());
		}catch(Exception e)
		{
			BundleAccessMng.println("Fail to setWLANGuestDuration!");
		}
		// As in every method here, a missing reply maps to -1, and a numeric reply such as "0" is
		// returned as parsed.
		if((returnStr==null)||("".equals(returnStr)))
		{
			return -1;
		} else {
			int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return result;
		}
		
	}
	
}
