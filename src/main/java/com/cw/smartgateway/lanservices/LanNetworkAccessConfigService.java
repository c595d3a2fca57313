/*
 * Declares the LAN access-control operations an implementation must provide: a MAC filter mode,
 * add and delete for a blacklist, a storage blacklist and a trust list, and a start and end time
 * for hosts. Hosts are given as arrays of MAC address strings. Every method returns an int whose
 * meaning the implementation defines.
 */
package com.cw.smartgateway.lanservices;

/**
 * Each list has its own add and delete pair taking the same String array, so one call can cover
 * several hosts; times are plain strings whose format is not fixed here.
 */
public interface LanNetworkAccessConfigService
{
   /**
    * The mode is a bare int with no named constants here, so the implementation defines which
    * values are accepted.
    */
   public int setMacFilterMode(int mode);


   /*******************************************************************************
    * Add Lan Host to Blacklist
    *********************************************************************************/
   public int addLANHostToBlackList(String[] hostMAC);

   /*******************************************************************************
    * Delete Lan Host from Blacklist
    *********************************************************************************/
   public int deleteLANHostFromBlackList(String[] hostMAC);

   /*******************************************************************************
    * Add Lan Host to Storage Blacklist
    *********************************************************************************/
   public int addLANHostToStorageBlackList(String[] hostMAC);

   /*******************************************************************************
    * Delete Lan Host from Storage Blacklist
    *********************************************************************************/
   public int deleteLANHostFromStorageBlackList(String[] hostMAC);

   /*******************************************************************************
    * Add Lan Host to Trustlist
    *********************************************************************************/
   public int addLANHostToTrustList(String[] hostMAC);
 
   /*******************************************************************************
    * Delete Lan Host from Trustlist
    *********************************************************************************/
   public int deleteLANHostFromTrustList(String[] hostMAC);

 
   /*******************************************************************************
    * Set Limittime Lan Host
    *********************************************************************************/
   public int setLimitTimeLANHost(String[] hostMAC, String startTime, String endTime);   

}
