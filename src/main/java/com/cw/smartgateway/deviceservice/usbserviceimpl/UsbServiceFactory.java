/*
 * Gives each requesting OSGi bundle its own USB service object, but only when the ApiRight checker
 * allows that bundle. initApiRight must run before the framework asks for the service, since
 * getService calls the checker without a null check.
 */
package com.cw.smartgateway.deviceservice.usbserviceimpl;

import com.cw.smartgateway.apiright.ApiRight;
import com.cw.smartgateway.commservices.UsbService;

import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceFactory;
import org.osgi.framework.ServiceRegistration;

public class UsbServiceFactory implements ServiceFactory<UsbService> 
{	
	private ApiRight apiRight;

	public UsbServiceFactory() 
	{	
	}

	public void initApiRight(ApiRight apiright) 
	{
		this.apiRight = apiright;
	}

	@Override
	public UsbServiceImpl getService(Bundle bundle,ServiceRegistration<UsbService> registration) 
	{
		UsbServiceImpl usbImpl = null;
		if(apiRight.CheckRight(bundle))//检查对应的Bundle是否有访问该服务的权限
		{
			usbImpl = new UsbServiceImpl(bundle.getBundleContext());
			// The new instance is built with the requester's own BundleContext and tagged with its
			// symbolic name and the registered API data from the checker.
			usbImpl.set(bundle.getSymbolicName(),apiRight.getRegApi());
		}
		// A bundle without the right gets null instead of an instance.
		return usbImpl;
	}

	@Override
	public void ungetService(Bundle bundle,ServiceRegistration<UsbService> registration, UsbService service) 
	{			
	}

}
