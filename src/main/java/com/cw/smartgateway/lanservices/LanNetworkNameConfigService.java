/*
 * Declares setters for gateway and host names, plus host removal by MAC.
 */
package com.cw.smartgateway.lanservices;

public interface LanNetworkNameConfigService
{
   public int setGatewayName(String gatewayName);

   public int setLANHostName(String hostMAC, String hostName);


   public int removeHosts(String hostMAC);
   
}
