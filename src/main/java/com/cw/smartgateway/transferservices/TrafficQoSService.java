/*
 * Declares QoS operations keyed by an int flow. Source IP and mask pairs are added to or removed
 * from a flow, and each flow's traffic, stats and speed can be read. Its speed limit and DSCP
 * remark flag can be both set and read.
 */
package com.cw.smartgateway.transferservices;

public interface TrafficQoSService {
	public int addTrafficToFlow(String srcIP, String srcNetMask, int flow);

	public int deleteTrafficFromFlow(String srcIP, String srcNetMask, int flow);
	
	public int deleteAllTrafficFromFlow(int flow);

	public String getTrafficInfoByFlow(int flow);

	public String getStatsByFlow(int flow);

	public String getSpeedByFlow(int flow);

	public int setSpeedLimitByFlow(int flow, int uplink, int downlink);
	
	public String getSpeedLimitByFlow(int flow);

	public int setDSCPRemarkByFlow(int flow, int flag);

	public int getDSCPRemarkByFlow(int flow);
}
