package com.cw.smartgateway.addressservices;

public interface PortMappingConfigService {
	/**
	 * This method is for adding the wan mapping
	 * 
	 * @param wanIndex
	 *            int,must not null, The index of the current connection
	 * @param externalPort
	 *            int,must not null, The external port
	 * @param internalPort
	 *            int,must not null, Internal port
	 * @param portMappingProtocol
	 *            String, must not null, Port mapping protocol (TCP and UDP)
	 * @param internalClient
	 *            String, must not null, The internal device's IP address
	 * @return if add the port mapping succeed, it returns 0, otherwise it
	 *         returns -1
	 */
	public int addPortMapping(int wanIndex, int externalPort, int internalPort,
			String portMappingProtocol, String internalClient);

	/**
	 * This method is for deleting the wan mapping
	 * 
	 * @param wanIndex
	 *            int,must not null, The index of the current connection
	 * @param portMappingIndex
	 *            int,must not null, Port mapping table index value
	 * @return if Delete the port mapping succeed, it returns 0, otherwise it
	 *         returns -1
	 */
	public int deletePortMapping(int wanIndex, int portMappingIndex);

	/**
	 * This method is for setting the port mapping switch
	 * 
	 * @param wanIndex
	 *            int,must not null, The index of the current connection
	 * @param portMappingIndex
	 *            int, must not null, Port mapping table index value
	 * @param enableState
	 *            boolean,must not null, Enable or Disable
	 * @return if Set the port mapping switch succeed, it returns 0, otherwise
	 *         it returns -1
	 */
	public int setPortMappingSwitch(int wanIndex, int portMappingIndex,
			boolean enableState);
}
