/*
 * Declares mirror rules over source and destination addresses, masks, ports and protocol; rules
 * are removable by index or all at once, and rule info is returned as a String.
 */
package com.cw.smartgateway.transferservices;

public interface TrafficMirrorService {
	public int addMirrorRule(String sourceIP, String sourceMask,
			String destIP, String destMask, String sourcePort, String destPort,
			int protocol, String mirrorIP, String mirrorPort, int status,
			String messureType);

	/**
	 * The overloads drop trailing parameters: this one omits messureType, and the next also omits
	 * mirrorIP, mirrorPort and status.
	 */
	public int addMirrorRule(String sourceIP, String sourceMask,
			String destIP, String destMask, String sourcePort, String destPort,
			int protocol, String mirrorIP, String mirrorPort, int status);

	public int addMirrorRule(String sourceIP, String sourceMask,
			String destIP, String destMask, String sourcePort, String destPort,
			int protocol);

	public int deleteMirrorRule(int index);
	
	public int deleteAllMirrorRule();

	/**
	 * getMirroRuleInfo and getMirrorRuleInfo have identical signatures, so every implementation
	 * must provide both.
	 */
	public String getMirroRuleInfo();

	public String getMirrorRuleInfo();
}
