/*
 * Parses one hard-coded, space-separated device message into values for a fixed list of keys, then
 * runs a filter over them and prints each stage. main stores one value per entry of key_words in
 * an array with the same indexes. filterOneUsbMsg then finds values through ToKeyIndex, so the two
 * arrays must stay aligned.
 */
package com.cw.smartgateway.deviceservice.usbserviceimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;

import java.util.Arrays;

public class Test {

	static String buffer = "add@/devices/platform/faraday-ehci.0/usb1/1-1/1-1:1.0/host1/target1:0:0/1:0:0:0/scsi_device/1:0:0:0 ACTION=add DEVPATH=/devices/platform/faraday-ehci.0/usb1/1-1/1-1:1.0/host1/target1:0:0/1:0:0:0/scsi_device/1:0:0:0 SUBSYSTEM=scsi_device SEQNUM=404";

	private static String key_words[] = { "ACTION=", "DEVPATH=", "SUBSYSTEM=",
			"DEVNAME=", "DEVTYPE=", "DEVICE=", "PRODUCT=", "TYPE=", "MAJOR=",
			"MINOR=", "BUSNUM=", "DEVNUM=", "INTERFACE=", "MODALIAS=",
			"SEQNUM=" };

	private static int ToKeyIndex(String KeyWords) {
		for (int ii = 0; ii < key_words.length; ii++) {
			if (key_words[ii].equals(KeyWords)) {
				return ii;
			}
		}
		// An unknown key gives -1, which would index outside values in filterOneUsbMsg, so only
		// keys listed in key_words may be used there.
		return -1;
	}

	private static String keyWordGet(String buffer, String keyword) {
		String temp[] = buffer.split(" ");
		// Starts at 1 to skip the token before the first space, here the add@/devices/... header;
		// for SEQNUM= on the sample, the token SEQNUM=404 yields 404.
		for (int ii = 1; ii < temp.length; ii++) {
			if (temp[ii].startsWith(keyword)) {
				return temp[ii].substring(keyword.length());
			}
		}
		BundleAccessMng.println("temp = " + Arrays.toString(temp));
		// Null marks an absent key, and the filter counts null as missing.
		return null;
	}

	private static int filterOneUsbMsg(String values[]) {
		String ShouldNotEmpty[] = { "DEVPATH=", "ACTION=" };

		// key followed by the values it may take
		String ShouldBe[][] = { { "ACTION=", "add", "remove" },
				{ "SUBSYSTEM=", "usb", "scsi", "block", "scsi_disk",
						"usb-serial", "tty", "scsi_device" } };

		BundleAccessMng.println("filterOneUsbMsg 0");
		for (int ii = 0; ii < ShouldNotEmpty.length; ii++) {
			if (values[ToKeyIndex(ShouldNotEmpty[ii])] != null) {
				continue;
			} else {
				return -1;
			}
		}

		BundleAccessMng.println("filterOneUsbMsg 1");
		int got = 1;
		// Each group checks that its key's value is one of the listed options; the loop stops
		// after the first group with no match, so got ends at 0 on any failure.
		for (int ii = 0; ii < ShouldBe.length; ii++) {
			if (got != 1)
				break;
			got = 0;
			String keyword = values[ToKeyIndex(ShouldBe[ii][0])];
			for (int jj = 1; jj < ShouldBe[ii].length; jj++) {
				if (keyword != null && keyword.equals(ShouldBe[ii][jj])) {
					got = 1;
				}
			}
		}

		BundleAccessMng.println("filterOneUsbMsg 2");
		// For the sample buffer, ACTION is add and SUBSYSTEM is scsi_device, so both groups match
		// and 0 is returned.
		if (got == 0) {
			return -1;
		} else {
			BundleAccessMng.println("filterOneUsbMsg 3");
			return 0;
		}
	}

	public static void main(String[] args) {
		String key_values[] = new String[key_words.length];
		for (int ii = 0; ii < key_values.length; ii++) {
			key_values[ii] = keyWordGet(buffer, key_words[ii]);
		}
		BundleAccessMng
				.println("key_values = " + Arrays.toString(key_values));

		int filter_result = 0;

		filter_result = filterOneUsbMsg(key_values);
		BundleAccessMng.println("filter_result = " + filter_result);
	}

}
