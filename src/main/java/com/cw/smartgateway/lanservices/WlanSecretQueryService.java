/*
 * Declares a query for the password of the SSID at an index.
 */
package com.cw.smartgateway.lanservices;

public interface WlanSecretQueryService
{ 
   public String getWLANSSIDPassword(int ssidIndex);
}
