/*
 * Holds a printing helper whose body is empty, so calls print nothing.
 */
package com.cw.smartgateway.deviceservice.usbserviceimpl;

public class MyUtil {

	public static void printString(String ClassName, String Msg, boolean IsPrint) {
	}
}
