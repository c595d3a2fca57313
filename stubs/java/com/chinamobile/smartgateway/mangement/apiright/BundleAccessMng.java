/* Stand-in for the gateway platform's management bundle (com.chinamobile.smartgateway.mangement), which no registry serves. */
package com.chinamobile.smartgateway.mangement.apiright;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BundleAccessMng {
	protected ArrayList<String> api_name_list = new ArrayList<String>();
	private Map<String, BundleAccess> bundle_list = new LinkedHashMap<String, BundleAccess>();

	public abstract void setApiListC();

	public abstract void initBundleC();

	public abstract void delBundleAccessC(String BundleName);

	public void appendApi(String api) {
		api_name_list.add(api);
	}

	public BundleAccess appendBundle(String bundleName) {
		BundleAccess access = new BundleAccess(bundleName);
		bundle_list.put(bundleName, access);
		return access;
	}

	public BundleAccess getBundle(String bundleName) {
		return bundle_list.get(bundleName);
	}

	public void delAllBundle() {
		for (String bundleName : bundle_list.keySet()) {
			delBundleAccessC(bundleName);
		}
		bundle_list.clear();
	}

	public void updateBundleInfo() {
		println("updateBundleInfo: " + bundle_list.size() + " bundles kept");
	}

	public void startBundle() {
		println("startBundle: " + api_name_list.size() + " apis, " + bundle_list.size() + " bundles");
	}

	public static void println(String msg) {
		System.out.println(msg);
	}

	public static void println() {
		System.out.println();
	}
}
