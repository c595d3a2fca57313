/*
 * Funnels JSON commands from the service implementations into one shared native binding. Both
 * methods parse the request, log it with a millisecond timestamp, call native code only if it has
 * a CmdType key, then log and return the reply. An unparseable request, or one without CmdType,
 * yields null, which the service implementations turn into their own error values.
 */
package com.cw.smartgateway.jni;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.chinamobile.smartgateway.mangement.apiright.zxiclog;
import com.cw.smartgateway.json.JsonUtil;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class NativeJniService 
{
       /**
        * Created when this class loads, which also loads the native library and runs JniInit once
        * for all calls made here.
        */
       protected  static  JniService m_JniSerivce = new JniService();
	   /**
	    * Holds the latest HH:mm:ss:SSS stamp and is overwritten before each of the two log lines
	    * of a call.
	    */
	   private static String TimeString = null;
	  
	
	  public static synchronized String  NativePostPacket(String jsonstr)
	  {
		  if(null == m_JniSerivce)
		  {
              BundleAccessMng.println("######Error,m_JniSerivce not ready!!! ");
			  return null;
		  }
		  
		  String strReturn = null;
		  // The string is parsed and then serialized again, so native code receives org.json's
		  // formatting of the request, not the caller's original text.
		  JSONObject jsonObject = JsonUtil.createJSONObject(jsonstr);
		  if (null == jsonObject) {
            zxiclog.println("NativePostPacket createJSONObject fail!");
            return null;
         }
		  TimeString = new SimpleDateFormat("HH:mm:ss:SSS").format(new java.util.Date());
          BundleAccessMng.println("\r[OSGI]"+TimeString+"#NativePostPacket jsonObject = "+ jsonObject.toString());
		  // Without a CmdType key the native call is skipped, and the null reply is still logged
		  // and returned.
		  if(jsonObject.has("CmdType")){  			  	
		  	strReturn  = 	m_JniSerivce.NativeAbility(jsonObject.toString());
		  }
          TimeString = new SimpleDateFormat("HH:mm:ss:SSS").format(new java.util.Date());
          BundleAccessMng.println("\r[OSGI]"+TimeString+"#NativePostPacket strReturn = "+ strReturn);	  
		  
	    return strReturn;
      }
	  
	  /**
	   * Same steps as NativePostPacket but routed to NativeAbilityWlan; as an instance method it
	   * needs a NativeJniService object.
	   */
	  public synchronized String NativePostPacketWlan(String jsonstr) 
	  {
		  if(null == m_JniSerivce)
		  {
              BundleAccessMng.println("######Error,m_JniSerivce not ready!!! ");
			  return null;
		  }
		  
		  String strReturn = null;
		  JSONObject jsonObject = JsonUtil.createJSONObject(jsonstr);
		  if (null == jsonObject) {
            zxiclog.println("NativePostPacket createJSONObject fail!");
            return null;
          }
		  TimeString = new SimpleDateFormat("HH:mm:ss:SSS").format(new java.util.Date());
          BundleAccessMng.println("\r[OSGI]"+TimeString+"#NativePostPacketWlan jsonObject = "+ jsonObject.toString());
		  if(jsonObject.has("CmdType")){  			  	
		  	strReturn  = 	m_JniSerivce.NativeAbilityWlan(jsonObject.toString());
		  }
          TimeString = new SimpleDateFormat("HH:mm:ss:SSS").format(new java.util.Date());
          BundleAccessMng.println("\r[OSGI]"+TimeString+"#NativePostPacketWlan strReturn = "+ strReturn);   
		  
	    return strReturn;
      }
	  
}
