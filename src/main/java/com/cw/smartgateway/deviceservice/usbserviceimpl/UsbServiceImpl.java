/*
 * USB access service for OSGi bundles, built on shared static maps: DEV_TYPE_MAP (device id to
 * device type, written by startToInitDevMap), BUNDLE_DEV_MAP (device type to registered bundle
 * ids, kept by usbRegister and usbUnregister) and LOCKED_MAP (device id to lock record, kept by
 * usbLock and usbUnlock). Registering a type looks up every device of that type and sends its
 * message to the registering bundle through configParamentApi on a delayed background thread.
 * Open, read, write, serial setup and close pass straight to UsbMsgHandle and return its codes.
 * DEV_TYPE_MAP must be filled before usbRegister, or no notifications are sent. The bundle id
 * recorded by the last usbRegister becomes the owner in later usbLock calls.
 */
package com.cw.smartgateway.deviceservice.usbserviceimpl;

import com.chinamobile.smartgateway.mangement.AbsConfigParament.AbsConfigParament;
import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.commservices.UsbService;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class UsbServiceImpl extends AbsConfigParament implements UsbService {

	/**
	 * Supplies the JSON text that startToInitDevMap parses.
	 */
	private native String getInitUsbInfo();


	public static Map<Integer, Integer> getDEV_TYPE_MAP() {
		return DEV_TYPE_MAP;
	}

	/**
	 * These setters replace the maps shared by every instance, not just this one.
	 */
	public static void setDEV_TYPE_MAP(Map<Integer, Integer> dEV_TYPE_MAP) {
		DEV_TYPE_MAP = dEV_TYPE_MAP;
	}

	public static Map<Integer, Set<Long>> getBUNDLE_DEV_MAP() {
		return BUNDLE_DEV_MAP;
	}

	public static void setBUNDLE_DEV_MAP(Map<Integer, Set<Long>> bUNDLE_DEV_MAP) {
		BUNDLE_DEV_MAP = bUNDLE_DEV_MAP;
	}

	public static Map<Integer, DevLockedInfo> getLOCKED_MAP() {
		return LOCKED_MAP;
	}

	public static void setLOCKED_MAP(Map<Integer, DevLockedInfo> lOCKED_MAP) {
		LOCKED_MAP = lOCKED_MAP;
	}

	private String className = UsbServiceImpl.class.getSimpleName();

	/**
	 * The context is also kept locally because notifyUsbMsgToManagement resolves bundle ids
	 * through it.
	 */
	public UsbServiceImpl(BundleContext context) {
		super(context);
		this.context = context;
		usbMsgHandle = new UsbMsgHandle(context);
		apiCheck = new ApiImpl();
	}

	public void AccCheck() {
		apiCheck.AccCheck();
	}

	public void set(String bundleName, String api) {
		apiCheck.set(bundleName, api);
	}

	/**
	 * Returns 0 whenever no exception is thrown, including when context is null or no bit is set.
	 * The bundle id is stored in an instance field, so each call replaces the owner that usbLock
	 * will record.
	 */
	public synchronized int usbRegister(BundleContext context, int devTypes) {
		MyUtil.printString(className, "enter usbRegister", true);
		int result = -1;
		if (context != null) {
			bundleId = context.getBundle().getBundleId();
			// each set bit of devTypes (lowest bit first) selects one device type
			StringBuffer devTypesBuffer = new StringBuffer(Integer.toBinaryString(devTypes)).reverse();

			// Only the lowest MAX_TYPE_SIZE bits count: devTypes 0x13 (binary 10011, reversed
			// "11001") checks bits 0 to 3 and registers types 1 and 2, ignoring bit 4. A negative
			// value gives a 32-character string, but only its lowest 4 bits are read.
			int length = Math.min(devTypesBuffer.length(), MAX_TYPE_SIZE);
			for (int i = 0; i < length; i++) {
				if (devTypesBuffer.charAt(i) == REGISTER_MARK) {
					int value = 0x01 << i;
					saveRegisterInfo(bundleId, value);
					MyUtil.printString(className, "usbRegister:" + Integer.toString(value) + " | i = " + Integer.toString(i) + "| bundleId: "+bundleId, true);
					
				}
			}
		}

		JSONObject jsonObj = new JSONObject();

		try {
			jsonObj.put("Result", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		result = 0;

		return result;
	}

	/**
	 * Adds the bundle to the type's set (a LinkedHashSet, so no duplicates and insertion order
	 * kept), then notifies once for every device id whose type matches. If DEV_TYPE_MAP is empty,
	 * nothing is sent.
	 */
	private void saveRegisterInfo(Long bundleId, Integer devType) {
		Set<Long> bundleList = BUNDLE_DEV_MAP.get(devType);
		if (bundleList == null) {
			bundleList = new LinkedHashSet<Long>();
			BUNDLE_DEV_MAP.put(devType, bundleList);
			bundleList.add(bundleId);
		} else if (!bundleList.contains(bundleId)) {
			bundleList.add(bundleId);
		}

		Integer devId = -1;
		for (Map.Entry<Integer, Integer> entry : DEV_TYPE_MAP.entrySet()) {
			// The Integer value is unboxed here, so this compares numbers, not object identity.
			if(entry.getValue() == devType.intValue())
			{
				devId = entry.getKey();
				// A device id of -1 in the map logs a message and ends the scan, so matching
				// entries that come after it in HashMap order get no notification.
				if (devId == -1) {
					BundleAccessMng.println("Can't find Invalid devId and relative storage message");
					return;
				}
				notifyUsbMsgToManagement(bundleId, devId);
			}
			
		}

	}

	/**
	 * Nothing is sent when UsbMsgHandle.USB_MSG_MAP has no text for the device. An unknown bundle
	 * id makes getBundle return null; the resulting exception is caught and printed here.
	 */
	private void notifyUsbMsgToManagement(Long bundleId, Integer devId) {
		String msgContent = null;
		MyUtil.printString(className, "notifyUsbMsgToManagement:before usbbundle send msgContent!", true);
		try {
			msgContent = UsbMsgHandle.USB_MSG_MAP.get(devId);
			if (msgContent != null) {
				Bundle bundle = context.getBundle(bundleId);

				MyUtil.printString(className, "notifyUsbMsgToManagement:" + msgContent + " | configParamentApi:" + bundleId + " | bundle.getSymbolicName:"
						+ bundle.getSymbolicName(), true);
				// The message id is always the literal "msgID" and the ONU flag is false.
				UsbNotifyMsgThread usbNotifyMsgThread = new UsbNotifyMsgThread(bundle.getSymbolicName(), msgContent, "msgID", false);
				Thread thread = new Thread(usbNotifyMsgThread);
				thread.start();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The object is passed to a new Thread and is not started itself, so run executes on that
	 * wrapper thread. It calls the enclosing instance's configParamentApi.
	 */
	public class UsbNotifyMsgThread extends Thread {
		private String name = null;
		private String message = null;
		private String msgId = null;
		private boolean isOnuMsg = false;

		public UsbNotifyMsgThread(String BundleName, String Msg, String MsgID, boolean IsOnuMsg) {
			this.name = BundleName;
			this.message = Msg;
			this.msgId = MsgID;
			this.isOnuMsg = IsOnuMsg;
		}

		@Override
		public void run() {
			try {
				// The 2-second delay runs before delivery; if the sleep is interrupted, the
				// message is still sent.
				Thread.sleep(2000);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
			configParamentApi(name, message, msgId, isOnuMsg);
		}

	}

	/**
	 * Removes the caller from every type set and leaves empty sets in the map. Locks and the
	 * stored bundleId are not changed. Returns 0 even when context is null.
	 */
	public synchronized int usbUnregister(BundleContext context) {
		AccCheck();
		MyUtil.printString(className, "enter usbUnregister", true);
		int result = -1;

		if (context != null) {
			for (Map.Entry<Integer, Set<Long>> entry : BUNDLE_DEV_MAP.entrySet()) {
				Set<Long> bundleList = entry.getValue();
				bundleList.remove(context.getBundle().getBundleId());
			}
		}

		JSONObject jsonObj = new JSONObject();

		try {
			jsonObj.put("Result", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		result = 0;

		return result;
	}

	/**
	 * A first lock of a device creates its record. A record in UNLOCKED state is locked again with
	 * the current bundleId. A record already LOCKED leaves ret at -1. Example: usbLock(3) returns
	 * 0, a second usbLock(3) returns -1, and after usbUnlock(3) it returns 0 again.
	 */
	public synchronized int usbLock(int devId) {
		AccCheck();
		MyUtil.printString(className, "enter usbLock", true);
		int result = -1;
		int ret = -1;
		DevLockedInfo devLockedInfo = LOCKED_MAP.get(devId);
		if (devLockedInfo == null) {
			devLockedInfo = new DevLockedInfo();
			devLockedInfo.setDevId(devId);
			devLockedInfo.setBundleId(bundleId);
			LOCKED_MAP.put(devId, devLockedInfo);

			devLockedInfo.setLockStatus(LockStatus.LOCKED.getValue());
			ret = devId;
		} else if (null != devLockedInfo && devLockedInfo.getLockStatus().intValue() == LockStatus.UNLOCKED.getValue().intValue()) {
			devLockedInfo.setLockStatus(LockStatus.LOCKED.getValue());
			devLockedInfo.setBundleId(bundleId);
			ret = devId;
		}

		JSONObject jsonObj = new JSONObject();
		try {
			if (ret >= 0) {
				jsonObj.put("Result", 0);
				jsonObj.put("Handle", ret);
				result = 0;
			} else if (ret == -1) {
				jsonObj.put("Result", ret);
				jsonObj.put("FailReason", "USB Lock Failed");
				result = -1;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		MyUtil.printString(className, "usbLock:" + jsonObj.toString(), true);
		return result;
	}

	/**
	 * Only the status changes; the stored bundle id stays until the next lock replaces it. An
	 * unknown devId is ignored and the call still returns 0.
	 */
	public synchronized int usbUnlock(int devId) {
		AccCheck();

		MyUtil.printString(className, "enter usbUnlock", true);
		int result = -1;
		DevLockedInfo devLockedInfo = null;

		devLockedInfo = LOCKED_MAP.get(devId);
		if (devLockedInfo != null) {
			devLockedInfo.setLockStatus(LockStatus.UNLOCKED.getValue());
		}

		JSONObject jsonObj = new JSONObject();

		try {
			jsonObj.put("Result", 0);
			result = 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MyUtil.printString(className, "usbUnlock:" + jsonObj.toString(), true);
		return result;
	}

	/**
	 * Returns the raw value from UsbDevOpen: a handle of 0 or more, -1 if the open failed, -2 if
	 * the lock failed. LOCKED_MAP is not read in this method. An exception leaves -1.
	 */
	public int usbOpen(int devId) {
		AccCheck();

		MyUtil.printString(className, "enter usbOpen", true);
		int iFd = -1;
		try {
			iFd = usbMsgHandle.UsbDevOpen(devId);
		} catch (Exception e1) {
			MyUtil.printString(className, "usbOpen:" + e1.getMessage(), true);
			e1.printStackTrace();
		}

		JSONObject jsonObj = new JSONObject();
		try {
			if (iFd >= 0) {
				jsonObj.put("Result", 0);
				jsonObj.put("Handle", iFd);
			} else if (iFd == -1) {
				jsonObj.put("Result", iFd);
				jsonObj.put("FailReason", "USB Open Failed");
			} else if (iFd == -2) {
				jsonObj.put("Result", iFd);
				jsonObj.put("FailReason", "USB Lock Failed");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		MyUtil.printString(className, "usbOpen:" + jsonObj.toString(), true);
		return iFd;
	}

	/**
	 * Returns the count from UsbDevRead, or -1 on IOException. Other exceptions are not caught
	 * here and reach the caller.
	 */
	public int usbRead(int handle, byte[] buf, int offset, int count, int timeout) {
		AccCheck();
		MyUtil.printString(className, "enter usbRead", true);

		int len = -1;
		try {
			len = usbMsgHandle.UsbDevRead(handle, buf, offset, count, timeout);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		JSONObject jsonObj = new JSONObject();
		try {
			if (len >= 0) {
				jsonObj.put("Result", 0);
				jsonObj.put("Len", len);
			} else {
				jsonObj.put("Result", -1);
				jsonObj.put("FailReason", "USB Read Failed");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return len;
	}

	/**
	 * Same contract as usbRead: the byte count written, or -1 on IOException.
	 */
	public int usbWrite(int handle, byte[] buf, int offset, int count) {
		AccCheck();
		MyUtil.printString(className, "enter usbWrite", true);
		int len = -1;
		try {
			len = usbMsgHandle.UsbDevWrite(handle, buf, offset, count);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		JSONObject jsonObj = new JSONObject();
		try {
			if (len >= 0) {
				jsonObj.put("Result", 0);
				jsonObj.put("Len", len);
			} else {
				jsonObj.put("Result", -1);
				jsonObj.put("FailReason", "USB write Failed");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return len;
	}

	/**
	 * Folds the native result into 0 for any non-negative code and -1 for a negative code or an
	 * exception.
	 */
	public int usbSetSerial(int handle, int bandRate, int parity, int dataBits, int stopBits,
			boolean hwFlowCtrl, boolean swFlowCtrl) {
		AccCheck();
		MyUtil.printString(className, "enter usbSetSerial", true);
		int result = -1;

		int ret = -1;
		try {
			ret = usbMsgHandle.UsbSerialSet(handle, bandRate, parity, dataBits, stopBits,
					hwFlowCtrl, swFlowCtrl);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		JSONObject jsonObj = new JSONObject();
		if (ret >= 0) {
			result = 0;
			try {
				jsonObj.put("Result", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			try {
				jsonObj.put("Result", -1);
				jsonObj.put("FailReason", "USB SetSerial Failed");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		MyUtil.printString(className, "usbSetSerial: " + jsonObj.toString(), true);
		return result;
	}

	/**
	 * Same folding as usbSetSerial: 0 when UsbDevClose returns 0 or more, else -1.
	 */
	public int usbClose(int handle) {
		AccCheck();
		MyUtil.printString(className, "enter usbClose", true);
		
		int result = -1;
		int ret = -1;
		try {
			ret = usbMsgHandle.UsbDevClose(handle);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		JSONObject jsonObj = new JSONObject();
		if (ret >= 0) {
			result = 0;
			try {
				jsonObj.put("Result", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			try {
				jsonObj.put("Result", -1);
				jsonObj.put("FailReason", "USB Close Failed");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		MyUtil.printString(className, "usbClose: " + jsonObj.toString(), true);
		return result;
	}


	/**
	 * Always returns 0 after the access check, whatever the handle.
	 */
	public int usbDataAvailable(int handle) {
		AccCheck();
		MyUtil.printString(className, "enter usbDataAvailable", true);

		return 0;
	}

	/**
	 * Always returns null after the access check.
	 */
	public String getStorageInfo() {
		AccCheck();
		MyUtil.printString(className, "enter getStorageInfo", true);
		String returnStr = null;

		return returnStr;
	}

	public String getMsgInfo(String msgContent) {
		MyUtil.printString(className, "getMsgInfo:" + msgContent, true);
		return msgContent;
	}

	
	/**
	 * Logs each map. Every LOCKED_MAP value must be non-null, because its fields are read
	 * directly.
	 */
	public void showAllMaps(){
		
		for (Map.Entry<Integer, Integer> entry : DEV_TYPE_MAP.entrySet()) {  
			MyUtil.printString(className, entry.getKey() + "--->" + entry.getValue(), true);
		}
		
		for (Map.Entry<Integer, Set<Long>> entry : BUNDLE_DEV_MAP.entrySet()) {  
			MyUtil.printString(className, entry.getKey() + "--->" + entry.getValue(), true);
		}
		
		for (Map.Entry<Integer, DevLockedInfo> entry : LOCKED_MAP.entrySet()) {  
			MyUtil.printString(className, entry.getKey()  + "--->" + entry.getValue().getBundleId()+" : " +entry.getValue().getDevId()+" : "+
					entry.getValue().getLockStatus(), true);
		}

	}
	
	
	/**
	 * Returns the key of the last entry in HashMap iteration order, not the largest id, or -1 when
	 * the map is empty.
	 */
	public int getValidDevId(){
		int devId = -1;
		for (Map.Entry<Integer, Integer> entry : DEV_TYPE_MAP.entrySet()) {
			MyUtil.printString(className, entry.getKey()  + "--->" + entry.getValue(), true);
			devId = entry.getKey();
		}
		return devId;	
	}
	

	/**
	 * Null until the first usbRegister; usbLock copies it into each lock record.
	 */
	private Long								bundleId;

	private static char							REGISTER_MARK			= '1';
	/**
	 * Four bits allow device types 1, 2, 4 and 8.
	 */
	private static int							MAX_TYPE_SIZE			= 4;

	private BundleContext						context;
	/**
	 * These static HashMaps are shared by all instances. Only the register, unregister, lock and
	 * unlock methods are synchronized, and only on the instance.
	 */
	private static Map<Integer, Integer>		DEV_TYPE_MAP			= new HashMap<Integer, Integer>();
	private static Map<Integer, Set<Long>>		BUNDLE_DEV_MAP			= new HashMap<Integer, Set<Long>>();

	private static Map<Integer, DevLockedInfo>	LOCKED_MAP				= new HashMap<Integer, DevLockedInfo>();
	private UsbMsgHandle						usbMsgHandle;
	
	private ApiImpl								apiCheck;

	/**
	 * Throws JSONException when the native text is not a JSON object. Each array element must have
	 * integer DevId and DevType. A repeated DevId overwrites the earlier type. The method ends by
	 * logging all maps and always returns 0.
	 */
	public int startToInitDevMap() throws JSONException
	{
		String UsbDevInfo = getInitUsbInfo();
		Integer devId = 0;
		Integer devType = 0;
		JSONObject json = new JSONObject(UsbDevInfo);
		JSONArray jsonArr =new JSONArray();
		json.toJSONArray(jsonArr);
		
		for(int index = 0;index< jsonArr.length();index++)
		{
			devId = jsonArr.getJSONObject(index).getInt("DevId");
			devType = jsonArr.getJSONObject(index).getInt("DevType");
			MyUtil.printString(className,"devId:"+devId+" | devType:"+devType, true);
			DEV_TYPE_MAP.put(devId, devType);
		}
		
		showAllMaps();
		return 0;
	}

}
