package com.cw.smartgateway.addressservices;

public interface LANIPInfoQueryService {
	/**
	 * This method is for querying Lan Host Ip informations
	 * @return return the gateway IP, netmask, failed to return a JSON
	 *  object with Result -1
	 */
	public String getLANHostIP();
	
	/**
	 * This method is for querying LAN DHCP information
	 * @return Return DHCPServer enabled, IP range , The number of client 
	 *  leases, fail to return a JSON object with Result -1
	 */
	public String getLANDHCPInfo();
}
