/*
 * Acts as an OSGi ServiceFactory for one API name and implementation class, giving each requesting
 * bundle its own ApiImpl instance tagged with that bundle's symbolic name and the API. CheckRight
 * answers whether a bundle may use the API from the BundleAccessMng passed to setBundleMng, which
 * must be called first.
 */
package com.cw.smartgateway.apiright;

import com.chinamobile.smartgateway.mangement.apiright.BundleAccess;
import com.chinamobile.smartgateway.mangement.apiright.BundleAccessMng;

import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceFactory;
import org.osgi.framework.ServiceRegistration;

public class ApiRight implements ServiceFactory {

	private Class RegClass;
	private String RegApi;
	private BundleAccessMng BundleMng;
	public ApiRight(String api,Class c) {
		 RegClass=c;
		 RegApi=api;
	}
	
	public String getRegApi()
	{
		return RegApi;
	}
	public void setBundleMng(BundleAccessMng bundlelist)
	{
		BundleMng=bundlelist;
	}
	
	private Object retObj(String bundleName){
		Object serviceObj=null;
		ApiImpl tempobj=null;
		try{
			// RegClass must be an ApiImpl subclass with a public no-argument constructor;
			// otherwise the error is logged and null is returned as the service.
			tempobj=(ApiImpl)RegClass.newInstance();
			tempobj.set(bundleName,RegApi);
			serviceObj=tempobj;
		} catch(Exception l_e){
			BundleAccessMng.println("############################Error occured when get service Object\n");
		}
		return (Object)(serviceObj);
	}
	
	public boolean CheckRight(Bundle bundle){
		BundleAccess NewBaccess=BundleMng.getBundle(bundle.getSymbolicName());
		// A bundle with no access record is allowed, not refused.
		if(NewBaccess==null){
			BundleAccessMng.println("bundle right not found, not found right list!;\n");
			return true;
		}
		else{
			return NewBaccess.isApiEnable(RegApi);
		}
	}
	
	public Object getService(Bundle bundle, ServiceRegistration registration) {
		return retObj(bundle.getSymbolicName());
	}

	public void ungetService(Bundle bundle, ServiceRegistration registration,
			Object service) {
		// do nothing here
	}

}
