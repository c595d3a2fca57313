package com.cw.smartgateway.voipservices;

import org.osgi.framework.BundleContext;

public interface VoIPInfoSubscribeService {

	/**
	 * 
	 * @param context
	 * @param event
	 * @return the result code reported by the native side, or -1 on failure.
	 */
	public int subscribeVoIPEvent(BundleContext context, String[] event);

	public int unSubscribeVoIPEvent(BundleContext context, String[] event);

}
