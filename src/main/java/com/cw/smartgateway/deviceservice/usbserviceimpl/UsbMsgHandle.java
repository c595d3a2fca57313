/*
 * Tracks USB devices from kernel hotplug messages and exposes their serial ports and storage mount
 * points to other bundles. A background UsbMsgThread pulls NUL-separated KEY=value messages from
 * native code. parseOneUsbMsg filters them and builds a static list of UsbDevInfo records, each
 * holding UsbInterfaceInfo children that in turn hold storage partitions (UsbStorParInfo) and tty
 * ports (UsbSerialInfo). When a mounted partition or a device's first tty appears, or a device is
 * removed, UsbNotifyAdmin turns the interface into a JSON event, and sendMsgToManager delivers it
 * on its own thread to the bundles registered for that device type. Callers address a device by
 * its DevIndex, and UsbDevOpen has to succeed before UsbDevRead and UsbDevWrite, which use the
 * streams it opens.
 */
package com.cw.smartgateway.deviceservice.usbserviceimpl;

import com.chinamobile.smartgateway.mangement.AbsConfigParament.AbsConfigParament;
import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;

import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class UsbMsgHandle extends AbsConfigParament{
/**
 * Set by the constructor and shared by all instances; sendMsgToManager uses it to resolve bundle
 * ids into Bundle objects, so events can only be delivered after an instance has been constructed.
 */
public static BundleContext context;

	
	/**
	 * Caches the JSON text of the insert event per DevId. An insert stores the message only if the
	 * id is absent, so the first message for an id is kept, and a pull event removes it.
	 */
	public static Map<Integer, String> USB_MSG_MAP = new HashMap<Integer, String>();
	
	public static final int MAX_USB_DEV_NUM = 64;
	public static final int MAX_INTERFACES_PER_DEV = 8;
	
	/**
	 * Static counter behind UsbDevInfo.DevIndex: it is pre-incremented for each new usb_device, so
	 * the first device gets 1. It is never decremented, so indexes of removed devices are not
	 * reused.
	 */
	private static int UsbDevNum = 0;
	/**
	 * Per-instance counter used as the DevId in JSON events. It is incremented only on an "add"
	 * notification, so a "del" event carries whatever value the latest add left.
	 */
	public int UsbInterfaceNum = 0;
	
	private String className = UsbMsgHandle.class.getSimpleName();
	
	/**
	 * Holds one tty node under a USB interface and owns its open gnu.io SerialPort and the streams
	 * taken from it. SerialGet, then SerialOpen, then SerialReader/SerialWriter/SerialSet, and
	 * finally SerialPut is the order the fields require.
	 */
	private class UsbSerialInfo {
		public String DevName;
		public String DevPath;
		public int major;
		public int minor;
		/**
		 * Defaults of 115200 baud, 8 data bits, 1 stop bit, no parity and no flow control are only
		 * sent to the port by SerialSet; opening the port does not apply them.
		 */
		private int baudRate = 115200;
		private int parity = 0;
		private int dataBits = 8;
		private int stopBits = 1;
		private int inputFlowCtrl = 0;
		private int outputFlowCtrl = 0;
    	private SerialPort sPort = null;
        private InputStream in = null;
        private OutputStream out = null;
    	
    	private class ListAvailablePorts {
    		@SuppressWarnings("rawtypes")
			public void list() {
                // Log the name of every port known to the comm driver
                Enumeration portIdentifiers = CommPortIdentifier.getPortIdentifiers();
                while (portIdentifiers.hasMoreElements()) {
                	CommPortIdentifier portIdentifier = (CommPortIdentifier) portIdentifiers.nextElement();
                	MyUtil.printString(className,portIdentifier.getName(),true);
                }
            }
        }

        /**
         * Opens /dev/<DevName> through gnu.io and keeps it in sPort, returning 0 on success and -1
         * if the node is missing or the port is already owned. If the opened port is not a
         * SerialPort, it still returns 0 with sPort left null, so the later SerialOpen returns -1.
         */
        private int SerialGet() throws Exception
        {
        	String portName = new String("/dev/" + this.DevName);
        	CommPort commPort = null;
        	MyUtil.printString(className, "int SerialGet : portName = "+portName,true);
        	File fDev = new File(portName);
			// A missing device node returns -1 before any gnu.io lookup. For an unknown name,
			// getPortIdentifier would throw NoSuchPortException, which propagates to the caller.
			if(!fDev.exists()) return -1;
        	ListAvailablePorts portsName = new ListAvailablePorts();
        	portsName.list();
           
            // Obtain a CommPortIdentifier object for the port you want to open
            CommPortIdentifier portIdentifier = CommPortIdentifier.getPortIdentifier(portName);

            // Refuse a port that is already owned
            if (portIdentifier.isCurrentlyOwned()) {
                // Ownership is checked before open so that a port held by another owner gives -1
                // rather than a PortInUseException from open.
                BundleAccessMng.println("Error: Port is currently in use");
                return -1;
            } else {
            	// Open the port with a 2 second timeout
                commPort = portIdentifier.open(this.getClass().getName(), 2000);
            }
            // Reached only after open succeeded within its 2000 ms timeout, with this class's name
            // registered as owner.
            MyUtil.printString(className,"SerialGet:After commPort",true);
            
            if (commPort instanceof SerialPort) {
                sPort = (SerialPort)commPort;
            }
            else {
                BundleAccessMng.println("Error: Only serial ports are handled by this example.");
            }
        	
        	// The 0 only says the port was opened; whether sPort was set is decided by
        	// SerialOpen's null check.
        	return 0;
        }
        
        /**
         * Closes the buffered streams, the port's own streams and the port, then clears all three
         * fields so a later SerialGet starts fresh. It expects SerialOpen to have set in and out,
         * and does nothing when sPort is already null.
         */
        private void SerialPut() throws IOException
        {
            if (sPort != null) {
            	BundleAccessMng.println("In SerialPut, sPort = " + sPort);
            	in.close();
            	out.close();
            	sPort.getInputStream().close();
            	sPort.getOutputStream().close();
            	sPort.close();
            	sPort = null;
            	in = null;
            	out = null;
            }
        }
        
        /**
         * Must follow a successful SerialGet. It enables data-available notification and caches a
         * BufferedInputStream over the port input and the raw output stream, which SerialReader
         * and SerialWriter use.
         */
        private int SerialOpen() throws Exception
        {
            MyUtil.printString(className,"In SerialOpen, sPort:"+sPort,true);
            
            if ( sPort != null ) { 
            	sPort.notifyOnDataAvailable(true);
            	in = new BufferedInputStream(sPort.getInputStream());
            	out = sPort.getOutputStream();
            	return 0; 
            } else return -1;
        }
        
        /**
         * Applies line settings to an opened port and returns 0, or -1 when no port is open or
         * both flow-control kinds are requested. Parity, data bits and stop bits go straight to
         * setSerialPortParams, so they must be gnu.io SerialPort constant values, e.g. 8, 1 and 0
         * for 8N1 with no parity.
         */
        private int SerialSet(int _bandRate, int _parity, int _dataBits, int _stopBits, boolean _hwFlowCtrl, boolean _swFlowCtrl) throws Exception
        {
            if ( sPort == null ) return -1;
            // The four branches cover every boolean pair. Only the both-true case returns early,
            // and it does so before any field or port setting changes.
            if(_hwFlowCtrl==true && _swFlowCtrl==false)
            {
            	inputFlowCtrl = SerialPort.FLOWCONTROL_RTSCTS_IN;
            	outputFlowCtrl = SerialPort.FLOWCONTROL_RTSCTS_OUT;
            }
            else if(_hwFlowCtrl==false && _swFlowCtrl==true)
            {
            	inputFlowCtrl = SerialPort.FLOWCONTROL_XONXOFF_IN;
            	outputFlowCtrl = SerialPort.FLOWCONTROL_XONXOFF_OUT;
            }
            else if(_hwFlowCtrl==false && _swFlowCtrl==false)
            {
            	inputFlowCtrl = SerialPort.FLOWCONTROL_NONE;
            	outputFlowCtrl = SerialPort.FLOWCONTROL_NONE;
            }
            else if(_hwFlowCtrl==true && _swFlowCtrl==true)
            {
            	BundleAccessMng.println("Not support for both hw/sw flowcontrol enable");
            	return -1;
            }
        	
        	// Stored fields are updated before the port call; if setSerialPortParams throws, the
        	// fields already hold the new values.
        	baudRate = _bandRate;
        	parity = _parity;
        	dataBits = _dataBits;
        	stopBits = _stopBits;
        	
        	MyUtil.printString(className, "" +
        		"baudRate:"+Integer.toString(baudRate)+",dataBits:"+Integer.toString(dataBits)+
        		",stopBits:"+Integer.toString(stopBits)+",parity:"+Integer.toString(parity),true); 
        	sPort.setSerialPortParams(baudRate, dataBits, stopBits, parity);
            // Input and output flags are OR-ed into one mode, e.g. hardware flow gives
            // FLOWCONTROL_RTSCTS_IN | FLOWCONTROL_RTSCTS_OUT.
            sPort.setFlowControlMode(inputFlowCtrl|outputFlowCtrl);

        	return 0;
        }
        
        /**
         * Reads up to count bytes into buf at offset and returns the number read from the buffered
         * stream, or -1 when no port is open.
         */
        private int SerialReader(byte[] buf, int offset, int count, int timeout) throws IOException
        {
        	int newData = -1;
        	MyUtil.printString(className, "In SerialReader, sPort ="+sPort, false);
        	if ( sPort == null ) return newData;
        	
            try { 
            	// The receive timeout is set only while none is enabled, so the first non-negative
            	// timeout given stays in force for later reads. A negative timeout leaves the port
            	// setting as it is.
            	if (timeout >= 0 && !sPort.isReceiveTimeoutEnabled())
            		sPort.enableReceiveTimeout(timeout); 
            } catch (UnsupportedCommOperationException e) { 
            	// An unsupported timeout surfaces as an IOException carrying the original
            	// exception text.
            	throw new IOException(e.toString()); };
            
            int readCount = 0;
            readCount = in.read(buf, offset, count);
            
            return readCount;
        }
        
        /**
         * Writes and flushes so the bytes leave immediately. It returns count itself, not a number
         * measured from the port, or -1 when no port is open.
         */
        public int SerialWriter(byte[] buf, int offset, int count) throws IOException
        {
        	int ret = -1;
        	MyUtil.printString(className, "In SerialWriter, sPort ="+sPort+" | count = "+count, false);
            if ( sPort == null ) return ret;
            
            out.write(buf, offset, count);
            out.flush();
            
            return count;
        }

		/**
		 * Logs every port known to gnu.io with a readable type name; the tty branch of
		 * parseOneUsbMsg calls it for diagnostics only.
		 */
		void listPorts()
        {
           java.util.Enumeration<CommPortIdentifier> portEnum = CommPortIdentifier.getPortIdentifiers();
           while ( portEnum.hasMoreElements() )
           {
               CommPortIdentifier portIdentifier = portEnum.nextElement();
               MyUtil.printString(className, "GetPort:" + portIdentifier.getName()  
                                   + " - " +  getPortTypeName(portIdentifier.getPortType()) ,true);
            }

        }

        /**
         * Maps a CommPortIdentifier port type constant to a label for logging, with "unknown type"
         * for any other value.
         */
        String getPortTypeName ( int portType )
        {
            switch ( portType )
            {
                case CommPortIdentifier.PORT_I2C:
                    return "I2C";
                case CommPortIdentifier.PORT_PARALLEL:
                    return "Parallel";
                case CommPortIdentifier.PORT_RAW:
                    return "Raw";
                case CommPortIdentifier.PORT_RS485:
                    return "RS485";
                case CommPortIdentifier.PORT_SERIAL:
                    return "Serial";
                default:
                    return "unknown type";
            }
        }
    }

    /**
     * One block-device partition of a USB storage interface. DevName comes from the uevent, and
     * FsType and MountPath are filled from /proc/mounts by GetMountPath.
     */
    private class UsbStorParInfo {
		public String DevName;
		public String DevType;
		public String FsType;
		public String MountPath;

		/**
		 * Returns 0 and fills MountPath and FsType from the first /proc/mounts line whose device
		 * field equals "/dev/" + DevName, e.g. DevName "sda1" matches a line starting "/dev/sda1
		 * ". It returns -1 if DevName is null, the file cannot be opened, or no line matches.
		 */
		private int GetMountPath() {
			FileReader fr;
			int ret = -1;
			if (DevName == null)
				return ret;
			try {
				fr = new FileReader("/proc/mounts");
			} catch (FileNotFoundException e) {
				BundleAccessMng.println("/proc/mounts not exists!");
				return ret;
			}
			BufferedReader br = new BufferedReader(fr);
			String Data;

			while (true) {
				try {
					Data = br.readLine();
				} catch (IOException e) {
					e.printStackTrace();
					break;
				}
				if (Data == null)
					break;
				// Each /proc/mounts line is space-separated as device, mount point, filesystem
				// type and options, so indexes 0, 1 and 2 are used.
				String DataWords[] = Data.split(" ");
				String DataDevName = new String("/dev/" + DevName);
				if (DataDevName.equals(DataWords[0])) {
					MountPath = DataWords[1];
					FsType = DataWords[2];
					ret = 0;
					break;
				}
			}
			try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return ret;
		}
	}

	/**
	 * One USB interface under a device. It carries its class triple and the storage partitions and
	 * tty nodes found beneath it, and it turns itself into a JSON event for the manager.
	 */
	private class UsbInterfaceInfo {
		public String DevPath; /* DEVPATH - /sys */
		public String Interface; /* INTERFACE - ClassType/SubClassType/Protocal */
		public int ClassType;
		public int SubClassType;
		public int Protocal;
		public int DevIndex;
		private String StorageName;
		private int ParNum;

		/**
		 * Parses INTERFACE as decimal "class/subclass/protocol", e.g. "8/6/80" gives ClassType 8,
		 * SubClassType 6, Protocal 80. Fewer than three parts returns -1 with the fields left at
		 * 0, a null Interface returns 0 untouched, and a non-number throws NumberFormatException.
		 */
		public int ParseInterface() {

			if (Interface != null) {
				String[] temp = Interface.split("/", 3);
				if (temp.length != 3 || temp[0] == null || temp[1] == null
						|| temp[2] == null)
					return -1;
				ClassType = Integer.valueOf(temp[0]);
				SubClassType = Integer.valueOf(temp[1]);
				Protocal = Integer.valueOf(temp[2]);
			}
			return 0;
		}

		/**
		 * Decodes the JSON event, updates the shared caches, and hands the message to each bundle
		 * registered for the device type. On insert it then polls until the lock entry for the
		 * device is no longer LOCKED. Any exception in the delivery loop, including a null bundle
		 * set, is printed and ends delivery.
		 */
		public void sendMsgToManager(String msgContent) throws JSONException {

			JSONObject json = new JSONObject(msgContent);
			Integer devId = json.getInt("DevId");
			Integer devType = 0;
			// DevType strings map to 1, 2, 4 and 8, the values used as keys of the bundle
			// registry; any other string, such as "UnKnown", gives 0.
			String strDevType = json.getString("DevType");
			if (strDevType.equals("USB_SERIAL")) {
				devType = 1;
			} else if (strDevType.equals("USB_CDC_ACM")) {
				devType = 2;
			} else if (strDevType.equals("USB_HID")) {
				devType = 4;
			} else if (strDevType.equals("USB_STORAGE")) {
				devType = 8;
			}

			// 通过设备唯一标识码和设备类型添加缓存
			String actionType = json.getString("ActionType");
			if (actionType.equals("USB_DEV_INSERT")) {
				if(!USB_MSG_MAP.containsKey(devId))//判断是否已应用字段mapEntrys是否包含key值 
					USB_MSG_MAP.put(devId, msgContent);
				UsbServiceImpl.getDEV_TYPE_MAP().put(devId, devType);
			} else if (actionType.equals("USB_DEV_PULL")) {
				if(USB_MSG_MAP.containsKey(devId))//判断是否已应用字段mapEntrys是否包含key值 
					USB_MSG_MAP.remove(devId);
				if (UsbServiceImpl.getLOCKED_MAP().get(devId) != null) {
					UsbServiceImpl.getLOCKED_MAP().remove(devId);
				}
				if (UsbServiceImpl.getDEV_TYPE_MAP().get(devId) != null) {
					UsbServiceImpl.getDEV_TYPE_MAP().remove(devId);
				}

			}
			Set<Long> bundleIdSet = UsbServiceImpl.getBUNDLE_DEV_MAP().get(devType);
			try {
				for (Long tempId : bundleIdSet) {
					Bundle bd = context.getBundle(tempId);
					if (bd == null)
						continue;
					// Each bundle receives the raw JSON text under its symbolic name; bundle ids
					// that no longer resolve are skipped.
					configParamentApi(bd.getSymbolicName(), msgContent, "msgID", false);

					// On insert with no lock entry for the device, devId is replaced by 28672 for
					// type 2 and 32768 otherwise. The replacement persists for the remaining
					// bundles in the loop, and if that id has no lock entry either, delivery
					// stops.
					if (UsbServiceImpl.getLOCKED_MAP().get(devId) == null
							&& actionType.equals("USB_DEV_INSERT")) {
						if (devType == 2) {
							devId = 28672;
						} else {
							devId = 32768;
						}
						if (UsbServiceImpl.getLOCKED_MAP().get(devId) == null
								&& actionType.equals("USB_DEV_INSERT")) {
							BundleAccessMng.println(
									"CtUsbServiceImpl.getLOCKED_MAP().get("
											+ devId + ") is null!");
							return;
						}
					}

					// Polls every 10 ms while the lock status equals LOCKED. A missing lock entry
					// here throws a NullPointerException, which the surrounding catch prints.
					while (UsbServiceImpl.getLOCKED_MAP().get(devId)
							.getLockStatus().intValue() == LockStatus.LOCKED
							.getValue().intValue()) {
						Thread.sleep(10);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		/**
		 * Delivery runs on a new thread so that the uevent loop is not held up by the lock polling
		 * in sendMsgToManager.
		 */
		private void usbMsgEvent(String msg) {
			HandleUsbMsg handleUsbMsg = new HandleUsbMsg(msg);
			Thread thread = new Thread(handleUsbMsg);
			thread.start();
		}

		/**
		 * Although it extends Thread, it is passed to a new Thread as a Runnable by usbMsgEvent,
		 * and only its run method is used.
		 */
		public class HandleUsbMsg extends Thread {
			private String msg;

			public HandleUsbMsg(String Msg) {
				this.msg = Msg;
			}

			@Override
			public void run() {
				sendMsgToManager(this.msg);
				MyUtil.printString(className, "usbMsgEvent,sendMsgToManager:" + this.msg, true);
			}
		}

		/**
		 * Partitions are appended by the partition branch of parseOneUsbMsg and ttys by the tty
		 * branch; UsbNotifyAdmin reads the partition list to build MountPath.
		 */
		private ArrayList<UsbStorParInfo> StorParList = new ArrayList<UsbStorParInfo>();
		private ArrayList<UsbSerialInfo> SerialList = new ArrayList<UsbSerialInfo>();

		/**
		 * Builds the event JSON with Event, DevType, ActionType, DevId, optional DevName and, for
		 * class 8, MountPath, then sends it asynchronously. It returns -1 without sending when
		 * Interface is null or ClassType is 0 or above 255.
		 */
		private int UsbNotifyAdmin(String Action) throws JSONException {
			JSONObject UsbJsonCmd = new JSONObject();
	
			MyUtil.printString(className,"Interface : ClassType"+Interface + ClassType,true);
			if (Interface == null || ClassType == 0 || ClassType > 255) {
				return -1;
			}

			UsbJsonCmd.put("Event", "USB_DEV_ACTION");

			switch (ClassType) {
			case -1:
				return -1;
			case DEV_TYPE_COMM:
				UsbJsonCmd.put("DevType", "USB_SERIAL");
				break;
			case DEV_TYPE_HID:
				UsbJsonCmd.put("DevType", "USB_HID");
				break;
			case DEV_TYPE_MASS_STORAGE:
				UsbJsonCmd.put("DevType", "USB_STORAGE");
				break;
			case DEV_TYPE_CDC_DATA:
				UsbJsonCmd.put("DevType", "USB_CDC_ACM");
				break;
			default:
				UsbJsonCmd.put("DevType", "UnKnown");
				break;
			}

			if (Action.equals("add")) {
				UsbJsonCmd.put("ActionType", "USB_DEV_INSERT");
				UsbInterfaceNum++;
			} else {
				UsbJsonCmd.put("ActionType", "USB_DEV_PULL");
			}
			// For "add" the counter is incremented first, so the first insert carries DevId 1.
			UsbJsonCmd.put("DevId", UsbInterfaceNum);

			// DevName is the manufacturer string of the device that owns this interface path,
			// looked up among non-hub devices; it is omitted when that device or its manufacturer
			// is unknown.
			UsbDevInfo usbDevInfo = GetRootDevice(DevPath, false);
			String manu = null;
			if (usbDevInfo != null) {
				manu = usbDevInfo.SysManufacture;
			}
			if (manu != null) {
				UsbJsonCmd.put("DevName", manu);
			}

			// For storage, the non-null mount paths of all partitions are appended one after
			// another with nothing between them, and an interface without mounts sends an empty
			// string.
			String MountPaths = new String();
			if (ClassType == 8) {
				for (int ii = 0; ii < StorParList.size(); ii++) {
					if (StorParList.get(ii).MountPath != null) {
						if (MountPaths != null) {
							MountPaths = new StringBuilder(MountPaths).toString();
						}
						MountPaths = new StringBuilder(MountPaths).append(StorParList.get(ii).MountPath).toString();
					}
				}
				UsbJsonCmd.put("MountPath", MountPaths);
			}

			MyUtil.printString(className, "UsbJsonCmd.toString():" + UsbJsonCmd.toString(), true);
			usbMsgEvent(UsbJsonCmd.toString());
			return 0;
		}
		

	}

	/**
	 * One usb_device from the uevent stream, holding raw uevent fields, the parsed class triple,
	 * the manufacturer string from sysfs and its interfaces. The same objects stay in UsbDevList
	 * and are modified in place.
	 */
	private class UsbDevInfo {
		private String DevPath; /* DEVPATH - /sys */
		private String SubSystem; /* SUBSYSTEM */
		private String DevName; /* DevName - /dev */
		private String DevType; /* DEVTYPE - usb_interface/usb_device */

		/**
		 * Interfaces reported for this device.
		 */
		private ArrayList<UsbInterfaceInfo> InterfaceList;

		private String Device; /* DEVICE */
		private String Product; /* PRODUCT */
		private String Type; /* TYPE - Class/SubClass/Protocal */
		private int Major; /* MAJOR - dev major */
		private int Minor; /* MINOR - dev minor */
		private int BusNum; /* BUSNUM */
		private int DevNum; /* DEVNUM */
		private String SysManufacture; /* manufacture name - /sys */
		/**
		 * First tty node seen under any of the device's interfaces. Its presence makes the device
		 * usable through UsbDevOpen and the other DevIndex-based calls, and later ttys do not
		 * replace it.
		 */
		private UsbSerialInfo tty;
		private int InterfaceNum;
		private int ClassType;
		private int SubClassType;
		private int Protocal;
		/**
		 * Value of the static UsbDevNum counter when the device was added, and the id that
		 * UsbDevOpen, UsbDevRead and the other public calls take.
		 */
		private int DevIndex;/* for app open device */

		/**
		 * Parses TYPE the same way ParseInterface parses INTERFACE, e.g. "9/0/1" yields ClassType
		 * 9, which GetRootDevice uses to tell hubs apart.
		 */
		private int ParseType() {
			if (Type != null) {
				String[] temp = Type.split("/", 3);
				if (temp.length != 3 || temp[0] == null || temp[1] == null
						|| temp[2] == null)
					return -1;
				ClassType = Integer.valueOf(temp[0]);
				SubClassType = Integer.valueOf(temp[1]);
				Protocal = Integer.valueOf(temp[2]);
			}
			return 0;
		}

		/**
		 * Returns the index of the first interface whose DevPath is a substring of the given path,
		 * so a block or tty node below an interface resolves to that interface; -1 if none
		 * matches.
		 */
		private int ParGetInterface(String DevPath) {
			for (int ii = 0; ii < InterfaceList.size(); ii++) {
				if (DevPath.contains(InterfaceList.get(ii).DevPath))
					return ii;
			}
			return -1;
		}

		/**
		 * Reads up to 32 characters of the sysfs manufacturer attribute into SysManufacture. A
		 * missing file or null DevPath returns 0 with SysManufacture left null. IOExceptions from
		 * reading are printed, while an exception from close propagates.
		 */
		private int GetSysInfo() throws IOException {
			FileReader fr_manu = null;
			char[] temp = new char[32];
			String manu_name;
			if (DevPath != null) {
				manu_name = new String("/sys" + DevPath + "/manufacturer");
				File fDev = new File(manu_name);
				if(!fDev.exists()) return 0;
				try {
					Arrays.fill(temp, Character.MIN_VALUE);
					fr_manu = new FileReader(manu_name);
					int ret = fr_manu.read(temp);
					SysManufacture = new String(temp, 0, ret);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (fr_manu != null) {
						fr_manu.close();
					}
				}
			}
			return 0;
		}

		/**
		 * Two records are equal when both DevName and DevPath match; indexOf in AddOneUsbDev and
		 * UpdateUsbDev relies on this to find an existing entry.
		 */
		public boolean equals(Object obj) {
			if (obj instanceof UsbDevInfo) {
				UsbDevInfo t = ((UsbDevInfo) obj);
				if (DevName.equals(t.DevName) && DevPath.equals(t.DevPath))
					return true;
				return false;
			} else
				return super.equals(obj);
		}

		public String toString() {
			return super.toString();
		}
	}

	/**
	 * Shared by all instances and mutated only by the uevent thread through parseOneUsbMsg, while
	 * the public DevIndex calls read it from their own callers.
	 */
	private static ArrayList<UsbDevInfo> UsbDevList = new ArrayList<UsbDevInfo>();

	// USB device class codes
	public static final int DEV_TYPE_AUDIO = 0x01;
	public static final int DEV_TYPE_COMM = 0x02;
	public static final int DEV_TYPE_HID = 0x03;
	public static final int DEV_TYPE_PHYSICAL = 0x05;
	public static final int DEV_TYPE_STILL_IMAGE = 0x06;
	public static final int DEV_TYPE_PRINTER = 0x07;
	public static final int DEV_TYPE_MASS_STORAGE = 0x08;
	public static final int DEV_TYPE_HUB = 0x09;
	public static final int DEV_TYPE_CDC_DATA = 0x0a;
	public static final int DEV_TYPE_CSCID = 0x0b;
	public static final int DEV_TYPE_CONTENT_SEC = 0x0d;
	public static final int DEV_TYPE_VIDEO = 0x0e;
	public static final int DEV_TYPE_WIRELESS_CONTROLLER = 0xe0;
	public static final int DEV_TYPE_MISC = 0xef;
	public static final int DEV_TYPE_APP_SPEC = 0xfe;
	public static final int DEV_TYPE_VENDOR_SPEC = 0xff;

	private UsbDevInfo GetUsbDevByName(String DevName) {
		for (int ii = 0; ii < UsbDevList.size(); ii++){
			if (UsbDevList.get(ii).DevName.equals(DevName))
				return UsbDevList.get(ii);
		}
		return null;
	}

	/**
	 * Returns the first listed device whose DevPath is a substring of DevPath, e.g. a device at
	 * ".../1-1" owns the interface ".../1-1/1-1:1.0". With is_hub false, hub-class devices are
	 * skipped; with true, every device is a candidate. List order decides between matching
	 * candidates.
	 */
	private UsbDevInfo GetRootDevice(String DevPath, boolean is_hub) {
		for (int ii = 0; ii < UsbDevList.size(); ii++)
			if ((is_hub == false && UsbDevList.get(ii).ClassType != DEV_TYPE_HUB)
					|| (is_hub == true)) {
				if (DevPath.contains(UsbDevList.get(ii).DevPath)) {
					return UsbDevList.get(ii);
				}
			}
		return null;
	}

	/**
	 * Adds the device only if no equal entry exists and always returns 0.
	 */
	private int AddOneUsbDev(UsbDevInfo DevInfo) {
		if (UsbDevList.indexOf(DevInfo) == -1)
			UsbDevList.add(DevInfo);
		return 0;
	}

	/**
	 * Replaces the equal entry with the given object; since callers pass the object they got from
	 * the list, this keeps the same reference in place.
	 */
	private void UpdateUsbDev(UsbDevInfo DevInfo) {
		if (UsbDevList.indexOf(DevInfo) >= 0) {
			UsbDevList.set(UsbDevList.indexOf(DevInfo), DevInfo);
		}
	}

	/**
	 * Removes entries whose DevName matches; always returns 0.
	 */
	private int DelOneUsbDevByName(String DevName) {
		for (int ii = 0; ii < UsbDevList.size(); ii++) {
			if (UsbDevList.get(ii).DevName.equals(DevName))
				UsbDevList.remove(ii);
		}
		return 0;
	}

	/**
	 * Logs every device, its interfaces and their partitions and ttys, to show the current tree
	 * after each storage, tty or removal change.
	 */
	private void ShowAllUsbDev() {
		for (int ii = 0; ii < UsbDevList.size(); ii++) {
			UsbDevInfo dev = UsbDevList.get(ii);
			BundleAccessMng.println("UsbDev" + ii + ":");
			BundleAccessMng.println("\t name:" + dev.DevName);
			BundleAccessMng.println("\t manu:" + dev.SysManufacture);
			BundleAccessMng.println("\t ClassType:" + dev.ClassType);
			BundleAccessMng.println("\t SubClassType:" + dev.SubClassType);
			BundleAccessMng.println("\t Protocal:" + dev.Protocal);
			BundleAccessMng.println("\t BusNum:" + dev.BusNum);
			BundleAccessMng.println("\t DevNum:" + dev.DevNum);
			BundleAccessMng.println("\t Type:" + dev.Type);

			for (int jj = 0; jj < dev.InterfaceList.size(); jj++) {
				UsbInterfaceInfo inter = dev.InterfaceList.get(jj);
				BundleAccessMng.println("\t\tinterface" + jj + ":");
				BundleAccessMng.println("\t\t devpath:" + inter.DevPath);
				BundleAccessMng.println("\t\t interface:" + inter.Interface);
				BundleAccessMng.println("\t\t ClassType:" + inter.ClassType);
				BundleAccessMng.println("\t\t Protocal:" + inter.Protocal);
				BundleAccessMng.println("\t\t StorageName:" + inter.StorageName);
				BundleAccessMng.println("\t\t ParNum:" + inter.ParNum);
				BundleAccessMng.println("\t\t mounts:");

				for (int kk = 0; kk < inter.StorParList.size(); kk++) {
					UsbStorParInfo par = inter.StorParList.get(kk);
					BundleAccessMng.println("\t\t\tPar:" + kk);
					BundleAccessMng.println("\t\t\t DevName:" + par.DevName);
					BundleAccessMng.println("\t\t\t DevType:" + par.DevType);
					BundleAccessMng.println("\t\t\t FsType:" + par.FsType);
					BundleAccessMng.println("\t\t\t MountPath:" + par.MountPath);
				}
				for (int kk = 0; kk < inter.SerialList.size(); kk++) {
					UsbSerialInfo tty = inter.SerialList.get(kk);
					BundleAccessMng.println("\t\t\tTTY:" + kk);
					BundleAccessMng.println("\t\t\t DevName:" + tty.DevName);
					BundleAccessMng.println("\t\t\t DevPath:" + tty.DevPath);
					BundleAccessMng.println("\t\t\t Major:" + tty.major);
					BundleAccessMng.println("\t\t\t Minor:" + tty.minor);
				}

			}
		}
	}

	/**
	 * The order of this array defines the layout of the key_values array in parseOneUsbMsg, and
	 * ToKeyIndex maps a key to its slot.
	 */
	private final String[] key_words = { "ACTION=", "DEVPATH=", "SUBSYSTEM=",
			"DEVNAME=", "DEVTYPE=", "DEVICE=", "PRODUCT=", "TYPE=", "MAJOR=",
			"MINOR=", "BUSNUM=", "DEVNUM=",
			"INTERFACE=", "MODALIAS=", "SEQNUM=" };

	/**
	 * Returns the slot of an exact key string, or -1. Callers pass only keys listed in key_words,
	 * since -1 would be used directly as an array index.
	 */
	private int ToKeyIndex(String KeyWords) {
		for (int ii = 0; ii < key_words.length; ii++) {
			if (key_words[ii].equals(KeyWords))
				return ii;
		}
		return -1;
	}

	// The uevent fields are separated by "\0"; the first field is skipped
	// and the value of the first field starting with the keyword is returned.
	private String keyWordGet(String buffer, String keyword) {
		// Index 0 is skipped because the first field is not a KEY=value pair. Keys include the
		// trailing '=', so "DEVTYPE=" cannot match a longer name that merely starts with the same
		// letters.
		String temp[] = buffer.split("\0");
		for (int ii = 1; ii < temp.length; ii++) {
			if (temp[ii].startsWith(keyword)) {
				return temp[ii].substring(keyword.length());
			}
		}
		return null;
	}

	// Drops messages that lack required keys or carry an unwatched action/subsystem.
	private int filterOneUsbMsg(String[] values) {
		// A message passes only if DEVPATH and ACTION are present, ACTION is "add" or "remove",
		// and SUBSYSTEM is one of the listed values. For example SUBSYSTEM=input, or a missing
		// SUBSYSTEM, returns -1.
		boolean got = true;
		String ShouldNotEmpty[] = { "DEVPATH=", "ACTION=" };

		String ShouldBe[][] = {
				new String[] { "ACTION=", "add", "remove" },
				new String[] { "SUBSYSTEM=", "usb", "scsi", "block",
						"scsi_disk", "usb-serial", "tty" } };

		// 1. check ShouldNotEmpty[]
		for (int ii = 0; ii < ShouldNotEmpty.length; ii++) {
			if (values[ToKeyIndex(ShouldNotEmpty[ii])] == null)
				return -1;
		}
		// 2. check ShouldBe[]
		for (int ii = 0; ii < ShouldBe.length && got == true; ii++) {
			// got is reset for each group and set only by a matching value, so the loop stops at
			// the first group without a match.
			got = false;
			String keyword = values[ToKeyIndex(ShouldBe[ii][0])];
			for (int jj = 1; jj < ShouldBe[ii].length; jj++) {
				if (keyword != null && keyword.equals(ShouldBe[ii][jj])) {
					got = true;
				}
			}
		}
		if (got == false)
			return -1;
		return 0;
	}

	/**
	 * Dispatches one filtered uevent by ACTION and then by DEVTYPE or SUBSYSTEM. It builds the
	 * device tree from usb_device, usb_interface, scsi_device, disk, partition and tty events and
	 * sends notifications for mounted storage and first ttys. It returns -1 for filtered or
	 * unattachable events and 0 otherwise.
	 */
	private int parseOneUsbMsg(String buffer) throws JSONException {
		// key_values[i] holds the value for key_words[i], or null when the message lacks that key.
		String[] key_values = new String[key_words.length];

		for (int ii = 0; ii < key_values.length; ii++)
			key_values[ii] = keyWordGet(buffer, key_words[ii]);

		// 'filterOneUsbMsg' handle the usbmsg and only parse the interesting
		// msg
		if (filterOneUsbMsg(key_values) < 0) {
			BundleAccessMng.println("filter out!\n");
			return -1;
		}

		// ACTION is known to be "add" or "remove" here because the filter rejected everything
		// else, so the else branch handles only remove.
		if (key_values[ToKeyIndex("ACTION=")].equals("add")) {
			if (key_values[ToKeyIndex("DEVNAME=")] != null
					&& key_values[ToKeyIndex("MAJOR=")] != null
					&& key_values[ToKeyIndex("MINOR=")] != null
					&& key_values[ToKeyIndex("DEVTYPE=")] != null
					&& key_values[ToKeyIndex("DEVTYPE=")].equals("usb_device")) {
				// the device may be exist;
				if (GetUsbDevByName(key_values[ToKeyIndex("DEVNAME=")]) != null) {
					// already known, nothing to notify
					return 0;
				}

				// Records for known DEVNAME values are not recreated, so a repeated add leaves the
				// existing record and its interfaces untouched.
				UsbDevInfo DevInfo = new UsbDevInfo();

				/* essential dev info */
				DevInfo.DevName = key_values[ToKeyIndex("DEVNAME=")];
				DevInfo.DevPath = key_values[ToKeyIndex("DEVPATH=")];
				DevInfo.SubSystem = key_values[ToKeyIndex("SUBSYSTEM=")];
				DevInfo.DevType = key_values[ToKeyIndex("DEVTYPE=")];
				DevInfo.Device = key_values[ToKeyIndex("DEVICE=")];
				DevInfo.Product = key_values[ToKeyIndex("PRODUCT=")];
				DevInfo.Type = key_values[ToKeyIndex("TYPE=")];
				// DevInfo.ClassType, DevInfo.SubClassType, DevInfo.Protocal
				DevInfo.ParseType();

				/* not so much concern */
				DevInfo.Major = Integer
						.valueOf(key_values[ToKeyIndex("MAJOR=")]);
				// BUSNUM and DEVNUM are not checked for null above; a usb_device message lacking
				// them makes Integer.valueOf throw.
				DevInfo.Minor = Integer
						.valueOf(key_values[ToKeyIndex("MINOR=")]);
				DevInfo.BusNum = Integer.valueOf(key_values[ToKeyIndex("BUSNUM=")]);
				DevInfo.DevNum = Integer.valueOf(key_values[ToKeyIndex("DEVNUM=")]);

				// A sysfs read failure is logged and the device is still added, without a
				// manufacturer name.
				try {
					DevInfo.GetSysInfo();
				} catch (IOException e) {
					e.printStackTrace();
					BundleAccessMng.println("fail to read /system" + DevInfo.DevName);
				}

				DevInfo.InterfaceList = new ArrayList<UsbInterfaceInfo>();
				// The list is created before AddOneUsbDev so the interface events that follow can
				// append to it.
				DevInfo.DevIndex = (++UsbDevNum);
				AddOneUsbDev(DevInfo);
			} else if (key_values[ToKeyIndex("DEVTYPE=")] != null
					&& key_values[ToKeyIndex("DEVTYPE=")]
							.equals("usb_interface")) {
				// Interfaces are attached by path containment; a hub-class interface allows hub
				// devices as parents, others skip them. An interface with no known parent is
				// dropped.
				UsbInterfaceInfo Interface = new UsbInterfaceInfo();
				Interface.DevPath = key_values[ToKeyIndex("DEVPATH=")];
				Interface.Interface = key_values[ToKeyIndex("INTERFACE=")];
				Interface.ParseInterface();

				// attach the interface to its parent device
				UsbDevInfo DevInfo = GetRootDevice(
						key_values[ToKeyIndex("DEVPATH=")],
						(Interface.ClassType == DEV_TYPE_HUB));
				if (DevInfo != null) {
					DevInfo.InterfaceList.add(Interface);
					DevInfo.InterfaceNum++;
					UpdateUsbDev(DevInfo);
				}
			} else if (key_values[ToKeyIndex("DEVTYPE=")] != null
					&& key_values[ToKeyIndex("DEVTYPE=")].equals("disk")) {
				// disk may be a sd/ u disk
				UsbDevInfo DevInfo = GetRootDevice(
						key_values[ToKeyIndex("DEVPATH=")], false);
				if (DevInfo == null)
					return -1;

				int InterfaceIndex = DevInfo
						.ParGetInterface(key_values[ToKeyIndex("DEVPATH=")]);
				if (InterfaceIndex < 0)
					return -1;

				UsbInterfaceInfo Interface = DevInfo.InterfaceList
						.get(InterfaceIndex);
				// The disk's DEVNAME is stored so the partition branch can accept only partitions
				// whose names contain it, e.g. "sda1" contains "sda".
				Interface.StorageName = key_values[ToKeyIndex("DEVNAME=")];
				DevInfo.InterfaceList.set(InterfaceIndex, Interface);
			} else if (key_values[ToKeyIndex("DEVTYPE=")] != null
					&& key_values[ToKeyIndex("DEVTYPE=")].equals("partition")) {
				UsbDevInfo DevInfo = GetRootDevice(
						key_values[ToKeyIndex("DEVPATH=")], false);
				if (DevInfo == null)
					return -1;

				int InterfaceIndex = DevInfo
						.ParGetInterface(key_values[ToKeyIndex("DEVPATH=")]);
				if (InterfaceIndex < 0)
					return -1;
				UsbInterfaceInfo Interface = DevInfo.InterfaceList
						.get(InterfaceIndex);
				if (Interface == null)
					return -1;
				// Partitions need a known device, an interface on their path and a prior disk
				// event for that interface.
				UsbStorParInfo Par = new UsbStorParInfo();
				Par.DevName = key_values[ToKeyIndex("DEVNAME=")];

				// only partitions of this interface's disk
				if (!Par.DevName.contains(Interface.StorageName))
					return -1;

				Par.DevType = key_values[ToKeyIndex("DEVTYPE=")];
				// wait up to about 5s for the partition to be mounted
				int max_cycle = 10;
				// Sleeps 500 ms before each mount lookup and retries while max_cycle counts down
				// from 10, so at most 11 sleeps, about 5.5 seconds, before the partition is kept
				// without a mount path.
				do {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} while (Par.GetMountPath() < 0 && max_cycle-- > 0);

				// The partition is added even when no mount was found, and its MountPath then
				// stays null.
				Interface.StorParList.add(Par);
				DevInfo.InterfaceList.set(InterfaceIndex, Interface);
				// notify service thread
				if (Interface.ClassType == DEV_TYPE_MASS_STORAGE
						&& Interface.ParNum == DevInfo.InterfaceList.size()) {
					// The add event is sent only for mass-storage interfaces whose scsi_device
					// count equals the device's interface count. For a device with one storage
					// interface and one scsi_device event, 1 == 1 and each such partition triggers
					// a notification.
					Interface.UsbNotifyAdmin("add");
				}
				MyUtil.printString(className, "Interface.ClassType:"+Interface.ClassType+
						"|| Interface.ParNum:"+Interface.ParNum+
						"||DevInfo.InterfaceList.size()"+DevInfo.InterfaceList.size(),true);
				ShowAllUsbDev();
			} else if (key_values[ToKeyIndex("DEVTYPE=")] != null
					&& key_values[ToKeyIndex("DEVTYPE=")]
							.equals("scsi_device")) {
				// Each scsi_device under an interface raises ParNum by one; the partition branch
				// compares ParNum with the interface count.
				UsbDevInfo DevInfo = GetRootDevice(
						key_values[ToKeyIndex("DEVPATH=")], false);
				if (DevInfo == null)
					return -1;

				int InterfaceIndex = DevInfo
						.ParGetInterface(key_values[ToKeyIndex("DEVPATH=")]);
				if (InterfaceIndex < 0)
					return -1;

				UsbInterfaceInfo Interface = DevInfo.InterfaceList
						.get(InterfaceIndex);
				Interface.ParNum++;
				DevInfo.InterfaceList.set(InterfaceIndex, Interface);
			} else if (key_values[ToKeyIndex("SUBSYSTEM=")] != null
					&& key_values[ToKeyIndex("SUBSYSTEM=")].equals("tty")) {
				// Matched by SUBSYSTEM rather than DEVTYPE, so it runs only after all DEVTYPE
				// branches above have failed to match.
				UsbDevInfo DevInfo = GetRootDevice(
						key_values[ToKeyIndex("DEVPATH=")], false);
				if (DevInfo == null)
					return -1;
				int InterfaceIndex = DevInfo.ParGetInterface(key_values[ToKeyIndex("DEVPATH=")]);
				if (InterfaceIndex < 0)
					return -1;
				UsbInterfaceInfo Interface = DevInfo.InterfaceList.get(InterfaceIndex);
				// MAJOR and MINOR are not null-checked in this branch, so a tty event lacking them
				// makes Integer.valueOf throw.
				UsbSerialInfo tty = new UsbSerialInfo();
				tty.DevName = key_values[ToKeyIndex("DEVNAME=")];
				tty.DevPath = key_values[ToKeyIndex("DEVPATH=")];
				tty.major = Integer
						.valueOf(key_values[ToKeyIndex("MAJOR=")]);
				tty.minor = Integer
						.valueOf(key_values[ToKeyIndex("MINOR=")]);
				Interface.SerialList.add(tty);
				DevInfo.InterfaceList.set(InterfaceIndex, Interface);
				try {
					tty.listPorts();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only the first tty of a device becomes DevInfo.tty and triggers a notification;
				// later ttys are only added to the interface list.
				if (DevInfo.tty == null) {
					DevInfo.tty = tty;
					// Vendor-specific (0xff) interfaces are reported as comm (USB_SERIAL), and a
					// node named ttyACM overrides either class with CDC data (USB_CDC_ACM).
					if (Interface.ClassType == DEV_TYPE_VENDOR_SPEC) {
						Interface.ClassType = DEV_TYPE_COMM;
					}
					if (tty.DevName.contains("ttyACM")) {
						Interface.ClassType = DEV_TYPE_CDC_DATA;
					}

					Interface.UsbNotifyAdmin("add");
					UpdateUsbDev(DevInfo);
				}
				ShowAllUsbDev();
			}
		} else if (key_values[ToKeyIndex("ACTION=")].equals("remove")) {

			if (key_values[ToKeyIndex("DEVNAME=")] != null
					&& key_values[ToKeyIndex("MAJOR=")] != null
					&& key_values[ToKeyIndex("MINOR=")] != null
					&& key_values[ToKeyIndex("DEVTYPE=")] != null
					&& key_values[ToKeyIndex("DEVTYPE=")]
							.equals("usb_device")) {

				// Removal works on the whole device; interface, disk, partition and tty remove
				// events do nothing.
				UsbDevInfo DevInfo = GetUsbDevByName(key_values[ToKeyIndex("DEVNAME=")]);
				if (DevInfo == null) {
					// unknown device, nothing to notify
					return 0;
				}
				// Sends a single "del" event, from the first non-hub interface, and a device whose
				// interfaces are all hubs sends none.
				for (int ii = 0; ii < DevInfo.InterfaceList.size(); ii++) {
					if (DevInfo.InterfaceList.get(ii).ClassType != DEV_TYPE_HUB) {
						DevInfo.InterfaceList.get(ii).UsbNotifyAdmin("del");
						break;
					}
				}
				// release the serial port, then drop the device from the list
				if (DevInfo.tty != null) {
					try {
						DevInfo.tty.SerialPut();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// The port is released before the record is dropped, since afterwards no DevIndex
				// lookup can reach the tty to close it.
				DelOneUsbDevByName(key_values[ToKeyIndex("DEVNAME=")]);
				ShowAllUsbDev();
			}

		}

		return 0;
	}
    
	/**
	 * Runs the blocking uevent loop: it initialises the native reader once, then repeatedly reads
	 * a buffer and hands its text to parseOneUsbMsg. It has no exit condition after a successful
	 * start.
	 */
	final class UsbMsgThread extends Thread {
		@Override
		public void run() {
			MyUtil.printString(className,"UsbMsgThread run",true);
			// A negative result from the native init ends the thread before the loop, so no
			// hotplug events are processed.
			if(UevnetMsgInit() < 0) {
				MyUtil.printString(className, "fail to create netlink socket!",true);
				return;
			}
			MyUtil.printString(className, "UsbMsgThread start while(true):",true);	
		    while (true) {
					String newevents = null;
					byte[] cbuffer = UevnetMsgRead();
					if(cbuffer != null) {
						try {
							// ISO-8859-1 maps each byte to exactly one char, so the string keeps
							// both the NUL separators and the buffer length.
							newevents = new String(cbuffer,"iso8859-1");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
							continue;
						}
						// The NUL-to-space copy is only for the log line; parsing uses the
						// original text, which still has the NUL separators.
						String ppp = new String(newevents.replace('\0', ' '));
						ppp = ppp.substring(0, cbuffer.length);
						MyUtil.printString(className, "Msg:"+ppp+"\n", true);
						try {
							parseOneUsbMsg(newevents.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						} 
						
					}
					// The buffer is zeroed after each message, including when parsing threw a
					// JSONException.
					if(cbuffer != null) Arrays.fill(cbuffer, (byte)0);
				}
			
			}
		
	}

	/**
	 * Starts the uevent thread without keeping a reference to it; calling this twice starts two
	 * readers on the shared device list.
	 */
	public void StartUsbMsgHandle() {
			UsbMsgThread UsbThread = new UsbMsgThread();
		    UsbThread.start();
		    MyUtil.printString(className, "StartUsbMsgHandle end!!",true);
	}

	public void StopUsbMsgHandle() { }

	/**
	 * Linear search by DevIndex, the id handed out from UsbDevNum; it is separate from the DevId
	 * that UsbInterfaceNum puts into JSON events.
	 */
	private UsbDevInfo GetUsbDevByDevIndex(int DevIndex) {
		for (int ii = 0; ii < UsbDevList.size(); ii++) {
			MyUtil.printString(className, "UsbDevList.get(ii).DevIndex : " + UsbDevList.get(ii).DevIndex + " | DevIndex : " + DevIndex,false);
			if (UsbDevList.get(ii).DevIndex == DevIndex) {
				MyUtil.printString(className,UsbDevList.get(ii).toString(),true);
				return UsbDevList.get(ii);
			}
		}
		return null;
	}
	
	/**
	 * Opens the device's first tty and returns devid on success, or -1 when the device or its tty
	 * is unknown or either SerialGet or SerialOpen fails. Exceptions from gnu.io, such as an
	 * unknown port or a failed open, propagate to the caller.
	 */
	public int UsbDevOpen(int devid) throws Exception{
		int tempID = 0;
		int serialGetValue = -1;
		int serialOpenValue = -1;
		UsbDevInfo dev = GetUsbDevByDevIndex(devid);
		if(dev == null){
			MyUtil.printString(className, "dev "+devid+" is null",true);
		}else if(dev.tty == null){
			MyUtil.printString(className, "dev "+devid+" tty is null",true);
		}
		if (dev != null && dev.tty != null) {
			tempID = devid;
			serialGetValue = dev.tty.SerialGet();
			serialOpenValue = dev.tty.SerialOpen();
			MyUtil.printString(className, "serialGetValue:"+Integer.valueOf(serialGetValue).toString()+" | serialOpenValue:"+Integer.valueOf(serialOpenValue).toString()+" | devid:"+devid,true);
			// Both steps must return 0: SerialGet returns 0 even for a non-serial port, and only
			// SerialOpen's null check turns that case into -1.
			if(serialGetValue == 0 && serialOpenValue == 0) return tempID;
		}else{MyUtil.printString(className,"GetUsbDevByDevIndex fail",true);}
		return -1;
	}

	/**
	 * Releases the tty's port and streams if present; it returns 0 whether or not the device
	 * exists.
	 */
	public int UsbDevClose(int devid) throws Exception{
		UsbDevInfo dev = GetUsbDevByDevIndex(devid);
		if (dev != null && dev.tty != null) {
			dev.tty.SerialPut();
		}
		return 0;
	}

	/**
	 * Delegates to SerialReader, which needs UsbDevOpen to have succeeded first for the input
	 * stream to exist; -1 means no device or tty.
	 */
	public int UsbDevRead(int devid,byte[] buffer, int offset, int count, int timeout) throws IOException {
		UsbDevInfo dev = GetUsbDevByDevIndex(devid);
		if (dev != null && dev.tty != null) {
			return dev.tty.SerialReader(buffer, offset, count,timeout);
		}
		return -1;
	}
	
	/**
	 * Delegates to SerialWriter, which writes and flushes; -1 means no device, no tty or no open
	 * port.
	 */
	public int UsbDevWrite(int devid,byte[] buffer, int offset, int count) throws IOException {
		UsbDevInfo dev = GetUsbDevByDevIndex(devid);
		if (dev != null && dev.tty != null) {
			return dev.tty.SerialWriter(buffer, offset, count);
		}
		return -1;
	}
	
	/**
	 * Delegates to SerialSet on an already opened tty; -1 covers unknown devices, an unopened port
	 * and requesting both flow-control kinds.
	 */
	public int UsbSerialSet(int devid,int bandRate, int parity, int dataBits, int stopBits, boolean hwFlowCtrl, boolean swFlowCtrl) throws Exception{
		UsbDevInfo dev = GetUsbDevByDevIndex(devid);
		if (dev != null && dev.tty != null) {
			return dev.tty.SerialSet(bandRate, parity, dataBits, stopBits, hwFlowCtrl, swFlowCtrl);
		}
		return -1;
	}
	
	public String getMsgInfo(String paramString){
		return null;
	}
	
	public UsbMsgHandle(BundleContext bundlecontext) {
		super(bundlecontext);
		BundleAccessMng.println("UsbMsgHandle 0");
		// The last constructed instance's context replaces the static one used for bundle lookups
		// in sendMsgToManager.
		context = bundlecontext;
		BundleAccessMng.println("UsbMsgHandle 1");
	}
	
	
	
	/**
	 * Writes a fixed test string to a fixed file path, deleting any existing file first. Failures
	 * are printed, and the stream is closed in the finally block.
	 */
	public void UsbOperationWrite(){
		OutputStream out = null;
		MyUtil.printString(className,"UsbOperationWrite Start",true);
		try  
		{  
	        String storagePath = "/mnt/DISK_IMG/hello.txt";  
	        File file = new File(storagePath);  
	        if(file.exists())   {  
	            file.delete();  
	            BundleAccessMng.println("File create failed");  
	        }  
	        
			try {
				out = new FileOutputStream(storagePath);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}  
	        
			String str = "hello with usbStorage test111";  
	          
	        byte[] b = str.getBytes();  
			if (out != null)
				try {
					out.write(b);
				} catch (IOException e) {
					e.printStackTrace();
				} 
  
	    } catch (Exception e)  
	    {  
	        e.printStackTrace();  
	    }  
		finally {  
	            if (out != null) {  
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
	            }  
	        }  
		MyUtil.printString(className,"UsbOperationWrite End",true);
	}
	
	/**
	 * Native initialisation for the uevent source; a negative return makes UsbMsgThread stop
	 * before reading.
	 */
	public native int UevnetMsgInit();
	/**
	 * Blocks in native code for the next message and returns its bytes, or null, which the loop
	 * skips.
	 */
	public native byte[] UevnetMsgRead();
	/**
	 * Loads the native library when the class is initialised, so the two native methods can be
	 * linked. A failed load throws UnsatisfiedLinkError and the class cannot be used.
	 */
	static 
	{
		BundleAccessMng.println("static libusbevent so start");
		System.load("/lib/libusbevent.so");
		BundleAccessMng.println("static libusbevent so end");
	}
}
