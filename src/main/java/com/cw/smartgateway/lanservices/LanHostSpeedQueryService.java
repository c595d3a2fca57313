/*
 * Declares a query that returns one host's speed as a string, keyed by MAC.
 */
package com.cw.smartgateway.lanservices;

/***
 * GET_LANHOSTSPEED
 */
public interface LanHostSpeedQueryService
{
   public String getLANHostSpeed(String hostMAC);
}
