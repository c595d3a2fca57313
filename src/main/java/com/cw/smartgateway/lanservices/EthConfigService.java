/*
 * Declares setters for the enable state, maximum bit rate and duplex mode of an indexed LAN
 * Ethernet port.
 */
package com.cw.smartgateway.lanservices;

public interface EthConfigService
{
   public int setLANEthernetEnable(int portIndex, boolean enable);

   public int setLANEthernetMaxBitRate(int portIndex, String maxBitRate);

   public int setLANEthernetDuplexMode(int portIndex, String duplexMode);
}
