package com.cw.smartgateway.addressservices;

public interface LANIPConfigService {
	/**
	 * This method is for setting Lan Host Ip informations
	 * @param localIP String, must not null, The LAN IP address of the gateway
	 * @param submask String, must not null, subnet mask of the gateway
	 * @return if the set IP address returns 0, otherwise it returns -1
	 */
	public int setLANHostIP(String localIP, String submask);
	
	/**
	 * This method is for setting LAN DHCP information
	 * @param enableDHCPServer String, must not null, enable or disable the DHCP service
	 * @param DHCPStartIP String, must not null, DHCP the starting address of the service
	 * @param DHCPEndIP String, must not null, DHCP end address of the service
	 * @param DHCPDuration int, must not null, DHCP the lease period of service
	 * @return if setting succeed, it raturns 0,otherwise it returns -1
	 */
	public int setLANDHCPInfo(String enableDHCPServer, String DHCPStartIP,String DHCPEndIP, int DHCPDuration);
}
