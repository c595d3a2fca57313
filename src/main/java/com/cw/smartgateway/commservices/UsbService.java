/*
 * Declares USB access: registration and unregistration against an OSGi BundleContext, then lock,
 * unlock, data-available, read, write and serial-line setup calls keyed by an int handle, open and
 * close calls taking int mode and flag values, and a storage-information string query.
 */
package com.cw.smartgateway.commservices;

import org.osgi.framework.BundleContext;

public interface UsbService
{
	public int usbRegister(BundleContext bc, int port);
	public int usbUnregister(BundleContext bc);
	public int usbLock(int handle);
	public int usbUnlock(int handle);
	public int usbOpen(int mode);	
	public int usbDataAvailable(int handle);
	public int usbRead(int handle, byte[] bleu, int len, int movement, int timeout);
	public int usbWrite(int handle, byte[] bleu, int len, int movement);
	public int usbSetSerial(int handle, int baudrate, int databits, int stopbits, int paritybits, boolean hwflow, boolean flow);
	public int usbClose(int flag);
	
	public String getStorageInfo();
}
