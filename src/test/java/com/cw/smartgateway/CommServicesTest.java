/*
 * Runs the device, access right, USB, registration and VoIP methods through Gateway.job. job picks
 * the reply by the method's return type: a JSON Answer object for String, a one-item List, true
 * for boolean, or 7 otherwise. It then checks the command type, the String arguments and the
 * returned value. Later tests feed USB reads and boolean queries specific answers to pin down how
 * replies are decoded.
 */
package com.cw.smartgateway;

import static com.cw.smartgateway.Gateway.answered;
import static com.cw.smartgateway.Gateway.ctx;
import static com.cw.smartgateway.Gateway.job;
import static com.cw.smartgateway.Gateway.service;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Device, USB, registration and VoIP services. */
public class CommServicesTest {
	private static final String P = "commservices.";

	@Test
	public void deviceAccessRightConfigService() {
		Object s = service(P + "DeviceAccessRightConfigService");
		job(s, "SET_FTPRIGHT", "setFTPRight", 3, true);
		job(s, "SET_SAMBARIGHT", "setSambaRight", 3, true);
		job(s, "SET_HTTPRIGHT", "setHTTPRight", 3);
		job(s, "ADD_FTPACCOUNT", "addFTPAccount", "user-1", "pass-2");
		job(s, "DELETE_FTPACCOUNT", "deleteFTPAccount", "user-1");
		job(s, "DELETE_ALLFTPACCOUNT", "deleteAllFTPAccount");
		job(s, "ADD_SAMBAACCOUNT", "addSambaAccount", "user-1", "pass-2");
		job(s, "DELETE_SAMBAACCOUNT", "deleteSambaAccount", "user-1");
		job(s, "DELETE_ALLSAMBAACCOUNT", "deleteAllSambaAccount");
		job(s, "SET_HTTPUSERPASSWORD", "setHTTPUserPassword", "pass-1");
	}

	@Test
	public void deviceAccessRightQueryService() {
		Object s = service(P + "DeviceAccessRightQueryService");
		job(s, "GET_FTPRIGHTINFO", "getFTPRightInfo");
		job(s, "GET_SAMBARIGHTINFO", "getSambaRightInfo");
		job(s, "GET_HTTPRIGHTINFO", "getHTTPRightInfo");
	}

	@Test
	public void deviceConfigService() {
		Object s = service(P + "DeviceConfigService");
		job(s, "SET_LEDSWITCH", "setLedSwitch", true);
		job(s, "SET_DEVICEID", "setDeviceID", "id-1");
		job(s, "SET_DEVICESKEY", "setDeviceSKey", "key-1");
		job(s, "SET_PRODUCTKEY", "setProductKey", "key-1");
		job(s, "SET_PRODUCTSKEY", "setProductSKey", "key-1");
		// getLedSwitch sends the same GET_LEDSTATUS command type as
		// DeviceInfoQueryService.getLedStatus below.
		job(s, "GET_LEDSTATUS", "getLedSwitch");
		job(s, "GET_DUALBANDFUSION", "isDualBandFusionEnabled");
		job(s, "SET_DUALBANDFUSION", "setDualBandFusion", true);
	}

	@Test
	public void deviceInfoQueryService() {
		Object s = service(P + "DeviceInfoQueryService");
		job(s, "GET_MAXALLOWEDUSERS", "getMaxAllowedUsers");
		job(s, "GET_DEVICEINFO", "getDeviceInfo");
		job(s, "GET_DEVICEID", "getDeviceID");
		job(s, "GET_DEVICESKEY", "getDeviceSKey");
		job(s, "GET_PRODUCTKEY", "getProductKey");
		job(s, "GET_PRODUCTSKEY", "getProductSKey");
		job(s, "GET_TYPE", "getType");
		job(s, "GET_DEVICEMAC", "getDeviceMAC");
		job(s, "GET_DEVICEUPTIME", "getDeviceUpTime");
		job(s, "GET_LEDSTATUS", "getLedStatus");
		job(s, "GET_OSGIINFO", "getOSGiInfo");
		job(s, "GET_JVMINFO", "getJVMInfo");
		job(s, "GET_APIVERSION", "getAPIVersion");
		job(s, "GET_CPUOCCUPANCYRATE", "getCPUOccupancyRate");
		job(s, "GET_RAMOCCUPANCYRATE", "getRAMOccupancyRate");
		job(s, "GET_EXCEPTIONINFO", "getExceptionInfo");
		job(s, "GET_FLASHOCCUPANCYRATE", "getFlashOccupancyRate");
		job(s, "GET_WARNINGINFO", "getWarningInfo");
		job(s, "GET_USINGLOCAL_PORTNUM", "getUsingLocalPortNum", "tcp-1");
		job(s, "GET_APPINFOBYNAME", "getAppInfoByName", "app-1");
	}

	@Test
	public void deviceRsetService() {
		Object s = service(P + "DeviceRsetService");
		job(s, "RESET", "reset");
		job(s, "FACTORYRESET", "factoryReset");
		// scheduledRestart sends SET_SCHEDULEDRESTART; the true flag is passed, but only the two
		// Strings are checked.
		job(s, "SET_SCHEDULEDRESTART", "scheduledRestart", true, "days-2", "time-3");
		job(s, "GET_SCHEDULEDRESTART", "getScheduledRestart");
		job(s, "DEL_SCHEDULEDRESTART", "removeScheduledRestart", 3);
		job(s, "SET_SCHEDULEDRESTARTSTATUS", "setScheduledRestartStatus", true);
	}

	@Test
	public void deviceSecretInfoQueryService() {
		Object s = service(P + "DeviceSecretInfoQueryService");
		job(s, "GET_DEVICEMANUFACTUREROUI", "getDeviceManufacturerOUI");
		job(s, "GET_DEVICESERIALNUMBER", "getDeviceSerialNumber");
		job(s, "GET_DEVICEDEFAULTWEBPASSWORD", "getDeviceDefaultWebPassword");
		job(s, "GET_DEVICEDEFAULTSSID1NAME", "getDeviceDefaultSSID1Name");
		job(s, "GET_DEVICEDEFAULTSSID1PASSWORD", "getDeviceDefaultSSID1Password");
		job(s, "GET_DEVICEPASSWORD", "getDevicePassword");
	}

	@Test
	public void usbService() {
		Object s = service(P + "UsbService");
		// The BundleContext and the 4 are not Strings, so only the command type and the 7 answer
		// are checked.
		job(s, "USB_REGISTER", "usbRegister", ctx, 4);
		job(s, "USB_UNREGISTER", "usbUnregister", ctx);
		job(s, "USBLOCK", "usbLock", 3);
		job(s, "USB_UNLOCK", "usbUnlock", 3);
		job(s, "USB_OPEN", "usbOpen", 3);
		job(s, "USB_DATAAVAILABLE", "usbDataAvailable", 3);
		job(s, "USB_WRITE", "usbWrite", 3, new byte[] {1, 2}, 0, 2);
		job(s, "USB_SETSERIAL", "usbSetSerial", 3, 9600, 0, 8, 1, false, false);
		job(s, "USB_CLOSE", "usbClose", 3);
		job(s, "GET_STORAGEINFO", "getStorageInfo");
		byte[] buf = new byte[4];
		// The read answer carries a ReturnValue and the bytes in GetBuffer. Here the 2 bytes land
		// at index 1 and 2 of the 4-byte buffer, and index 0 and 3 stay 0.
		assertEquals(2, answered("{\"ReturnValue\":2,\"GetBuffer\":[5,6]}", s, "USB_READ", "usbRead", 3, buf, 1, 2, 100));
		assertArrayEquals(new byte[] {0, 5, 6, 0}, buf);
	}

	@Test
	public void registrationService() {
		Object s = service(P + "RegistrationService");
		// pass-1 and province-4 must reach the command; the ints 4 and 5 are not checked.
		job(s, "SET_PASSWORDREGISTRATION", "setPasswordRegistration", "pass-1", 4, 5, "province-4");
		job(s, "GET_PASSWORDREGISTRATIONINFO", "getPasswordRegistrationInfo");
	}

	@Test
	public void voipInfoQueryService() {
		// VoIP services sit under voipservices, so the commservices prefix is not used.
		job(service("voipservices.VoIPInfoQueryService"), "GET_POTSINFO", "getPOTSInfo");
	}

	@Test
	public void voipInfoSubscribeService() {
		Object s = service("voipservices.VoIPInfoSubscribeService");
		// The event names are in a String array, which job does not scan, so only the command type
		// and the result are verified.
		job(s, "SUBSCRIBE_VOIPEVENT", "subscribeVoIPEvent", ctx, new String[] {"event-1"});
		job(s, "UNSUBSCRIBE_VOIPEVENT", "unSubscribeVoIPEvent", ctx, new String[] {"event-1"});
	}

	@Test
	public void booleanAnswers() {
		Object s = service(P + "DeviceConfigService");
		// A boolean query decodes "false" as false, and an empty reply also as false, so a false
		// result cannot tell the two apart.
		assertEquals(false, answered("false", s, "GET_LEDSTATUS", "getLedSwitch"));
		assertEquals(false, answered("", s, "GET_DUALBANDFUSION", "isDualBandFusionEnabled"));
	}

	@Test
	public void usbReadAnswers() {
		Object s = service(P + "UsbService");
		byte[] buf = new byte[2];
		// A negative ReturnValue is returned as is and GetBuffer is ignored: the buffer stays all
		// zero even though the answer holds 7.
		assertEquals(-5, answered("{\"ReturnValue\":-5,\"GetBuffer\":[7]}", s, "USB_READ", "usbRead", 1, buf, 0, 1, 0));
		assertArrayEquals(new byte[2], buf);
		// A reply that is not JSON, or a GetBuffer entry that is not a number, makes the read
		// answer -1.
		assertEquals(-1, answered("bad", s, "USB_READ", "usbRead", 1, buf, 0, 1, 0));
		assertEquals(-1, answered("{\"ReturnValue\":1,\"GetBuffer\":[\"x\"]}", s, "USB_READ", "usbRead", 1, buf, 0, 1, 0));
		// An empty storage reply gives Result 1, not -1.
		assertEquals("{\"Result\":[1]}", answered("", s, "GET_STORAGEINFO", "getStorageInfo"));
	}
}
