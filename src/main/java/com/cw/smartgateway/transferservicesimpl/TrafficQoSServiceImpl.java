/*
 * Builds one JSON command per QoS operation on a numbered flow, passes its text to
 * NativeJniService.NativePostPacket, and turns the String reply into the method's result. Each
 * public method first calls the inherited AccCheck, then fills a JSONObject whose CmdType names
 * the operation, with the arguments under keys spelled like their parameters. Methods returning
 * int parse the reply as a decimal integer and fall back to -1. Methods returning String pass the
 * reply through unless it is null or empty, when they substitute a JSON object carrying Result -1.
 * No fields are kept, so calls share no Java-side state.
 */
package com.cw.smartgateway.transferservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.transferservices.TrafficQoSService;

import org.json.JSONObject;

public class TrafficQoSServiceImpl extends ApiImpl implements
		TrafficQoSService {
	/**
	 * Sends ADD_TRAFFICTOFLOW with remoteAddress, remotePort and flow; remotePort stays the
	 * caller's string rather than a number, and no argument is validated before sending.
	 */
	@Override
    public int addTrafficToFlow(String remoteAddress, String remotePort, int flow){
		// AccCheck sits outside the try, so anything it throws reaches the caller instead of
		// becoming -1.
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		// Exceptions from put or NativePostPacket are caught below and leave returnStr null;
		// org.json's put drops a key whose value is null, so a null remoteAddress or remotePort is
		// simply absent from the request.
		try {
			jsonObject.put("CmdType", "ADD_TRAFFICTOFLOW");
			jsonObject.put("remoteAddress", remoteAddress);
			jsonObject.put("remotePort", remotePort);
			jsonObject.put("flow", flow);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			// Only a fixed message is printed; the exception itself is discarded and the method
			// goes on to return -1.
			BundleAccessMng.println("Fail to addTrafficToFlow!");
		}
        // Null covers both a thrown request and a missing reply; an empty reply is not tested here
        // but falls through to parsing, which throws and yields -1.
        if (returnStr == null)
        	return -1;
        
        int result = -1;
			try {
				// Example: reply "0" gives 0 and "-3" gives -3, while "ok", "" or " 0" throw
				// NumberFormatException and leave result at -1, so a returned -1 cannot separate a
				// failed call from a native reply of "-1".
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
        return result;
	}
	/**
	 * Same request and reply handling as addTrafficToFlow, with CmdType DELETE_TRAFFICFROMFLOW and
	 * the same three keys.
	 */
	@Override
	 public int deleteTrafficFromFlow(String remoteAddress, String remotePort, int flow){
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "DELETE_TRAFFICFROMFLOW");
			jsonObject.put("remoteAddress", remoteAddress);
			jsonObject.put("remotePort", remotePort);
			jsonObject.put("flow", flow);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to deleteTrafficFromFlow!");
		}
        if (returnStr == null)
        	return -1;

      int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
        return result;
	}
	/**
	 * Sends only the flow number; reply parsing and the -1 fallback match addTrafficToFlow.
	 */
	@Override
	public int deleteAllTrafficFromFlow(int flow){
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "DELETE_ALLTRAFFICFROMFLOW");
			jsonObject.put("flow", flow);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to deleteAllTrafficFromFlow!");
		}
        if (returnStr == null)
        	return -1;

      int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
        return result;
	}
	/**
	 * Returns the native reply text as is, without parsing it or checking that it is JSON.
	 */
	@Override
	public String  getTrafficInfoByFlow(int flow){
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_TRAFFICINFOBYFLOW");
			jsonObject.put("flow", flow);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getTrafficInfoByFlow!");
		}
        // An empty reply is treated like a missing one. org.json's append on a key not yet present
        // wraps the value in an array, so on a fresh object the fallback reads {"Result":[-1]},
        // not {"Result":-1}.
        if (returnStr == null  || "".equals(returnStr)){
        	JSONObject jsonResult = JsonUtil.createJSONObject();
        	 jsonResult.append("Result", -1);
        	 returnStr = jsonResult.toString();
        }
        	
        return returnStr;
	}
	/**
	 * Same pass-through and fallback as getTrafficInfoByFlow, with CmdType GET_STATSBYFLOW.
	 */
	@Override
	public String  getStatsByFlow(int flow){
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_STATSBYFLOW");
			jsonObject.put("flow", flow);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getStatsByFlow!");
		}
        if (returnStr == null   || "".equals(returnStr)){
        	JSONObject jsonResult = JsonUtil.createJSONObject();
        	 jsonResult.append("Result", -1);
        	 returnStr = jsonResult.toString();
        }
        	
        return returnStr;
	}
	/**
	 * Same pass-through and fallback as getTrafficInfoByFlow, with CmdType GET_SPEEDBYFLOW.
	 */
	@Override
	public String  getSpeedByFlow(int flow){
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_SPEEDBYFLOW");
			jsonObject.put("flow", flow);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getSpeedByFlow!");
		}
        if (returnStr == null || "".equals(returnStr)){
        	JSONObject jsonResult = JsonUtil.createJSONObject();
       	 jsonResult.append("Result", -1);
       	 returnStr = jsonResult.toString();
        }
        return returnStr;
	}
	
	/**
	 * upSpeed and downSpeed go out unchanged, with no check for zero or negative values; the int
	 * result follows the same -1 rules as addTrafficToFlow.
	 */
	@Override
	public int setSpeedLimitByFlow(int flow, int upSpeed, int downSpeed){
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "SET_SPEEDLIMITBYFLOW");
			jsonObject.put("flow" ,flow);
			jsonObject.put("upSpeed" ,upSpeed);
			jsonObject.put("downSpeed" ,downSpeed);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to setSpeedLimitByFlow!");
		}
		if (returnStr == null)
        	return -1;

      int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
        return result;
	}
	/**
	 * String counterpart of setSpeedLimitByFlow: the reply is returned as text, not parsed as a
	 * status.
	 */
	@Override
	public String getSpeedLimitByFlow(int flow){
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_SPEEDLIMITBYFLOW");
			jsonObject.put("flow" ,flow);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getSpeedLimitByFlow!");
		}
        if (returnStr == null  || "".equals(returnStr)){
        	JSONObject jsonResult = JsonUtil.createJSONObject();
       	 jsonResult.append("Result", -1);
       	 returnStr = jsonResult.toString();
        }
        	
        return returnStr;
	}
	/**
	 * remarkDSCP is sent as given; this method applies no range check to it.
	 */
	@Override
	public int setDSCPRemarkByFlow(int flow, int remarkDSCP){
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "SET_DSCPREMARKBYFLOW");
			jsonObject.put("flow", flow);
			jsonObject.put("remarkDSCP", remarkDSCP);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to setDSCPRemarkByFlow!");
		}
		if (returnStr == null)
        	return -1;

      int result = -1;
			try {
				result = Integer.valueOf(returnStr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
      return result;
	}
	/**
	 * Unlike the other getters it parses the reply as an int, so a failed request, an unparsable
	 * reply and a reply of "-1" all return -1.
	 */
	@Override
	public int getDSCPRemarkByFlow(int flow){
		AccCheck();
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_DSCPREMARKBYFLOW");
			jsonObject.put("flow" ,flow);
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to getDSCPRemarkByFlow!");
		}
		 if (returnStr == null )
	        	return -1;
	
	      int result = -1;
	try {
		result = Integer.valueOf(returnStr);
	} catch (NumberFormatException e) {
		e.printStackTrace();
	}
	      return result;
	}
}
