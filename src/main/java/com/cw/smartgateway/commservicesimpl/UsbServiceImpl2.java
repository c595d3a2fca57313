/*
 * Exposes the USB service operations to OSGi bundles by turning each call into a JSON command
 * packet for the native layer. Every method follows the same path: run the inherited AccCheck,
 * build a JSON object whose CmdType names the operation, add the arguments, post its text through
 * NativeJniService.NativePostPacket, then interpret the returned string. Most methods expect the
 * reply to be a bare integer and fall back to -1 when it is null, empty or not numeric. usbRead
 * instead expects a JSON object carrying a return value and the read bytes, and getStorageInfo
 * returns the reply text itself. The class declares no fields, so no state is shared between calls
 * here.
 */
package com.cw.smartgateway.commservicesimpl;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.chinamobile.smartgateway.mangement.apiright.zxiclog;
import com.cw.smartgateway.apiright.ApiImpl;
import com.cw.smartgateway.commservices.UsbService;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.osgi.framework.BundleContext;

public class UsbServiceImpl2 extends ApiImpl implements UsbService {
    
    public UsbServiceImpl2() {
    }
    
    /**
     *  收发USB服务的JSON报文接口
     *  @param context 调用方BundleContext实例
     */
    @Override
    public int usbRegister(BundleContext context, int devTypes) {
        AccCheck();
        String atresult = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        // Default result when the post fails or the reply is null, empty or not a decimal integer;
        // a reply of "3" yields 3, while "error" yields -1 after the stack trace is printed.
        int result = -1;
        try {
            jsonObject.put("CmdType", "USB_REGISTER");
            // The caller is named to the native side only by its bundle's symbolic name; a null
            // context makes this line throw, and the catch below turns that into a -1 return.
            jsonObject.put("context", context.getBundle().getSymbolicName());
            jsonObject.put("devTypes", devTypes);
            atresult = NativeJniService.NativePostPacket(jsonObject.toString());
        }
        catch (Exception e) {
            BundleAccessMng.println("Fail to usbRegister!");
        }
        if (atresult != null && !"".equals(atresult)) {
            try {
                result = Integer.valueOf(atresult);
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    @Override
    public int usbUnregister(BundleContext context) {
        AccCheck();
        String atresult = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        int result = -1;
        try {
            jsonObject.put("CmdType", "USB_UNREGISTER");
            // Sends the same symbolic-name field that usbRegister sends for this bundle.
            jsonObject.put("context", context.getBundle().getSymbolicName());
            atresult = NativeJniService.NativePostPacket(jsonObject.toString());
        }
        catch (Exception e) {
            BundleAccessMng.println("Fail to usbUnregister!");
        }
        if (atresult != null && !"".equals(atresult)) {
            try {
                result = Integer.valueOf(atresult);
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    @Override
    public int usbLock(int devID) {
        AccCheck();
        String atresult = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        int result = -1;
        try {
            jsonObject.put("CmdType", "USBLOCK");
            jsonObject.put("devID", devID);
            atresult = NativeJniService.NativePostPacket(jsonObject.toString());
        }
        catch (Exception e) {
            BundleAccessMng.println("Fail to usbLock!");
        }
        if (atresult != null && !"".equals(atresult)) {
            try {
                result = Integer.valueOf(atresult);
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    @Override
    public int usbUnlock(int devID) {
        AccCheck();
        String atresult = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        int result = -1;
        try {
            jsonObject.put("CmdType", "USB_UNLOCK");
            jsonObject.put("devID", devID);
            atresult = NativeJniService.NativePostPacket(jsonObject.toString());
        }
        catch (Exception e) {
            BundleAccessMng.println("Fail to usbUnlock!");
        }
        if (atresult != null && !"".equals(atresult)) {
            try {
                result = Integer.valueOf(atresult);
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    @Override
    public int usbOpen(int devID) {
        AccCheck();
        String atresult = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        int result = -1;
        try {
            jsonObject.put("CmdType", "USB_OPEN");
            jsonObject.put("devID", devID);
            atresult = NativeJniService.NativePostPacket(jsonObject.toString());
        }
        catch (Exception e) {
            BundleAccessMng.println("Fail to usbOpen!");
        }
        if (atresult != null && !"".equals(atresult)) {
            try {
                result = Integer.valueOf(atresult);
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    @Override
    public int usbDataAvailable(int handle) {
        AccCheck();
        String atresult = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        int result = -1;
        try {
            jsonObject.put("CmdType", "USB_DATAAVAILABLE");
            jsonObject.put("handle", handle);
            // The native side's integer is passed through unchanged; no meaning is given here to
            // positive values.
            atresult = NativeJniService.NativePostPacket(jsonObject.toString());
        }
        catch (Exception e) {
            BundleAccessMng.println("Fail to usbDataAvailable!");
        }
        if (atresult != null && !"".equals(atresult)) {
            try {
                result = Integer.valueOf(atresult);
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    @Override
    public int usbRead(int handle, byte[] buf, int offset, int count, int timeout) {
        AccCheck();
        // Ensures the copy loop can write count bytes from offset. When buf is null or shorter
        // than offset + count, a new array of exactly that size is used, so offset 4 and count 8
        // give a 12-byte array, and that array is local to this call.
        if (buf == null || buf.length < offset + count) {
            buf = new byte[offset + count];
        }
        String atresult = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        int result = -1;
        try {
            jsonObject.put("CmdType", "USB_READ");
            jsonObject.put("handle", handle);
            jsonObject.put("buf", buf);
            jsonObject.put("offset", offset);
            jsonObject.put("count", count);
            jsonObject.put("timeout", timeout);
            atresult = NativeJniService.NativePostPacket(jsonObject.toString());
        }
        catch (Exception e) {
            BundleAccessMng.println("Fail to usbRead!");
        }
        // Unlike the other methods, the reply here is parsed as a JSON object, not as a bare
        // integer.
        if (atresult != null && !"".equals(atresult)) {
            JSONObject jsonResult;
            jsonResult = JsonUtil.createJSONObject(atresult);
            // A null parse result is reported as -1 before any field is read.
            if (jsonResult == null) {
                zxiclog.println("createJSONObject fail!");
                return -1;
            }
            // ReturnValue becomes the method's result; only a non-negative value leads to the byte
            // copy, and a negative one is returned as is with buf untouched.
            result = jsonResult.getInt("ReturnValue");
            if (result >= 0) {
                int temp;
                JSONArray bufArr = jsonResult.getJSONArray("GetBuffer");
                BundleAccessMng.println("bufArr : " + bufArr);
                try {
                    // Copies at most count entries into buf starting at offset, stopping early if
                    // GetBuffer is shorter; with offset 2, count 3 and GetBuffer [10, 20, 30, 40],
                    // buf[2..4] becomes 10, 20, 30 and the 40 is ignored.
                    for (int i = 0, j = offset; i < bufArr.length() && i < count; i++, j++) {
                        temp = bufArr.getInt(i);
                        // The narrowing cast keeps the low eight bits, so an entry of 200 is
                        // stored as -56 and 255 as -1.
                        buf[j] = (byte) temp;
                    }
                }
                catch (Exception e) {
                    BundleAccessMng.println(e.getMessage());
                    // A non-integer entry ends the read with -1 even though ReturnValue was
                    // non-negative; bytes copied before it stay in buf.
                    return -1;
                }
            }
            BundleAccessMng.println("read buf : " + Arrays.toString(buf) + ";");
        }
        return result;
    }
    
    @Override
    public int usbWrite(int handle, byte[] buf, int offset, int count) {
        AccCheck();
        String atresult = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        int result = -1;
        try {
            jsonObject.put("CmdType", "USB_WRITE");
            jsonObject.put("handle", handle);
            // The whole array goes into the packet; offset and count travel alongside it rather
            // than being applied here.
            jsonObject.put("buf", buf);
            jsonObject.put("offset", offset);
            jsonObject.put("count", count);
            atresult = NativeJniService.NativePostPacket(jsonObject.toString());
        }
        catch (Exception e) {
            BundleAccessMng.println("Fail to usbWrite!");
        }
        if (atresult != null && !"".equals(atresult)) {
            try {
                result = Integer.valueOf(atresult);
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    @Override
    public int usbSetSerial(int handle, int bandRate, int parity, int dataBits, int stopBits, boolean hwFlowCtrl, boolean swFlowCtrl) {
        AccCheck();
        String atresult = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        int result = -1;
        try {
            jsonObject.put("CmdType", "USB_SETSERIAL");
            jsonObject.put("handle", handle);
            jsonObject.put("bandRate", bandRate);
            jsonObject.put("parity", parity);
            jsonObject.put("dataBits", dataBits);
            jsonObject.put("stopBits", stopBits);
            jsonObject.put("hwFlowCtrl", hwFlowCtrl);
            // The two flow-control flags are sent as JSON booleans, while all other serial
            // settings go as integers.
            jsonObject.put("swFlowCtrl", swFlowCtrl);
            atresult = NativeJniService.NativePostPacket(jsonObject.toString());
        }
        catch (Exception e) {
            BundleAccessMng.println("Fail to usbSetSerial!");
        }
        if (atresult != null && !"".equals(atresult)) {
            try {
                result = Integer.valueOf(atresult);
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    @Override
    public int usbClose(int handle) {
        AccCheck();
        String atresult = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        int result = -1;
        try {
            jsonObject.put("CmdType", "USB_CLOSE");
            jsonObject.put("handle", handle);
            atresult = NativeJniService.NativePostPacket(jsonObject.toString());
        }
        catch (Exception e) {
            BundleAccessMng.println("Fail to usbClose!");
        }
        if (atresult != null && !"".equals(atresult)) {
            try {
                result = Integer.valueOf(atresult);
            }
            catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    @Override
    public String getStorageInfo() {
        AccCheck();
        String atresult = null;
        JSONObject jsonObject = JsonUtil.createJSONObject();
        try {
            jsonObject.put("CmdType", "GET_STORAGEINFO");
            atresult = NativeJniService.NativePostPacket(jsonObject.toString());
        }
        catch (Exception e) {
            BundleAccessMng.println("Fail to getStorageInfo!");
        }
        // With no reply the method still returns JSON text, {"Result":[1]}, because append wraps
        // the value in an array; the failure value here is 1, not -1.
        if (atresult == null || "".equals(atresult)) {
            JSONObject jsonResult = JsonUtil.createJSONObject();
            jsonResult.append("Result", 1);
            atresult = jsonResult.toString();
        }
        return atresult;
    }
}
