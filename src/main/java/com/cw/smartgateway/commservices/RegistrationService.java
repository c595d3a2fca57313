/*
 * Declares setting and reading password-based registration settings, with the read side returned
 * as a string.
 */
package com.cw.smartgateway.commservices;

public interface RegistrationService{
	public int setPasswordRegistration(String password, int ssid, int enAnyConnect, String registeredMac);
	public String getPasswordRegistrationInfo();
}
