/*
 * Runs each address service method once through Gateway.job. job checks the command type sent,
 * that every String argument reaches the command quoted, and that the device's answer comes back.
 */
package com.cw.smartgateway;

import static com.cw.smartgateway.Gateway.job;
import static com.cw.smartgateway.Gateway.service;

import org.junit.Test;

public class AddressServicesTest {
	private static final String P = "addressservices.";

	@Test
	public void lanIpConfigService() {
		Object s = service(P + "LANIPConfigService");
		job(s, "SET_LANHOSTIP", "setLANHostIP", "ip-1", "mask-2");
		// "enable-1" is a String, so it must appear in the sent command; the 6 goes unchecked.
		job(s, "SET_LANDHCPINFO", "setLANDHCPInfo", "enable-1", "start-2", "end-3", 6);
	}

	@Test
	public void lanIpInfoQueryService() {
		Object s = service(P + "LANIPInfoQueryService");
		job(s, "GET_LANHOSTIP", "getLANHostIP");
		job(s, "GET_LANDHCPINFO", "getLANDHCPInfo");
	}

	@Test
	public void portMappingConfigService() {
		Object s = service(P + "PortMappingConfigService");
		job(s, "ADD_PORTMAPPING", "addPortMapping", 3, 4, 5, "proto-4", "client-5");
		job(s, "DELETE_PORTMAPPING", "deletePortMapping", 3, 4);
		job(s, "SET_PORTMAPPINGSWITCH", "setPortMappingSwitch", 3, 4, true);
	}

	@Test
	public void portMappingQueryService() {
		job(service(P + "PortMappingQueryService"), "GET_PORTMAPPINGINFO", "getPortMappingInfo");
	}
}
