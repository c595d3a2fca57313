/* Stand-in for the gateway platform's management bundle (com.chinamobile.smartgateway.mangement), which no registry serves. */
package com.chinamobile.smartgateway.mangement.apiright;

public class zxiclog {
	public static void println(String msg) {
		BundleAccessMng.println(msg);
	}
}
