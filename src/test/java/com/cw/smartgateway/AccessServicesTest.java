/*
 * Exercises the access services registered in the shared framework. Each job call finds the
 * service method by name and argument count, writes the expected command type into the reply file,
 * and asserts three things: the command type sent, that the String arguments are carried, and the
 * value handed back. The last two tests cover calls turned down before anything reaches the
 * device, and the fallback values returned when the device answers nothing or a non-number.
 */
package com.cw.smartgateway;

import static com.cw.smartgateway.Gateway.answered;
import static com.cw.smartgateway.Gateway.job;
import static com.cw.smartgateway.Gateway.refused;
import static com.cw.smartgateway.Gateway.service;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AccessServicesTest {
	/**
	 * Gateway.service adds this prefix after com.cw.smartgateway. to form each interface name.
	 */
	private static final String P = "accessservices.";

	@Test
	public void accessInfoQueryService() {
		Object s = service(P + "AccessInfoQueryService");
		job(s, "GET_PONIFPHYSTATUS", "getPONIfPhyStatus");
		job(s, "GET_PONIFUPTIME", "getPONIfUpTime");
		job(s, "GET_DEVICEMAXSUB", "getDeviceMaxSub");
		// job only looks for String arguments in the sent command, so the 3 is passed but not
		// verified.
		job(s, "SET_DEVICEMAXSUB", "setDeviceMaxSub", 3);
		job(s, "GET_PONIFREGISTERSTATUS", "getPONIfRegisterStatus");
		job(s, "GET_UPLINKIFSTATS", "getUplinkIfStats");
		job(s, "GET_WANIFLIST", "getWANIfList");
		job(s, "GET_WANIFSTATS", "getWANIfStats", 3);
		job(s, "GET_WANIF", "getWANIfInfo", 3);
		job(s, "GET_WANIFBANDWIDTH", "getWanIfBandwidth", 3);
		job(s, "GET_WANIFSTATUS", "getWANIfStatus", 3);
		job(s, "GET_INTERNETWANINDEX", "getInternetWANIndex");
	}

	@Test
	public void ipPingDiagnosticsService() {
		Object s = service(P + "IPPingDiagnosticsService");
		// The JSON parameter starts with "{", so job skips it in the lost-argument check; only
		// host-2 must appear quoted in the sent command.
		job(s, "START_IPPING_DIAGNOSTICS", "startIPPingDiagnostics", 3, "host-2", "{\"NumberOfRepetitions\":4}");
		job(s, "GET_IPPING_DIAGNOSTICSRESULT", "getIPPingDiagnosticsResult");
	}

	@Test
	public void ipDetectService() {
		Object s = service(P + "IPDetectService");
		// job picks an overload by argument count: three Strings select the detectIp form that
		// sends START_IP_DETECT_OLD, and the four-argument form below sends START_IP_DETECT.
		job(s, "START_IP_DETECT_OLD", "detectIp", "ip-1", "port-2", "type-3");
		job(s, "START_IP_DETECT", "detectIp", 3, "ip-2", "port-3", "type-4");
	}

	@Test
	public void traceRouteDiagnosticsService() {
		Object s = service(P + "TraceRouteDiagnosticsService");
		job(s, "START_TRACEROUTE_DIAGNOSTICS", "startTraceRouteDiagnostics", 3, "host-2", "{\"MaxHopCount\":30}");
		job(s, "GET_TRACEROUTE_DIAGNOSTICSRESULT", "getTraceRouteDiagnosticsResult");
	}

	@Test
	public void wanConfigService() {
		Object s = service(P + "WanConfigService");
		job(s, "ADD_WANIF", "addWANIf", "wan-1", "type-2", "param-3");
		job(s, "SET_WANIF", "setWANIf", 3, "{\"VLANIDMark\":41}");
		job(s, "DELETE_WANIF", "deleteWANIf", 3);
	}

	@Test
	public void httpDownloadDiagnosticsService() {
		Object s = service(P + "HttpDownloadDiagnosticsService");
		job(s, "START_HTTPDOWNLOAD_DIAGNOSTICS", "startHttpDownloadDiagnostics", 3, "url-2", "{\"TimeOut\":5}");
		job(s, "GET_HTTPDOWNLOAD_DIAGNOSTICSRESULT", "getHttpDownloadDiagnosticsResult");
	}

	@Test
	public void httpUploadDiagnosticsService() {
		Object s = service(P + "HttpUploadDiagnosticsService");
		job(s, "START_HTTPUPLOAD_DIAGNOSTICS", "startHttpUploadDiagnostics", 3, "url-2", "{\"TimeOut\":5}");
		job(s, "GET_HTTPUPLOAD_DIAGNOSTICSRESULT", "getHttpUploadDiagnosticsResult");
	}

	@Test
	public void dnsInfoQueryService() {
		job(service(P + "DnsInfoQueryService"), "GET_ALLBYNAME", "getAllByName", "url-1", "dns-2");
	}

	@Test
	public void hardwareUpdate() {
		Object s = service(P + "HardwareUpdate");
		job(s, "START_HARDWARE_UPDATE", "startHardwareUpdate", "pkg-1", "model-2", "version-3", "current-4");
		job(s, "GET_HARDWARE_RESULT", "getHardwareResult");
	}

	@Test
	public void tcpdumpDiagnosticsService() {
		Object s = service(P + "TcpdumpDiagnosticsService");
		job(s, "START_TCPDUMP_DIAGNOSTICS", "startTcpdumpDiagnostics", "tcpdump-1");
		job(s, "GET_TCPDUMP_DIAGNOSTICSRESULT", "getTcpdumpDiagnosticsResult");
	}

	@Test
	public void parametersThatAreNotJsonAreRefused() {
		// refused writes an empty reply file, then asserts -1 and that no command was logged. Each
		// of these calls must therefore fail before sending when its parameter string is not JSON.
		refused(service(P + "IPPingDiagnosticsService"), "startIPPingDiagnostics", 1, "h", "not json");
		refused(service(P + "TraceRouteDiagnosticsService"), "startTraceRouteDiagnostics", 1, "h", "not json");
		refused(service(P + "HttpDownloadDiagnosticsService"), "startHttpDownloadDiagnostics", 1, "u", "not json");
		refused(service(P + "HttpUploadDiagnosticsService"), "startHttpUploadDiagnostics", 1, "u", "not json");
		refused(service(P + "WanConfigService"), "setWANIf", 1, "not json");
	}

	@Test
	public void emptyOrNonNumberAnswers() {
		Object s = service(P + "AccessInfoQueryService");
		// An empty answer leaves only the command type on the reply line. Both that and the
		// non-numeric "up" must yield -1.
		assertEquals(-1, answered("", s, "GET_PONIFUPTIME", "getPONIfUpTime"));
		assertEquals(-1, answered("up", s, "GET_PONIFUPTIME", "getPONIfUpTime"));
		// A String-returning query reports the same failure inside its result, here as a Result
		// array holding -1.
		assertEquals("{\"Result\":[-1]}", answered("", s, "GET_WANIF", "getWANIfInfo", 1));
		// "{}" is valid JSON, so this call is not refused; the -1 comes from the empty answer.
		assertEquals(-1, answered("", service(P + "IPPingDiagnosticsService"), "START_IPPING_DIAGNOSTICS",
				"startIPPingDiagnostics", 1, "h", "{}"));
		// Each result query has its own empty-answer fallback: Other Error for the download
		// result, and status 9 with result -1 for the hardware update.
		assertEquals("{\"Result\":[\"Other Error\"]}", answered("", service(P + "HttpDownloadDiagnosticsService"),
				"GET_HTTPDOWNLOAD_DIAGNOSTICSRESULT", "getHttpDownloadDiagnosticsResult"));
		assertEquals("{\"upgradeStatus\":[9],\"upgradeResult\":[-1]}", answered("", service(P + "HardwareUpdate"),
				"GET_HARDWARE_RESULT", "getHardwareResult"));
	}
}
