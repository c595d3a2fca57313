/*
 * Declares parameterless queries for VLAN binding, configured and current IPv4 and IPv6 static
 * forwarding, and IPTV status, each returning a String.
 */
package com.cw.smartgateway.transferservices;

public interface TransferQueryService {
	public String getVLANBindInfo();
	public String getLayer3ForwardingStaticConfigInfo();
	public String getIPv6Layer3ForwardingStaticConfigInfo();
	public String getLayer3ForwardingCurrent();
	public String getIPv6Layer3ForwardingCurrent();
	public String getIPTVStatus();
}
