/*
 * Declares HTTP traffic processing rules. A rule is added from a name, protocol, filter type,
 * parameter, url, type and value arrays and an OSGi BundleContext; rules are then deleted by index
 * or cleared, and their info is read as a String.
 */
package com.cw.smartgateway.transferservices;

import org.osgi.framework.BundleContext;

public interface TrafficDetailProcessService {
	public int addHTTPTrafficProcessRule(String name, int protocol,
			String filterType, String param, String[] urls, String[] type,
			String[] values, BundleContext context);

	public int deleteHTTPTrafficProcessRule(int index);
	
	public int deleteAllHTTPTrafficProcessRule();

	public String getHTTPTrafficProcessRuleInfo();
}
