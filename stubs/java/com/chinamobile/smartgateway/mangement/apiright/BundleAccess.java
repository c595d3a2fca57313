/* Stand-in for the gateway platform's management bundle (com.chinamobile.smartgateway.mangement), which no registry serves. */
package com.chinamobile.smartgateway.mangement.apiright;

import java.util.HashMap;
import java.util.Map;

public class BundleAccess {
	private String bundleName;
	private Map<String, Boolean> api_enable = new HashMap<String, Boolean>();

	public BundleAccess(String bundleName) {
		this.bundleName = bundleName;
	}

	public String getBundleName() {
		return bundleName;
	}

	public void EnableApi(String api, boolean enable) {
		api_enable.put(api, enable);
	}

	// an api without a flag of its own is enabled
	public boolean isApiEnable(String api) {
		Boolean enable = api_enable.get(api);
		return enable == null || enable.booleanValue();
	}

	public void DefaultAll() {
		api_enable.clear();
	}
}
