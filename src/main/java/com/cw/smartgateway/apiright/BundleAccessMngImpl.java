/*
 * Keeps the Java-side API permission table for bundles in step with the native layer, exchanging
 * JSON commands through NativeJniService. initBundleC rebuilds the table: it clears it, asks for
 * the bundle list, and for each bundle calls updateBundleAccessC to load per-API flags before
 * pushing them to BundleApiCmd. setApiListC sends the known API names down, and delBundleAccessC
 * removes one bundle's rights natively.
 */
package com.cw.smartgateway.apiright;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccess;
import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;
import com.chinamobile.smartgateway.mangement.apiright.BundleApiCmd;
import com.chinamobile.smartgateway.mangement.apiright.zxiclog;
import com.chinamobile.smartgateway.mangement.bundlemanage.BundleManage;
import com.cw.smartgateway.jni.NativeJniService;
import com.cw.smartgateway.json.JsonUtil;

import java.util.ArrayList;

import org.json.JSONObject;
import org.osgi.framework.Bundle;

public class BundleAccessMngImpl extends BundleAccessMng {

	public BundleAccessMngImpl() {
	}
	public void initBundleC()
	{		
		delAllBundle();
		updateBundleInfo();
		String tmpStr = null;
		JSONObject GetBundleList = JsonUtil.createJSONObject();
		try{
			GetBundleList.put("CmdType", "GET_BUNDLE_LIST");
			tmpStr = NativeJniService.NativePostPacket(GetBundleList.toString());
			// A null reply leaves the table empty, as delAllBundle has already run.
			if (tmpStr == null) return;
			GetBundleList = JsonUtil.createJSONObject(tmpStr);
			if(GetBundleList != null) {
				int bundlenum = GetBundleList.getInt("BundleNum");
				String bundlename = null;
				for(int i = 0; i < bundlenum; i++) {
					// Keys are two-digit lowercase hex, so bundle 10 is read from BUNDLE_0a; a
					// missing key throws, which ends the loop and skips later bundles.
					bundlename = GetBundleList.getString(String.format("BUNDLE_%02x", i));
					// The raw GET_BUNDLE_API reply returned here is what updateApiRight receives,
					// or null when that call got no reply.
					tmpStr=updateBundleAccessC(appendBundle(bundlename));
					Bundle b = BundleManage.getBundleByName(bundlename);
					if (b != null)
						BundleApiCmd.updateApiRight(b,tmpStr);
					else
						zxiclog.println("initBundleC getBundleByName return null");
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void setApiListC()
	{			
		  JSONObject SetApiList = JsonUtil.createJSONObject();
		  try{
				SetApiList.put("CmdType", "SET_BUNDLE_APILIST");
				int len = api_name_list.size();
				SetApiList.put("api_count", len);
				for(int i = 0; i < len; i++)
					SetApiList.put(String.format("api_%02x", i), api_name_list.get(i));
				NativeJniService.NativePostPacket(SetApiList.toString());
		  }
		  catch (Exception e)
		    {  
			  BundleAccessMng.println("Fail to setApiList list!");
		    }
	}
    public String updateBundleAccessC(BundleAccess m_acc)
    {
    		String tmpStr = null;
    		// Resetting first means any API whose flag is not applied below keeps its default.
    		m_acc.DefaultAll();
    		JSONObject GetBundleApi = JsonUtil.createJSONObject();
    		try{
    			GetBundleApi.put("CmdType", "GET_BUNDLE_API");
    			GetBundleApi.put("Bundlename", m_acc.getBundleName());
    			tmpStr = NativeJniService.NativePostPacket(GetBundleApi.toString());
    			if (tmpStr == null) return tmpStr;
    			GetBundleApi = JsonUtil.createJSONObject(tmpStr);
    			if(GetBundleApi != null) {
    				 int len = api_name_list.size();
    		    	 for (int i=0;i<len;i++)
    		         {
    		        	 String tmpApi=(String)api_name_list.get(i);
    		        	 // Flag 0 disables the API and any other number enables it; an API name
    		        	 // missing from the reply throws, so that API and those after it keep
    		        	 // their defaults while the raw reply is still returned.
    		        	 int flag = GetBundleApi.getInt(tmpApi);
    		        	 if(flag == 0)
    		        		 m_acc.EnableApi(tmpApi, false);
    		        	 else
    		        		 m_acc.EnableApi(tmpApi, true);
    		        }
    			}else {
    				zxiclog.println("updateBundleAccessC createJSONObject fail!");
    				return null;
    			}
    		}catch(Exception e){
    			println("updateBundleAccessC failed! " + e.toString());
    		}
	    	return tmpStr;
    }
    public void delBundleAccessC(String BundleName)
    {    		
    	try {
    		String tmpStr = null;
			JSONObject DelBundleApi = JsonUtil.createJSONObject();
			DelBundleApi.put("CmdType", "DEL_BUNDLE_API");
			DelBundleApi.put("Bundlename", BundleName);
			BundleAccessMng.println("DEL_BUNDLE_API in java");
			tmpStr = NativeJniService.NativePostPacket(DelBundleApi.toString());
			if(tmpStr != null) {
				// A non-numeric reply throws NumberFormatException, which the catch below logs.
				int result = Integer.valueOf(tmpStr).intValue();			
				
				if (result == -1) {
					println("Del Bundle Api right From C:"+BundleName+" is failed!");
				}
				
			}
    		
		} catch (Exception e) {
			println("delBundleAccessC failed! " + e.toString());
		}
    }
    public ArrayList getApiListC()
    {
	    	
	    	  // The list field itself is returned, not a copy.
	    	  return api_name_list; 
    }
}
