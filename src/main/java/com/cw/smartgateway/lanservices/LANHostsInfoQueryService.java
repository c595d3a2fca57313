/*
 * Declares LAN host queries by MAC list, interface or class, plus the gateway name, MAC filter
 * mode, host stats and speed-limit info.
 */
package com.cw.smartgateway.lanservices;

public interface LANHostsInfoQueryService
{
   public String getGatewayName();

   public String getLANHostInfoByMAC(String[] hostMAC);

   public String getLANHostInfoByInterface(String ConnectInterface);

   public int getMacFilterMode();
   
   public String getLANHostInfoByClass(String hostClass);

   public String getLANHostStats(String[] hostMAC);

   public String getLANHostSpeedLimitInfo(String[] hostMAC);
}
