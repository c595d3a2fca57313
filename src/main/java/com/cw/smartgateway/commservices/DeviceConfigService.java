/*
 * Declares device settings calls: LED switch, device and product identifiers and keys, and
 * dual-band fusion, with int-status setters and boolean getters.
 */
package com.cw.smartgateway.commservices;

public interface DeviceConfigService{
	public int setLedSwitch(boolean enableState);
	public int setDeviceID(String deviceID);
	public int setDeviceSKey(String deviceSKey);
	public int setProductKey(String productKey);
	public int setProductSKey(String productSKey);
	public boolean getLedSwitch();
	public boolean isDualBandFusionEnabled();
	public int setDualBandFusion(boolean enableState);
}
