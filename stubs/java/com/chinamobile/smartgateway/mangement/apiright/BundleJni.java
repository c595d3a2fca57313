/* Stand-in for the gateway platform's management bundle (com.chinamobile.smartgateway.mangement), which no registry serves. */
package com.chinamobile.smartgateway.mangement.apiright;

public abstract class BundleJni {
	public abstract String JsonSend(String JsonCmd);
}
