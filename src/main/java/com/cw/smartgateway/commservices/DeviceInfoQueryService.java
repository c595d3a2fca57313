/*
 * Declares gateway queries that CommServicesTest sends to the device, each as a GET_ command of
 * its own. They cover identity and key strings, MAC, uptime, LED state, platform and API info,
 * CPU, RAM and flash occupancy, and lookups by protocol or app name.
 */
package com.cw.smartgateway.commservices;

public interface DeviceInfoQueryService{
	public int getMaxAllowedUsers();
	public String getDeviceInfo();
	public String getDeviceID();
	public String getDeviceSKey();
	public String getProductKey();
	public String getProductSKey();
	public String getType();
	public String getDeviceMAC();
	public int getDeviceUpTime();
	public int getLedStatus();
	public String getOSGiInfo();
	public String getJVMInfo();
	public String getAPIVersion();
	public int getCPUOccupancyRate();
	public int getRAMOccupancyRate();
	public String getExceptionInfo();
	public int getFlashOccupancyRate();
	public String getWarningInfo();
	public String getUsingLocalPortNum(String protocol);
	public String getAppInfoByName(String appName);
}
