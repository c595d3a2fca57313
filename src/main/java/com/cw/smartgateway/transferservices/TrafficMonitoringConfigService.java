/*
 * Declares adding and removing arrays of monitoring destination addresses, each call also taking
 * an OSGi BundleContext, and reading them back as a String.
 */
package com.cw.smartgateway.transferservices;

import org.osgi.framework.BundleContext;

public interface TrafficMonitoringConfigService {
	public int deleteTrafficMonitoringDestAddress(String[] destAddress,BundleContext context);
	
	public int addTrafficMonitoringDestAddress(String[] destAddress,BundleContext context);
	
	public String getTrafficMonitoringDestAddressInfo();
}
