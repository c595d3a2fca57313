/*
 * Declares binding a VLAN id to a device and clearing that binding by id.
 */
package com.cw.smartgateway.transferservices;

public interface VLANBindConfigService {
	public int setVLANBind(String vlanid, String device);

	public int clearVLANBind(String vlanid);
}
