/*
 * Sends one of six parameterless query commands through NativeJniService.NativePostPacket and
 * returns the reply text. Every method calls the inherited AccCheck first, builds a JSONObject
 * holding only a CmdType, and passes a non-empty reply through unchanged without inspecting it.
 * When the request throws, or the reply is null or empty, a JSON object with Result set to -1 is
 * built and returned instead, so a returned String is never null. The methods share no state and
 * may be called in any order.
 */
package com.cw.smartgateway.transferservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.transferservices.TransferQueryService;

import org.json.JSONObject;

public class TransferQueryServiceImpl  extends ApiImpl implements
		TransferQueryService {

	/**
	 * The request carries nothing but CmdType GET_VLANBINDINFO; the reply's format is decided by
	 * NativePostPacket.
	 */
	@Override
	public String getVLANBindInfo() {
		// AccCheck runs outside the try, so an exception from it propagates to the caller rather
		// than producing the Result -1 fallback.
		AccCheck();
		String  returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_VLANBINDINFO");
				// An exception from put or NativePostPacket is caught and logged only as a fixed
				// message, leaving returnStr null for the fallback below.
				returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getVLANBindInfo!");
		}
        // Example: a reply of "" is replaced; because org.json's append wraps the value in an
        // array when Result is not yet present, a fresh object yields {"Result":[-1]}.
        if (returnStr == null   || "".equals(returnStr)){
        	JSONObject jsonResult = JsonUtil.createJSONObject();
       	 jsonResult.append("Result", -1);
       	 returnStr = jsonResult.toString();
        }
        	
        return returnStr;
	}

	/**
	 * Same request shape and fallback as getVLANBindInfo, with CmdType
	 * GET_LAYER3FORWARDINGSTATICCONFIGINFO.
	 */
	@Override
	public String getLayer3ForwardingStaticConfigInfo() {
		AccCheck();
		String  returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_LAYER3FORWARDINGSTATICCONFIGINFO");
				returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getLayer3ForwardingStaticConfigInfo!");
		}
        if (returnStr == null   || "".equals(returnStr)){
        	JSONObject jsonResult = JsonUtil.createJSONObject();
       	 jsonResult.append("Result", -1);
       	 returnStr = jsonResult.toString();
        }
        	
        return returnStr;
	}
	/**
	 * IPv6 counterpart of the previous query, differing only in CmdType.
	 */
	@Override
	public String getIPv6Layer3ForwardingStaticConfigInfo() {
		AccCheck();
		String  returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_IPV6LAYER3FORWARDINGSTATICCONFIGINFO");
				returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getIPv6Layer3ForwardingStaticConfigInfo!");
		}
        if (returnStr == null   || "".equals(returnStr)){
        	JSONObject jsonResult = JsonUtil.createJSONObject();
       	 jsonResult.append("Result", -1);
       	 returnStr = jsonResult.toString();
        }
        	
        return returnStr;
	}
	/**
	 * Same request shape and fallback as getVLANBindInfo, with CmdType
	 * GET_LAYER3FORWARDINGCURRENT.
	 */
	@Override
	public String getLayer3ForwardingCurrent() {
		AccCheck();
		String  returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_LAYER3FORWARDINGCURRENT");
				returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getLayer3ForwardingCurrent!");
		}
        if (returnStr == null   || "".equals(returnStr)){
        	JSONObject jsonResult = JsonUtil.createJSONObject();
       	 jsonResult.append("Result", -1);
       	 returnStr = jsonResult.toString();
        }
        	
        return returnStr;
	}
	/**
	 * IPv6 counterpart of getLayer3ForwardingCurrent, differing only in CmdType.
	 */
	@Override
	public String getIPv6Layer3ForwardingCurrent() {
		AccCheck();
		String  returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_IPV6LAYER3FORWARDINGCURRENT");
				returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getIPv6Layer3ForwardingCurrent!");
		}
        if (returnStr == null   || "".equals(returnStr)){
        	JSONObject jsonResult = JsonUtil.createJSONObject();
       	 jsonResult.append("Result", -1);
       	 returnStr = jsonResult.toString();
        }
        	
        return returnStr;
	}
	/**
	 * Same request shape and fallback as getVLANBindInfo, with CmdType GET_IPTVSTATUS.
	 */
	@Override
	public String getIPTVStatus() {
		AccCheck();
		String  returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_IPTVSTATUS");
				returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getIPTVStatus!");
		}
        if (returnStr == null   || "".equals(returnStr)){
        	JSONObject jsonResult = JsonUtil.createJSONObject();
       	 jsonResult.append("Result", -1);
       	 returnStr = jsonResult.toString();
        }
        	
        return returnStr;
	}

}
