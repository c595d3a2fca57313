/*
 * Declares forwarding rules that link a destination IP to WAN and LAN addresses and ports with a
 * status; they are deleted by index or cleared and listed as a String.
 */
package com.cw.smartgateway.transferservices;

public interface TrafficForwardService {
	public int addForwardRule(String destIP, String wanIP, String wanPort,
			String lanPort, String lanIP, int status);

	public int deleteForwardRule(int index);
	
	public int deleteAllForwardRule();

	public String getForwardRuleInfo();
}
