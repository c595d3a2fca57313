/*
 * Loads the native JniService library when the class is first used, and runs the native JniInit
 * for each new instance.
 */
package com.cw.smartgateway.jni;

public class JniService 
{

	static
	{
           System.loadLibrary("JniService");
	}

        public JniService() {
            JniInit();
        }
	
        private native int  JniInit();
	public native String NativeAbility(String reqString);
	public native String NativeAbilityWlan(String reqString);
	
}
