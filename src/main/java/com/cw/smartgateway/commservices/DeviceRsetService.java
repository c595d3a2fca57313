/*
 * Declares reset, factory reset and scheduled-restart management, including listing, removing by
 * index and enabling or disabling restart schedules.
 */
package com.cw.smartgateway.commservices;

public interface DeviceRsetService{
	public int reset();
	public int factoryReset();
	public int scheduledRestart(boolean weeklyflag, String starttime, String weekes); 
	public String getScheduledRestart();
	public int removeScheduledRestart(int index);
	public int setScheduledRestartStatus(boolean enable);
}
