/*
 * Manages URL filter rules by sending JSON commands to the native layer through
 * NativeJniService.NativePostPacket. Each operation runs the inherited AccCheck, checks its
 * arguments and builds a request whose CmdType names the operation. The reply becomes an int, with
 * -1 on failure, except for the info query, which returns the reply text with a {"Result":[-1]}
 * fallback. Rules can be added singly or as a list, and removed by rule index, by list index or
 * all at once.
 */
package com.cw.smartgateway.transferservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.transferservices.FirewallURLService;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *页面防火墙URL的相关服务
 *
 */
public class FirewallURLServiceImpl extends ApiImpl implements FirewallURLService {
	
	public FirewallURLServiceImpl() {
		
	}
	
	/**
	 * Sends one URL rule. The URL must be non-empty and at most 1500 characters, so 1500 passes
	 * and 1501 is rejected, and action must be 0 or 1. A null hostMAC leaves its key out, since
	 * org.json's put removes a key for a null value.
	 */
	@Override
	public int addFirewallURLRule(String urlAddress, String hostMAC,int action){
		AccCheck();
		//非法参数不进行传输
    	//直接输出异常对应的日志
		
		if(urlAddress==null ||"".equals(urlAddress) || urlAddress.length()>1500 ){
			BundleAccessMng.println("Fail to addFirewallURLRule because urlAddress null or length>1500!");
			return -1;
		}
		
		if(action!=0 && 1!=action ){
			BundleAccessMng.println("Fail to addFirewallURLRule because action is not 0 or 1!");
			return -1;
		}
		
		
		 String returnStr = null;
		 JSONObject jsonObject = JsonUtil.createJSONObject();
		 try {
			 jsonObject.put("CmdType", "ADD_FIREWALLURLRULE");
		
			 jsonObject.put("urlAddress", urlAddress);
			 jsonObject.put("hostMAC", hostMAC);
			 jsonObject.put("action", action);
			 
			 returnStr = NativeJniService.NativePostPacket(jsonObject.toString());

		 } catch (Exception e) {

			BundleAccessMng.println("Fail to addFirewallURLRule!");
			 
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
	
	/**
	 * 添加防火墙URL规则列表
	 * @param json       含"List"数组的JSON字符串，List长度不超过100
	 * @return           添加结果，-1为失败
	 */
	@Override
	public int addFirewallURLRuleList(String json){
		AccCheck();
		
		String returnStr = null;
		 
		//非法参数不进行传输
    	//直接输出异常对应的日志
		JSONObject jsonObject = JsonUtil.createJSONObject(json);
		// The caller's parsed object is reused as the request. Any extra keys in the input pass
		// through to the native side, and a caller-supplied CmdType is overwritten below.
		if (jsonObject==null) {
			BundleAccessMng.println("Fail to addFirewallURLRuleList json parameter is invalid!");
			return -1;
		}
		
		JSONArray list = JsonUtil.getJsonArray(jsonObject, "List");
		// List is required and may hold up to 100 items: an empty List passes, and one with 101
		// items is rejected. The items themselves are not checked.
		if(list==null || list.length()>100) {
			BundleAccessMng.println("Fail to addFirewallURLRuleList json parameter List is null or length>100!");
			return -1;
		}
		
		 try {
			 jsonObject.put("CmdType", "ADD_FIREWALLURLRULELIST");
			 // Re-puts the same array read above, so the List content sent is unchanged.
			 jsonObject.put("List", list);
			 returnStr = NativeJniService.NativePostPacket(jsonObject.toString());

		 } catch (Exception e) {

			BundleAccessMng.println("Fail to addFirewallURLRuleList!");
			 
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
	
	/**
	 * 按照防火墙规则序号删除防火墙规则
	 * @param ruleNum        规则序号参数范围从0到1000
	 * @return               删除结果，-1为失败
	 */
	@Override
	public int deleteFirewallURLRule(int ruleNum){
		AccCheck();
		//非法参数不进行传输
    	//直接输出异常对应的日志
		if(ruleNum<0 || ruleNum>1000){
			// The range here is 0 to 1000 inclusive, so 1000 passes and 1001 returns -1.
			BundleAccessMng.println("Fail to deleteFirewallURLRule because Illegal ruleNum="+ruleNum+" !");
			return -1;
		}
		
		
		 String returnStr = null;
		 JSONObject jsonObject = JsonUtil.createJSONObject();
		 try {
			 jsonObject.put("CmdType", "DELETE_FIREWALLURLRULE");
		
			 jsonObject.put("ruleNum", ruleNum);
			 returnStr = NativeJniService.NativePostPacket(jsonObject.toString());

		 } catch (Exception e) {
			BundleAccessMng.println("Fail to deleteFirewallURLRule!");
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
	
	/**
	 * 批量删除防火墙URL规则
	 * @param ruleNum        序号，0到100
	 * @return               删除结果，-1为失败
	 */
	@Override
	public int deleteFirewallURLRuleList(int ruleNum)
	{	
		AccCheck();
		//非法参数不进行传输
    	//直接输出异常对应的日志
		
		if(ruleNum<0 || ruleNum>100){
			// Accepts 0 to 100 inclusive before sending the index as ruleNum.
			BundleAccessMng.println("Fail to deleteFirewallURLRuleList because Illegal ruleNum="+ruleNum+" !");
			return -1;
		}
		
		
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "DELETE_FIREWALLURLRULELIST");
			jsonObject.put("ruleNum", ruleNum);
			
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			BundleAccessMng.println("Fail to deleteFirewallURLRuleList!");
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
	
	/**
	 * 删除所有防火墙URL规则
	 */
	@Override
	public int deleteAllFirewallURLRule(){
		// There is no argument to check; the reply is parsed the same way as in the other
		// int-returning methods.
		AccCheck();
		
		 String returnStr = null;
		 JSONObject jsonObject = JsonUtil.createJSONObject();
		 try {
			 jsonObject.put("CmdType", "DELETE_ALLFIREWALLURLRULE");
			 returnStr = NativeJniService.NativePostPacket(jsonObject.toString());

		 } catch (Exception e) {

			BundleAccessMng.println("Fail to deleteAllFirewallURLRule!");
			 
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
	
    
	/**
	 * 查看防火墙URL规则内容
	 * @return 返回防火墙URL规则的详细信息
	 */
	@Override
	public String getFirewallURLRuleInfo(){

		AccCheck();
		String returnStr = null;
	    JSONObject jsonObject = JsonUtil.createJSONObject();
	    try {
			jsonObject.put("CmdType", "GET_FIREWALLURLRULEINFO");
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());

		} catch (Exception e) {
			
        	 BundleAccessMng.println("Fail to getFirewallURLRuleInfo!");
		 }
	    
   
	    // Returns the native text unchanged when present. For a null or empty reply, the fallback
	    // serialises to {"Result":[-1]}.
	    if (returnStr == null || "".equals(returnStr)) {
	        JSONObject jsonResult = JsonUtil.createJSONObject(); 
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
	    }
	    
	    return returnStr;
	}
	
}
