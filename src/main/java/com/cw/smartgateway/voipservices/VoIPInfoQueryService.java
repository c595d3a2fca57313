package com.cw.smartgateway.voipservices;

public interface VoIPInfoQueryService {

	/**
	 * 
	 * @return the information of POTS interface
	 */
	public String getPOTSInfo();

}
