package com.cw.smartgateway.addressservices;

public interface PortMappingQueryService {
	/**
	 * This method is for query ALL the port mapping have been configured
	 * 
	 * @return return the port mapping information, its format is JSON, failed to
	 *         return a JSON object with Result -1
	 */
	public String getPortMappingInfo();

}
