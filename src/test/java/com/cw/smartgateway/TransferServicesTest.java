/*
 * Runs each routing, VPN, traffic, VLAN and firewall service method through Gateway.job. It then
 * probes the firewall services' argument limits with refused and their fallback values with
 * answered. The firewall services are registered only while the smartgateway.regioncode property
 * is 300; Gateway sets that before starting the bundles, and BundleLifecycleTest restores it after
 * its region test.
 */
package com.cw.smartgateway;

import static com.cw.smartgateway.Gateway.answered;
import static com.cw.smartgateway.Gateway.ctx;
import static com.cw.smartgateway.Gateway.job;
import static com.cw.smartgateway.Gateway.refused;
import static com.cw.smartgateway.Gateway.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

/** Routing, traffic, VLAN and firewall services (the firewall ones under region code 300). */
public class TransferServicesTest {
	private static final String P = "transferservices.";
	/**
	 * A String[], not a String, so job never looks for its items in the sent command.
	 */
	private static final String[] LIST = {"item-1", "item-2"};

	@Test
	public void l2tpVpnService() {
		Object s = service(P + "L2TPVPNService");
		job(s, "L2TP_VPN_ON", "vpnOn", "server-1", "user-2", "pass-3");
		job(s, "L2TP_VPN_OFF", "vpnOff", "server-1");
		job(s, "L2TP_VPN_STAT_GET", "getVpnStatCmd");
		job(s, "L2TP_VPN_CONNTECTED_IP_LIST_GET", "getConnectedIpList");
		// Because another argument follows, LIST is passed as one array parameter without a cast.
		job(s, "L2TP_VPN_DEST_IP_ADD", "addVpnDestIP", LIST, 4);
		job(s, "L2TP_VPN_DEST_IP_DEL", "deleteVpnDestIP", LIST, 4);
	}

	@Test
	public void staticLayer3ForwardingConfigService() {
		Object s = service(P + "StaticLayer3ForwardingConfigService");
		job(s, "ADD_LAYER3FORWARDINGSTATIC", "addLayer3ForwardingStatic", "dest-1", "mask-2", "gw-3", "if-4");
		job(s, "DELETE_LAYER3FORWARDINGSTATIC", "deleteLayer3ForwardingStatic", 3);
		job(s, "ADD_IPV6LAYER3FORWARDINGSTATIC", "addIPv6Layer3ForwardingStatic", "dest-1", "gw-2", "if-3");
		job(s, "DELETE_IPV6LAYER3FORWARDINGSTATIC", "deleteIPv6Layer3ForwardingStatic", 3);
	}

	@Test
	public void trafficDetailProcessService() {
		Object s = service(P + "TrafficDetailProcessService");
		// Only the address, direction and MAC strings are checked; the three lists and the
		// BundleContext go unverified.
		job(s, "ADD_HTTPTRAFFICPROCESSRULE", "addHTTPTrafficProcessRule", "addr-1", 4, "dir-3", "mac-4", LIST, LIST, LIST, ctx);
		job(s, "DELETE_HTTPTRAFFICPROCESSRULE", "deleteHTTPTrafficProcessRule", 3);
		job(s, "DELETE_ALLHTTPTRAFFICPROCESSRULE", "deleteAllHTTPTrafficProcessRule");
		job(s, "GET_HTTPTRAFFICPROCESSRULEINFO", "getHTTPTrafficProcessRuleInfo");
	}

	@Test
	public void trafficForwardService() {
		Object s = service(P + "TrafficForwardService");
		job(s, "ADD_FORWARDRULE", "addForwardRule", "a-1", "a-2", "a-3", "a-4", "a-5", 8);
		job(s, "DELETE_FORWARDRULE", "deleteForwardRule", 3);
		job(s, "DELETE_ALLFORWARDRULE", "deleteAllForwardRule");
		job(s, "GET_FORWARDRULEINFO", "getForwardRuleInfo");
	}

	@Test
	public void trafficMirrorService() {
		Object s = service(P + "TrafficMirrorService");
		// The three addMirrorRule overloads take 7, 10 and 11 arguments and send ADD_MIRRORRULE,
		// ADD_MIRRORRULE_OLD and ADD_MIRRORRULE_TWO; job tells them apart only by argument count.
		job(s, "ADD_MIRRORRULE", "addMirrorRule", "a-1", "a-2", "a-3", "a-4", "a-5", "a-6", 9);
		job(s, "ADD_MIRRORRULE_OLD", "addMirrorRule", "a-1", "a-2", "a-3", "a-4", "a-5", "a-6", 9, "a-8", "a-9", 12);
		job(s, "ADD_MIRRORRULE_TWO", "addMirrorRule", "a-1", "a-2", "a-3", "a-4", "a-5", "a-6", 9, "a-8", "a-9", 12, "a-11");
		job(s, "DELETE_MIRRORRULE", "deleteMirrorRule", 3);
		job(s, "DELETE_ALLMIRRORRULE", "deleteAllMirrorRule");
		// getMirroRuleInfo and getMirrorRuleInfo are distinct methods with distinct command types.
		job(s, "GET_MIRRORULEINFO", "getMirroRuleInfo");
		job(s, "GET_MIRRORRULEINFO", "getMirrorRuleInfo");
	}

	@Test
	public void trafficMonitoringConfigService() {
		Object s = service(P + "TrafficMonitoringConfigService");
		job(s, "DELETE_TRAFFICMONITORINGDESTADDRESS", "deleteTrafficMonitoringDestAddress", LIST, ctx);
		job(s, "ADD_TRAFFICMONITORINGDESTADDRESS", "addTrafficMonitoringDestAddress", LIST, ctx);
		job(s, "GET_TRAFFICMONITORINGDESTADDRESSINFO", "getTrafficMonitoringDestAddressInfo");
	}

	@Test
	public void trafficQoSService() {
		Object s = service(P + "TrafficQoSService");
		job(s, "ADD_TRAFFICTOFLOW", "addTrafficToFlow", "addr-1", "port-2", 5);
		job(s, "DELETE_TRAFFICFROMFLOW", "deleteTrafficFromFlow", "addr-1", "port-2", 5);
		job(s, "DELETE_ALLTRAFFICFROMFLOW", "deleteAllTrafficFromFlow", 3);
		job(s, "GET_TRAFFICINFOBYFLOW", "getTrafficInfoByFlow", 3);
		job(s, "GET_STATSBYFLOW", "getStatsByFlow", 3);
		job(s, "GET_SPEEDBYFLOW", "getSpeedByFlow", 3);
		job(s, "SET_SPEEDLIMITBYFLOW", "setSpeedLimitByFlow", 3, 4, 5);
		job(s, "GET_SPEEDLIMITBYFLOW", "getSpeedLimitByFlow", 3);
		job(s, "SET_DSCPREMARKBYFLOW", "setDSCPRemarkByFlow", 3, 4);
		job(s, "GET_DSCPREMARKBYFLOW", "getDSCPRemarkByFlow", 3);
	}

	@Test
	public void transferQueryService() {
		Object s = service(P + "TransferQueryService");
		job(s, "GET_VLANBINDINFO", "getVLANBindInfo");
		job(s, "GET_LAYER3FORWARDINGSTATICCONFIGINFO", "getLayer3ForwardingStaticConfigInfo");
		job(s, "GET_IPV6LAYER3FORWARDINGSTATICCONFIGINFO", "getIPv6Layer3ForwardingStaticConfigInfo");
		job(s, "GET_LAYER3FORWARDINGCURRENT", "getLayer3ForwardingCurrent");
		job(s, "GET_IPV6LAYER3FORWARDINGCURRENT", "getIPv6Layer3ForwardingCurrent");
		job(s, "GET_IPTVSTATUS", "getIPTVStatus");
	}

	@Test
	public void vlanBindConfigService() {
		Object s = service(P + "VLANBindConfigService");
		job(s, "SET_VLANBIND", "setVLANBind", "lan-1", "bind-2");
		job(s, "CLEAR_VLANBIND", "clearVLANBind", "lan-1");
	}

	@Test
	public void firewallURLService() {
		Object s = service(P + "FirewallURLService");
		job(s, "ADD_FIREWALLURLRULE", "addFirewallURLRule", "url-1", "mac-2", 1);
		// job skips this JSON string because it starts with "{", so the next line checks that
		// url-1 was copied into the sent List array.
		job(s, "ADD_FIREWALLURLRULELIST", "addFirewallURLRuleList", "{\"List\":[\"url-1\"]}");
		assertEquals("url-1", Gateway.sent().getJSONArray("List").get(0));
		// 1000 is accepted here and 1001 refused below; for the list delete, 100 is accepted and
		// -1 refused.
		job(s, "DELETE_FIREWALLURLRULE", "deleteFirewallURLRule", 1000);
		job(s, "DELETE_FIREWALLURLRULELIST", "deleteFirewallURLRuleList", 100);
		job(s, "DELETE_ALLFIREWALLURLRULE", "deleteAllFirewallURLRule");
		job(s, "GET_FIREWALLURLRULEINFO", "getFirewallURLRuleInfo");
	}

	@Test
	public void firewallQuintetService() {
		Object s = service(P + "FirewallQuintetService");
		// The refused cases below vary these arguments: a flag of 2, protocol SCTP and a last
		// argument of -1.
		job(s, "ADD_FIREWALLQUINTETRULE", "addFirewallQuintetRule", "dest-1", "port-2", "src-3", "port-4", 1, "TCP", 0);
		// Cast to Object so the two-item array reaches addBlackIPList as its one parameter.
		job(s, "ADD_BLACKIPLIST", "addBlackIPList", (Object) LIST);
		job(s, "ADD_WHITEIPLIST", "addWhiteIPList", (Object) LIST);
		job(s, "DELETE_FIREWALLQUINTETRULE", "deleteFirewallQuintetRule", 10000);
		job(s, "DELETE_ALLBLACKIPLIST", "deleteAllBlackIPList", 100);
		job(s, "DELETE_ALLWHITEIPLIST", "deleteAllWhiteIPList", 100);
		job(s, "DELETE_ALLFIREWALLRULE", "deleteAllFirewallRule");
		job(s, "GET_ALLBLACKIPLISTINFO", "getAllBlackIPListInfo");
		job(s, "GET_ALLWHITEIPLISTINFO", "getAllWhiteIPListInfo");
		job(s, "GET_FIREWALLQUINTETRULEINFO", "getFirewallQuintetRuleInfo");
	}

	@Test
	public void firewallArgumentsOutOfRangeAreRefused() {
		Object url = service(P + "FirewallURLService");
		// URL rules are turned down for each of these: an empty URL, a 1501-character URL, a third
		// argument of 2, a non-JSON list, a list object without a List key, and a List of 101
		// entries.
		refused(url, "addFirewallURLRule", "", "mac", 1);
		refused(url, "addFirewallURLRule", new String(new char[1501]).replace('\0', 'u'), "mac", 1);
		refused(url, "addFirewallURLRule", "url", "mac", 2);
		refused(url, "addFirewallURLRuleList", "not json");
		refused(url, "addFirewallURLRuleList", "{\"Rules\":[]}");
		// Arrays.toString(new int[101]) yields a JSON array of 101 zeros.
		refused(url, "addFirewallURLRuleList", "{\"List\":" + Arrays.toString(new int[101]) + "}");
		refused(url, "deleteFirewallURLRule", 1001);
		refused(url, "deleteFirewallURLRuleList", -1);
		Object quintet = service(P + "FirewallQuintetService");
		refused(quintet, "addFirewallQuintetRule", "d", "1", "s", "2", 2, "TCP", 0);
		refused(quintet, "addFirewallQuintetRule", "d", "1", "s", "2", 0, "SCTP", 0);
		refused(quintet, "addFirewallQuintetRule", "d", "1", "s", "2", 0, "ALL", -1);
		// (Object) null gives args one null element, so the method itself receives null; a bare
		// null would make the varargs array null.
		refused(quintet, "addBlackIPList", (Object) null);
		// An array of 101 entries is refused, as are id 10001, count 101 and -1 below.
		refused(quintet, "addWhiteIPList", (Object) new String[101]);
		refused(quintet, "deleteFirewallQuintetRule", 10001);
		refused(quintet, "deleteAllBlackIPList", 101);
		refused(quintet, "deleteAllWhiteIPList", -1);
	}

	@Test
	public void firewallAnswers() {
		Object quintet = service(P + "FirewallQuintetService");
		// List queries answer null for an empty reply, a non-JSON reply, and a reply whose Result
		// is 0.
		assertNull(answered("", quintet, "GET_ALLBLACKIPLISTINFO", "getAllBlackIPListInfo"));
		assertNull(answered("not json", quintet, "GET_ALLWHITEIPLISTINFO", "getAllWhiteIPListInfo"));
		assertNull(answered("{\"Result\":0}", quintet, "GET_ALLBLACKIPLISTINFO", "getAllBlackIPListInfo"));
		// On an empty reply, the int call falls back to -1 and the URL rule query to a Result
		// array holding -1.
		assertEquals(-1, answered("", quintet, "DELETE_ALLFIREWALLRULE", "deleteAllFirewallRule"));
		assertEquals("{\"Result\":[-1]}", answered("", service(P + "FirewallURLService"), "GET_FIREWALLURLRULEINFO",
				"getFirewallURLRuleInfo"));
	}
}
