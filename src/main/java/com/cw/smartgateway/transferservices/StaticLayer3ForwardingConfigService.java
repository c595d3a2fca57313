/*
 * Declares adding static routes, IPv4 by destination, mask, gateway and WAN and IPv6 by
 * destination, prefix length and next hop, and deleting each by index.
 */
package com.cw.smartgateway.transferservices;

public interface StaticLayer3ForwardingConfigService {
	public int addLayer3ForwardingStatic(String desIP, String subNetMask,
			String gateWay, String wan);

	public int deleteLayer3ForwardingStatic(int index);

	public int addIPv6Layer3ForwardingStatic(String destIP,
			String prefixLength, String nextHop);

	public int deleteIPv6Layer3ForwardingStatic(int index);

}
