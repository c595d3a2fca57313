/*
 * Declares getters returning device identity strings and default network and web credentials, plus
 * a device password, all as strings.
 */
package com.cw.smartgateway.commservices;

public interface DeviceSecretInfoQueryService{
	public String getDeviceManufacturerOUI(); 
	public String getDeviceSerialNumber();
	public String getDeviceDefaultWebPassword();
	public String getDeviceDefaultSSID1Name();
	public String getDeviceDefaultSSID1Password();
	public String getDevicePassword();
}
