/*
 * Declares string-returning info and statistics queries for the LAN Ethernet port at an index.
 */
package com.cw.smartgateway.lanservices;

public interface EthQueryService
{
   /***
    * GET_LANETHERNETINFO
    */
   public String getLANEthernetInfo(int portIndex);

   /***
    * GET_LANETHERNETSTATS
    */
   public String getLANEthernetStats(int portIndex);


}
