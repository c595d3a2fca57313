/* Stand-in for the gateway platform's management bundle (com.chinamobile.smartgateway.mangement), which no registry serves. */
package com.chinamobile.smartgateway.mangement.apiright;

import org.osgi.framework.Bundle;

public class BundleApiCmd {
	public static void updateApiRight(Bundle bundle, String apiRight) {
		BundleAccessMng.println("updateApiRight " + bundle.getSymbolicName() + " = " + apiRight);
	}
}
