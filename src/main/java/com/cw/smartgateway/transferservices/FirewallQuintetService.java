/*
 * Declares add, delete and read operations for firewall rules and for white and black IP lists.
 * Every add and delete returns an int. Rule info comes back as one String, while each IP list
 * comes back as a List of Strings.
 */
package com.cw.smartgateway.transferservices;

import java.util.List;

public interface FirewallQuintetService {
	public int addFirewallQuintetRule(String startIP, String endIP,
			String destIP, String destPort, int protocol, String priority,
			int status);

	public int addWhiteIPList(String[] ipArray);

	public int addBlackIPList(String[] ipArray);

	public int deleteFirewallQuintetRule(int i);

	public int deleteAllWhiteIPList(int i);

	public int deleteAllBlackIPList(int i);

	public String getFirewallQuintetRuleInfo();

	public List<String> getAllWhiteIPListInfo();

	public List<String> getAllBlackIPListInfo();

	public int deleteAllFirewallRule();

}
