/*
 * Implements the five-tuple firewall rules and the IP black and white lists by turning each call
 * into a JSON command for the native layer. Each public method first runs the inherited AccCheck.
 * The int-returning methods then check their arguments and return -1 without contacting the native
 * side when an argument is out of range. A valid request is a JSONObject whose CmdType names the
 * operation; it is serialised and posted through NativeJniService.NativePostPacket. The reply
 * string is then parsed as a decimal integer, read as a JSON list of addresses, or handed back
 * unchanged. No state is kept between calls, because each method builds its own request object.
 */
package com.cw.smartgateway.transferservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;
import com.cw.smartgateway.transferservices.FirewallQuintetService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *页面五元组防火墙的服务
 *
 */
public class FirewallQuintetServiceImpl extends ApiImpl implements FirewallQuintetService {
	
	public FirewallQuintetServiceImpl() {
		
	}
	
	/**
	 * Add Rule
	 * @param destAddress  destination address
	 * @param destPort     destination port
	 * @param srcAddress   source address
	 * @param srcPort      source port
	 * @param direction    valid values: 0,1
     * @param protocol     the protocols to filter,protocol range: TCP/UDP/ICMP/ALL
     * @param action       the action to process packet, valid values: 0,1
	 * @return             result of rule add ,-1 fail
	 */
	@Override
	public int addFirewallQuintetRule(String destAddress,String destPort,String srcAddress,String srcPort,int direction,String protocol,int action){
		
		// Runs before anything else, so the inherited AccCheck sees every request, including ones
		// that the argument checks below then reject.
		AccCheck();
		
		//非法参数不进行传输
    	//直接输出异常对应的日志
		
		if(direction!=0 && 1!=direction ){
			// Only 0 and 1 pass: direction 2 logs this message and returns -1 before any JSON is
			// built.
			BundleAccessMng.println("Fail to addFirewallQuintetRule because direction is not 0 or 1!");
			return -1;
		}
		
		// Matching uses case-sensitive String.equals, so "tcp" is rejected. A null protocol fails
		// all four comparisons and is rejected too.
		if(!"TCP".equals(protocol) && !"UDP".equals(protocol) && !"ICMP".equals(protocol) && !"ALL".equals(protocol)){
			BundleAccessMng.println("Fail to addFirewallQuintetRule because protocol is not TCP/UDP/ICMP/ALL!");
			return -1;
		}
		
		if(action!=0 && 1!=action ){
			BundleAccessMng.println("Fail to addFirewallQuintetRule because action is not 0 or 1!");
			return -1;
		}
		
		
		 // Stays null unless NativePostPacket returns. Any exception from put or from the native
		 // call is caught and logged, which leaves null, and the check below turns that null into
		 // -1.
		 String returnStr = null;
		 JSONObject jsonObject = JsonUtil.createJSONObject();
		 try {
			 // The key names and the CmdType value form the contract with the native side.
			 // Addresses and ports are forwarded exactly as given, while direction and action go
			 // as numbers.
			 jsonObject.put("CmdType", "ADD_FIREWALLQUINTETRULE");
			 jsonObject.put("destAddress", destAddress);
			 jsonObject.put("destPort", destPort);
			 jsonObject.put("srcAddress", srcAddress);
			 jsonObject.put("srcPort", srcPort);
			 jsonObject.put("direction", direction);
			 jsonObject.put("protocol", protocol);
			 jsonObject.put("action", action);
			 
			 
			 // Only the JSON text crosses to native code. The reply is a string that this method
			 // expects to hold a decimal integer.
			 returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
			 
		 } catch (Exception e) {

			BundleAccessMng.println("Fail to addFirewallQuintetRule!");
			 
		 }
		 
		if(returnStr == null) {
			return -1;
		}
		
		// Integer.valueOf accepts only an optionally signed decimal with no surrounding
		// whitespace. "0" yields 0, while "" or "ok" throws, is printed and leaves -1. So -1
		// covers both a native -1 reply and an unparsable one.
		int result = -1;
		try {
			result = Integer.valueOf(returnStr);
		}catch (final NumberFormatException e) {
	        e.printStackTrace();
		}
		
		return result;
	}

	
	/**
	 * 添加IP至黑名单
	 * @param  AddressListDrop 被阻拦的IP列表，最多100个
	 * @return 返回增加结果，-1为失败。
	 */
	@Override
	public int addBlackIPList(String[] AddressListDrop){
		
		AccCheck();
		
		//非法参数不进行传输
    	//直接输出异常对应的日志
		
		if(null==AddressListDrop){
			// A null array is rejected here, but individual null or malformed entries are not
			// inspected.
			BundleAccessMng.println("Fail to addBlackIPList because AddressListDrop is null!");
			return -1;
		}
		
		// Up to 100 entries are accepted: length 100 passes and 101 returns -1. An empty array
		// passes and is still sent.
		if(AddressListDrop.length>100){
			BundleAccessMng.println("Fail to addBlackIPList because AddressListDrop.length>100!");
			return -1;
		}
	
		
		 String returnStr = null;
		 JSONObject jsonObject = JsonUtil.createJSONObject();
		 try {
			 jsonObject.put("CmdType", "ADD_BLACKIPLIST");
		
			 // The whole array goes under AddressListDrop in one command, so the native side
			 // receives the batch at once.
			 jsonObject.put("AddressListDrop", AddressListDrop);
			 
			 returnStr = NativeJniService.NativePostPacket(jsonObject.toString());

		 } catch (Exception e) {
			 
			 BundleAccessMng.println("Fail to addBlackIPList!");


			 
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
	 * 添加IP至白名单
	 * @param AddressListAccept 允许的IP列表，最多100个
	 * @return 返回增加结果，-1为失败。
	 */
	@Override
	public int   addWhiteIPList(String[] AddressListAccept)
	{
		AccCheck();
		//非法参数不进行传输
    	//直接输出异常对应的日志
		
		if(null==AddressListAccept){
			BundleAccessMng.println("Fail to addWhiteIPList because AddressListAccept is null!");
			return -1;
		}
		
		if(AddressListAccept.length>100){
			BundleAccessMng.println("Fail to addWhiteIPList because AddressListAccept.length>100!");
			return -1;
		}
	
		
		 String returnStr = null;
		 JSONObject jsonObject = JsonUtil.createJSONObject();
		 try {
			 // Mirrors addBlackIPList except for this CmdType and the AddressListAccept key, with
			 // the same null and 100-entry limits.
			 jsonObject.put("CmdType", "ADD_WHITEIPLIST");
		
			 jsonObject.put("AddressListAccept", AddressListAccept);
			 
			 returnStr = NativeJniService.NativePostPacket(jsonObject.toString());

		 } catch (Exception e) {
			 
			 BundleAccessMng.println("Fail to addWhiteIPList!");


			 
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
	 * 按照规则序号删除过滤规则
	 * @param ruleNum        the numberID of rule to be removed,ruleNum,0-10000
	 * @return               -1 fail
	 */
	@Override
	public int deleteFirewallQuintetRule(int ruleNum){
		AccCheck();
		//非法参数不进行传输
    	//直接输出异常对应的日志
		
		if(ruleNum<0 || ruleNum>10000){
			// The accepted range is 0 to 10000 inclusive, so -1 and 10001 are rejected before the
			// native call.
			BundleAccessMng.println("Fail to deleteFirewallQuintetRule because Illegal ruleNum="+ruleNum+" !");
			return -1;
		}
		
		 String returnStr = null;
		 JSONObject jsonObject = JsonUtil.createJSONObject();
		 try {
			 jsonObject.put("CmdType", "DELETE_FIREWALLQUINTETRULE");
		
			 jsonObject.put("ruleNum", ruleNum);
			 returnStr = NativeJniService.NativePostPacket(jsonObject.toString());

		 } catch (Exception e) {

			BundleAccessMng.println("Fail to deleteFirewallQuintetRule!");


			 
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
	 * 根据列表序号删除黑名单
	 * @param ruleNum  序号，0到100
	 * @return 返回删除结果，-1为失败。
	 */
	@Override
	public int  deleteAllBlackIPList (int ruleNum)
	{
		AccCheck();
		//非法参数不进行传输
    	//直接输出异常对应的日志
		
		if(ruleNum<0 || ruleNum>100){
			// Accepts 0 to 100 inclusive: 100 passes and 101 is rejected. The index itself is sent
			// unchanged as ruleNum.
			BundleAccessMng.println("Fail to deleteAllBlackIPList because Illegal ruleNum="+ruleNum+" !");
			return -1;
		}
		
		 String returnStr = null;
		 JSONObject jsonObject = JsonUtil.createJSONObject();
		 try {
			 jsonObject.put("CmdType", "DELETE_ALLBLACKIPLIST");
		
			 jsonObject.put("ruleNum", ruleNum);
			 returnStr = NativeJniService.NativePostPacket(jsonObject.toString());

		 } catch (Exception e) {

			 BundleAccessMng.println("Fail to deleteAllBlackIPList!");


			 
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
	 * 根据列表序号删除白名单
	 * @param ruleNum  序号，0到100
	 * @return 返回删除结果，-1为失败。
	 */
	@Override
	public int deleteAllWhiteIPList(int ruleNum)
	{
		AccCheck();
		//非法参数不进行传输
    	//直接输出异常对应的日志
		
		if(ruleNum<0 || ruleNum>100){
			BundleAccessMng.println("Fail to deleteAllWhiteIPList because Illegal ruleNum="+ruleNum+" !");
			return -1;
		}
		
		 String returnStr = null;
		 JSONObject jsonObject = JsonUtil.createJSONObject();
		 try {
			 // Same request shape as the black-list delete, differing only in this CmdType.
			 jsonObject.put("CmdType", "DELETE_ALLWHITEIPLIST");
		
			 jsonObject.put("ruleNum", ruleNum);
			 returnStr = NativeJniService.NativePostPacket(jsonObject.toString());

		 } catch (Exception e) {

			 BundleAccessMng.println("Fail to deleteAllWhiteIPList!");

			 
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
	 * Takes no arguments, so nothing is validated. It sends only the CmdType and maps a missing or
	 * non-numeric reply to -1.
	 */
	@Override
	public int deleteAllFirewallRule(){
	    AccCheck();
	    
	    String returnStr = null;
	    JSONObject jsonObject = JsonUtil.createJSONObject(); 
	    try {
	    	jsonObject.put("CmdType", "DELETE_ALLFIREWALLRULE");
	    	
	        returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
			
		} catch (Exception e) {

			BundleAccessMng.println("Fail to deleteAllFirewallRule!");

		}
		if (returnStr == null) {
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
	 * 获取被阻拦的全部的IP
	 * @return 返回黑名单IP列表，失败时返回null
	 */
	@Override
	public List<String> getAllBlackIPListInfo()
	{
		AccCheck();
		
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_ALLBLACKIPLISTINFO");
			
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
		} catch (Exception e) {
			
			 BundleAccessMng.println("Fail to getAllBlackIPListInfo!");
			 
		 }
		
		// An empty reply is treated like no reply, so both null and "" make this method return
		// null rather than an empty list.
		if (returnStr != null && !"".equals(returnStr)) {
			
			// A null result here is treated as unparsable reply text: it is logged and null is
			// returned.
			JSONObject jsonResult = JsonUtil.createJSONObject(returnStr);
			
			
			if(jsonResult == null)
			{
				BundleAccessMng.println("Fail to getAllBlackIPListInfo !");
				return null;
			}
			
			// The reply must hold its addresses under the key List. If JsonUtil finds no array
			// there, null is returned.
			JSONArray ipsArray = JsonUtil.getJsonArray(jsonResult, "List");
			
		
			if(ipsArray == null)
			{
				BundleAccessMng.println("Fail to getAllBlackIPListInfo List !");
				return null;
			}
		
			
			// Entries are copied in array order via JsonUtil.getString, so a List of two items
			// gives a two-item result in the same order. An empty List gives an empty list, not
			// null.
			List<String> list = new ArrayList<String>(); 

			for(int i=0;i<ipsArray.length();i++) {
				
				list.add(JsonUtil.getString(ipsArray, i));
			}
			
			
			return list;
		}
		
		return null;
	}
	
	/**
	 * 获取被允许的全部的IP
	 * @return 返回白名单IP列表，失败时返回null
	 */
	@Override
	public List<String> getAllWhiteIPListInfo()
	{
		AccCheck();
		
		// Same flow as getAllBlackIPListInfo, reading the List array from the
		// GET_ALLWHITEIPLISTINFO reply and returning null for a missing, empty or unparsable
		// reply.
		String returnStr = null;
		JSONObject jsonObject = JsonUtil.createJSONObject();
		try {
			jsonObject.put("CmdType", "GET_ALLWHITEIPLISTINFO");
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());
			
		} catch (Exception e) {
			 BundleAccessMng.println("Fail to getAllWhiteIPListInfo!");
		 }
		
		if (returnStr != null && !"".equals(returnStr)) {
			
			JSONObject jsonResult = JsonUtil.createJSONObject(returnStr);
			
			if(jsonResult == null)
			{
				BundleAccessMng.println("Fail to getAllWhiteIPListInfo !");
				return null;
			}
			
			JSONArray ipsArray = JsonUtil.getJsonArray(jsonResult, "List");
			
			
			if(ipsArray == null)
			{
				BundleAccessMng.println("Fail to getAllWhiteIPListInfo List !");
				return null;
			}
		
			
			List<String> list = new ArrayList<String>(); 

			for(int i=0;i<ipsArray.length();i++) {
				
				list.add(JsonUtil.getString(ipsArray, i));
			}
			
			return list;
		}
		return null;
	}
	
	/**
	 * 获取目前已生效的防火墙五元组规则的详细信息
	 * @return 返回防火墙规则配置的信息
	 */
	@Override
	public String getFirewallQuintetRuleInfo()
	{
		AccCheck();
		
		// The reply is returned as raw text without parsing, so the caller gets whatever the
		// native side sent.
		String returnStr = null;
	    JSONObject jsonObject = JsonUtil.createJSONObject();
	    try {
			jsonObject.put("CmdType", "GET_FIREWALLQUINTETRULEINFO");
			returnStr = NativeJniService.NativePostPacket(jsonObject.toString());

		} catch (Exception e) {
        	 BundleAccessMng.println("Fail to getFirewallQuintetRuleInfo!");
		 }
	    
	    // When there is no reply or an empty one, a fallback is built instead of returning null.
	    // org.json's append stores the value inside an array, so the text is {"Result":[-1]}.
	    if (returnStr == null || "".equals(returnStr)) {
	        JSONObject jsonResult = JsonUtil.createJSONObject(); 
			jsonResult.append("Result", -1);
			returnStr = jsonResult.toString();
	    } 
	    return returnStr;
	}
	
}
