/*
 * Declares the WLAN settings an app can change: switch, security, advertisement, WPS and guest
 * SSIDs per SSID index, and switch, standard, channel, power and width per radio type. Every
 * method returns an int, and LanServicesTest expects the device's numeric answer to come back
 * unchanged.
 */
package com.cw.smartgateway.lanservices;

public interface WlanConfigService
{
   public int setWLANSSIDSwitch(int ssidIndex, boolean enable);

   public int setWLANSSIDSecurity(int ssidIndex, String SSIDName, String encryptionMode, String passwrod);

   public int setWLANSSIDAdvertisement(int ssidIndex, boolean SSIDAdvertisementEnabled);

   public int setWLANHardwareSwitch(String radioType, boolean Switch);

   public int setWLANStandard(String radioType, String standard);

   public int setWLANRadioChannel(String radioType, int channel);

   public int setWLANRadioPower(String radioType, int transmitPower);

   public int setWLANRadioFrequencyWidth(String radioType, String frequencyWidth);

   /**
    * LanServicesTest expects -1 from this call when the device reply is empty.
    */
   public int startWLANWPS(int ssidIndex);

   public int stopWLANWPS(int ssidIndex);

   public int addWLANGuestSSID(int guestSsidIndex);

   public int deleteWLANGuestSSID(int guestSsidIndex);

   public int setWLANGuestPortIsolation(int guestSsidIndex, boolean portIsolation);

   public int setWLANGuestDuration(int guestSsidIndex, int duration);
}
