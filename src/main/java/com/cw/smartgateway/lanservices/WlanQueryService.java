/*
 * Declares WLAN read queries, keyed either by an SSID index or by a radio string: SSID info and
 * stats, WPS status, radio info, hardware switch state, neighbors, host info and guest SSID info.
 * Most return strings; WPS status returns an int and the hardware switch a boolean.
 */
package com.cw.smartgateway.lanservices;

public interface WlanQueryService
{

   public String getWLANSSIDInfo(int ssidIndex);

   public String getWLANSSIDStats(int ssidIndex);

	
   public String getWifiVersion();

   /**
    * Returns an int, unlike the string-returning SSID info and stats queries.
    */
   public int getWLANWPSStatus(int ssidIndex);

 
   public boolean getWLANHardwareSwitch(String radio);
   

   public String getWLANRadioInfo(String radio);   


   /**
    * Neighbor lookup on a radio narrowed to a single SSID string.
    */
   public String getWLANNeighbor(String radio, String ssid);


   /**
    * Overload without an SSID, taking only the radio.
    */
   public String getWLANNeighbor(String radio);


   /*******************************************************************************
    * GET WLANNEIGHBOR BY NAME 
    *********************************************************************************/  
   public String getWLANNeighborByName(String radio, String[] ssidName);

   
   /*******************************************************************************
    * GET WLAN HOST INFO
    *********************************************************************************/  
   public String getWLANHostInfo(String[] hostWlanMAC);
  
   /*******************************************************************************
    * GET GUEST SSID INFO
    *********************************************************************************/  
   public String getGuestSSIDInfo();
}
