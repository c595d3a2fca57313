/*
 * Declares VPN on and off and status queries returning Strings, plus adding or removing
 * destination IP arrays tagged by an int type.
 */
package com.cw.smartgateway.transferservices;

public interface L2TPVPNService {
	public String vpnOn(String name, String passwd, String host);

	public String vpnOff(String host);

	public String getVpnStatCmd();

	public String getConnectedIpList();

	public int addVpnDestIP(String[] ipArray,int type);
	
	public int deleteVpnDestIP(String[] ipArray,int type);

}
