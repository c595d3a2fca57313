/* Stand-in for the gateway platform's management bundle (com.chinamobile.smartgateway.mangement), which no registry serves.
 * It is that bundle's activator, so that it has a BundleContext of its own. */
package com.chinamobile.smartgateway.mangement.bundlemanage;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class BundleManage implements BundleActivator {
	// the region code setting: a framework or system property
	public static final String REGION_CODE = "smartgateway.regioncode";
	private static BundleContext context;

	public void start(BundleContext bundleContext) {
		context = bundleContext;
	}

	public void stop(BundleContext bundleContext) {
		context = null;
	}

	public static String getCountryCode() {
		String code = context.getProperty(REGION_CODE);
		return code == null ? "" : code;
	}

	public static Bundle getBundleByName(String symbolicName) {
		for (Bundle bundle : context.getBundles()) {
			if (symbolicName.equals(bundle.getSymbolicName())) {
				return bundle;
			}
		}
		return null;
	}
}
