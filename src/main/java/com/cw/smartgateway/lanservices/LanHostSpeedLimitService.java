/*
 * Declares setting upload and download speed limits for one host by MAC.
 */
package com.cw.smartgateway.lanservices;

/***
 * SET_LANHOSTSPEEDLIMIT
*/
public interface LanHostSpeedLimitService
{
   public int setLANHostSpeedLimit(String hostMAC, int upSpeed, int downSpeed);
}
