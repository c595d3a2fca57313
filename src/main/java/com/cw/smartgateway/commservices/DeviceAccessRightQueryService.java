/*
 * Declares read-only queries for FTP, Samba and HTTP right information as strings.
 */
package com.cw.smartgateway.commservices;

public interface DeviceAccessRightQueryService{
	public String getFTPRightInfo();
	public String getSambaRightInfo();
	public String getHTTPRightInfo();
}
