/* Stand-in for the gateway platform's management bundle (com.chinamobile.smartgateway.mangement), which no registry serves. */
package com.chinamobile.smartgateway.mangement.AbsConfigParament;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;

import org.osgi.framework.BundleContext;

public abstract class AbsConfigParament {
	public AbsConfigParament(BundleContext context) {
	}

	// hands a message to the platform for the named bundle
	public void configParamentApi(String bundleName, String message, String msgId, boolean isOnuMsg) {
		BundleAccessMng.println("configParamentApi " + bundleName + " " + msgId + (isOnuMsg ? " onu: " : ": ") + message);
	}
}
