/*
 * Restarts the last bundle Gateway installed against scripted device replies. The tests check the
 * API list it pushes, the per-app rights it fetches on start and drops on stop, that firewall
 * services depend on the region code property, and the output of the USB uevent sample program.
 */
package com.cw.smartgateway;

import static com.cw.smartgateway.Gateway.OUT;
import static com.cw.smartgateway.Gateway.apiBundle;
import static com.cw.smartgateway.Gateway.call;
import static com.cw.smartgateway.Gateway.ctx;
import static com.cw.smartgateway.Gateway.replies;
import static com.cw.smartgateway.Gateway.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

/** The bundle's start and stop, the API rights it reads from the device, and the uevent sample program. */
public class BundleLifecycleTest {
	private static final String FIREWALL = "com.cw.smartgateway.transferservices.FirewallURLService";

	/**
	 * Stop then start, so the bundle reruns its startup against the current reply file and system
	 * properties.
	 */
	private static void restart() throws Exception {
		apiBundle.stop();
		apiBundle.start();
	}

	@Test
	public void startPushesApiListAndAppliesRightsStopDropsThem() throws Exception {
		// The device lists one app, json, and answers its rights query with {"x":1}, which start
		// is expected to log.
		replies("GET_BUNDLE_LIST {\"BundleNum\":1,\"BUNDLE_00\":\"json\"}", "GET_BUNDLE_API {\"x\":1}");
		restart();
		JSONObject apiList = sent("SET_BUNDLE_APILIST");
		assertEquals(45, apiList.getInt("api_count"));
		assertEquals("com.cw.smartgateway.transferservices.FirewallQuintetService", apiList.getString("api_2c"));
		assertNotNull(sent("GET_BUNDLE_LIST"));
		assertEquals("json", sent("GET_BUNDLE_API").getString("Bundlename"));
		assertTrue(OUT.toString().contains("updateApiRight json = {\"x\":1}"));
		// Clearing the log leaves only what stop sends, so the DEL_BUNDLE_API match below comes
		// from stop.
		OUT.reset();
		apiBundle.stop();
		assertEquals("json", sent("DEL_BUNDLE_API").getString("Bundlename"));
		// Started again so later tests find the services registered.
		apiBundle.start();
	}

	@Test
	public void firewallServicesOnlyForRegion300() throws Exception {
		replies();
		// With an empty region code, the restarted bundle must register no firewall service, and
		// getAllServiceReferences returns null when nothing matches.
		System.setProperty("smartgateway.regioncode", "");
		try {
			restart();
			assertNull(ctx.getAllServiceReferences(FIREWALL, null));
		} finally {
			// Restored in finally, with a restart, so the rest of the suite sees the firewall
			// services even if the assertion above fails.
			System.setProperty("smartgateway.regioncode", "300");
			restart();
		}
		assertNotNull(ctx.getAllServiceReferences(FIREWALL, null));
	}

	@Test
	public void bundleRightsFromDevice() throws Exception {
		replies("GET_BUNDLE_LIST {\"BundleNum\":2,\"BUNDLE_00\":\"app.a\",\"BUNDLE_01\":\"app.b\"}",
				"GET_BUNDLE_API {\"api.on\":1,\"api.off\":0}");
		// A fresh manager instance loaded through the bundle's class loader.
		Object mng = apiBundle.loadClass("com.cw.smartgateway.apiright.BundleAccessMngImpl").newInstance();
		call(mng, "appendApi", "api.on");
		call(mng, "appendApi", "api.off");
		// The reply file holds one GET_BUNDLE_API answer, so both listed apps get the same flags:
		// 1 enables an API and 0 disables it.
		call(mng, "initBundleC");
		for (String app : new String[] {"app.a", "app.b"}) {
			Object access = call(mng, "getBundle", app);
			assertEquals(true, call(access, "isApiEnable", "api.on"));
			assertEquals(false, call(access, "isApiEnable", "api.off"));
		}
		// An app absent from the device list has no entry at all.
		assertNull(call(mng, "getBundle", "app.c"));
	}

	@Test
	public void usbUeventSample() {
		OUT.reset();
		com.cw.smartgateway.deviceservice.usbserviceimpl.Test.main(new String[0]);
		String out = OUT.toString();
		assertTrue(out.contains("key_values = [add, /devices/platform/faraday-ehci.0/usb1/1-1/1-1:1.0/host1/target1:0:0/"
				+ "1:0:0:0/scsi_device/1:0:0:0, scsi_device, null, null, null, null, null, null, null, null, null, null, null, 404]"));
		assertTrue(out.contains("filter_result = 0"));
	}
}
