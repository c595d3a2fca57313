/*
 * Declares URL firewall rule handling: single rules or a rule list given as one string are added,
 * removed by index or all at once, and read back as a String.
 */
package com.cw.smartgateway.transferservices;

public interface FirewallURLService {
	public int addFirewallURLRule(String name, String value, int type);

	public int addFirewallURLRuleList(String ruleString);

	public int deleteFirewallURLRule(int index);

	public int deleteFirewallURLRuleList(int index);
	
	public int deleteAllFirewallURLRule();

	public String getFirewallURLRuleInfo();
}
