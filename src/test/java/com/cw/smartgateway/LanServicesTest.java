/*
 * Runs each LAN, Ethernet, host and WLAN service method once through Gateway.job, then checks what
 * two WLAN calls return on an empty device reply. job's String scan never checks array arguments,
 * so one test reads the host MAC array back from the last sent command.
 */
package com.cw.smartgateway;

import static com.cw.smartgateway.Gateway.answered;
import static com.cw.smartgateway.Gateway.job;
import static com.cw.smartgateway.Gateway.service;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LanServicesTest {
	private static final String P = "lanservices.";
	/**
	 * Shared MAC list. When it is the only argument it is cast to Object, because Java varargs
	 * would spread a bare String[] into two separate arguments and match a two-parameter method.
	 */
	private static final String[] MACS = {"mac-1", "mac-2"};

	@Test
	public void ethConfigService() {
		Object s = service(P + "EthConfigService");
		job(s, "SET_LANETHERNETENABLE", "setLANEthernetEnable", 3, true);
		job(s, "SET_LANETHERNETMAXBITRATE", "setLANEthernetMaxBitRate", 3, "rate-2");
		job(s, "SET_LANETHERNETDUPLEXMODE", "setLANEthernetDuplexMode", 3, "mode-2");
	}

	@Test
	public void ethQueryService() {
		Object s = service(P + "EthQueryService");
		job(s, "GET_LANETHERNETINFO", "getLANEthernetInfo", 3);
		job(s, "GET_LANETHERNETSTATS", "getLANEthernetStats", 3);
	}

	@Test
	public void lanHostsInfoQueryService() {
		Object s = service(P + "LANHostsInfoQueryService");
		job(s, "GET_GATEWAYNAME", "getGatewayName");
		job(s, "GET_LANHOSTINFOBYMAC", "getLANHostInfoByMAC", (Object) MACS);
		job(s, "GET_LANHOSTINFOBYINTERFACE", "getLANHostInfoByInterface", "if-1");
		job(s, "GET_MACFILTERMODE", "getMacFilterMode");
		job(s, "GET_LANHOSTINFOBYCLASS", "getLANHostInfoByClass", "class-1");
		job(s, "GET_LANHOSTSTATS", "getLANHostStats", (Object) MACS);
		job(s, "GET_LANHOSTSPEEDLIMITINFO", "getLANHostSpeedLimitInfo", (Object) MACS);
	}

	@Test
	public void lanHostSpeedLimitService() {
		job(service(P + "LanHostSpeedLimitService"), "SET_LANHOSTSPEEDLIMIT", "setLANHostSpeedLimit", "mac-1", 4, 5);
	}

	@Test
	public void lanHostSpeedQueryService() {
		job(service(P + "LanHostSpeedQueryService"), "GET_LANHOSTSPEED", "getLANHostSpeed", "mac-1");
	}

	@Test
	public void lanNetworkAccessConfigService() {
		Object s = service(P + "LanNetworkAccessConfigService");
		job(s, "SET_MACFILTERMODE", "setMacFilterMode", 3);
		job(s, "ADD_LANHOSTTOBLACKLIST", "addLANHostToBlackList", (Object) MACS);
		job(s, "DELETE_LANHOSTFROMBLACKLIST", "deleteLANHostFromBlackList", (Object) MACS);
		job(s, "ADD_LANHOSTTOSTORAGEBLACKLIST", "addLANHostToStorageBlackList", (Object) MACS);
		job(s, "DELETE_LANHOSTFROMSTORAGEBLACKLIST", "deleteLANHostFromStorageBlackList", (Object) MACS);
		job(s, "ADD_LANHOSTTOTRUSTLIST", "addLANHostToTrustList", (Object) MACS);
		job(s, "DELETE_LANHOSTFROMTRUSTLIST", "deleteLANHostFromTrustList", (Object) MACS);
		// No cast is needed here, since varargs only spreads an array passed as the sole argument.
		job(s, "SET_LIMITTIMELANHOST", "setLimitTimeLANHost", MACS, "start-2", "end-3");
		// sent() returns the last logged command, the one from setLimitTimeLANHost, and its
		// hostMAC array must keep both MACs in order.
		assertEquals("[\"mac-1\",\"mac-2\"]", Gateway.sent().getJSONArray("hostMAC").toString());
	}

	@Test
	public void lanNetworkNameConfigService() {
		Object s = service(P + "LanNetworkNameConfigService");
		job(s, "SET_GATEWAYNAME", "setGatewayName", "name-1");
		job(s, "SET_LANHOSTNAME", "setLANHostName", "mac-1", "name-2");
		job(s, "SET_REMOVEHOST", "removeHosts", "mac-1");
	}

	@Test
	public void wlanConfigService() {
		Object s = service(P + "WlanConfigService");
		job(s, "SET_WLANSSIDSWITCH", "setWLANSSIDSwitch", 3, true);
		// The SSID name, mode and password strings must all appear in the sent command; the index
		// 3 is not checked.
		job(s, "SET_WLANSSIDSECURITY", "setWLANSSIDSecurity", 3, "ssid-2", "mode-3", "pass-4");
		job(s, "SET_WLANSSIDADVERTISEMENT", "setWLANSSIDAdvertisement", 3, true);
		job(s, "SET_WLANHARDWARESWITCH", "setWLANHardwareSwitch", "radio-1", true);
		job(s, "SET_WLANSTANDARD", "setWLANStandard", "radio-1", "std-2");
		job(s, "SET_WLANRADIOCHANNEL", "setWLANRadioChannel", "radio-1", 4);
		job(s, "SET_WLANRADIOPOWER", "setWLANRadioPower", "radio-1", 4);
		job(s, "SET_WLANRADIOFREQUENCYWIDTH", "setWLANRadioFrequencyWidth", "radio-1", "width-2");
		job(s, "START_WLANWPS", "startWLANWPS", 3);
		job(s, "STOP_WLANWPS", "stopWLANWPS", 3);
		job(s, "ADD_WLANGUESTSSID", "addWLANGuestSSID", 3);
		job(s, "DELETE_WLANGUESTSSID", "deleteWLANGuestSSID", 3);
		job(s, "SET_WLANGUESTPORTISOLATION", "setWLANGuestPortIsolation", 3, true);
		job(s, "SET_WLANGUESTDURATION", "setWLANGuestDuration", 3, 4);
	}

	@Test
	public void wlanQueryService() {
		Object s = service(P + "WlanQueryService");
		job(s, "GET_WLANSSIDINFO", "getWLANSSIDInfo", 3);
		job(s, "GET_WLANSSIDSTATS", "getWLANSSIDStats", 3);
		job(s, "GET_WIFIVERSION", "getWifiVersion");
		job(s, "GET_WLANWPSSTATUS", "getWLANWPSStatus", 3);
		job(s, "GET_WLANHARDWARESWITCH", "getWLANHardwareSwitch", "radio-1");
		job(s, "GET_WLANRADIOINFO", "getWLANRadioInfo", "radio-1");
		// job matches methods by name and argument count. With two arguments getWLANNeighbor sends
		// GET_WLANNEIGHBOR; the one-argument form below sends GET_WLANNEIGHBOR_OLD.
		job(s, "GET_WLANNEIGHBOR", "getWLANNeighbor", "radio-1", "scan-2");
		job(s, "GET_WLANNEIGHBOR_OLD", "getWLANNeighbor", "radio-1");
		// Only radio-1 is checked; the SSID array is passed through unexamined.
		job(s, "GET_WLANNEIGHBORBYNAME", "getWLANNeighborByName", "radio-1", new String[] {"ssid-2"});
		job(s, "GET_WLANHOSTINFO", "getWLANHostInfo", (Object) MACS);
		job(s, "GET_GUESTSSIDINFO", "getGuestSSIDInfo");
	}

	@Test
	public void wlanSecretQueryService() {
		job(service(P + "WlanSecretQueryService"), "GET_WLANSSIDPASSWORD", "getWLANSSIDPassword", 3);
	}

	@Test
	public void wlanEmptyAnswers() {
		// With an empty reply, the int setter answers -1 and the boolean query answers false.
		assertEquals(-1, answered("", service(P + "WlanConfigService"), "START_WLANWPS", "startWLANWPS", 1));
		assertEquals(false, answered("", service(P + "WlanQueryService"), "GET_WLANHARDWARESWITCH",
				"getWLANHardwareSwitch", "2.4G"));
	}
}
