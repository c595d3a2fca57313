/*
 * Base class for API services, holding the bundle and API name that ApiRight assigns through set.
 */
package com.cw.smartgateway.apiright;

public class ApiImpl {
	private String m_bundleName;
	private String m_api;
	public void AccCheck(){}
	public void set(String bundleName,String api)
	{
		m_bundleName=bundleName;
		m_api=api;
	}
}
