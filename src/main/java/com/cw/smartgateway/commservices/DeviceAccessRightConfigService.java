/*
 * Declares the write operations for FTP, Samba and HTTP access: right levels, anonymous access,
 * account add and delete, and the HTTP user password, each returning an int status.
 */
package com.cw.smartgateway.commservices;

public interface DeviceAccessRightConfigService{
	public int setFTPRight(int right, boolean anonymous);
	public int setSambaRight(int right, boolean anonymous);
	public int setHTTPRight(int right);
	public int addFTPAccount(String username, String password);
	public int deleteFTPAccount(String username);
	public int deleteAllFTPAccount();
	public int addSambaAccount(String username, String password);
	public int deleteSambaAccount(String username);
	public int deleteAllSambaAccount();
	public int setHTTPUserPassword(String password);
}
