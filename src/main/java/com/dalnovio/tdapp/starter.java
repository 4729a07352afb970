/*
 * A service that builds the process-wide BA for the starter module and loads its static _ subs.
 * onBind returns null, so the service can only be started, not bound.
 */
package com.dalnovio.tdapp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

public class starter extends Service{
	public static starter mostCurrent;
	public static BA processBA;
    public anywheresoftware.b4a.keywords.Common __c = null;
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so only the first onCreate in a process builds it; a later
        // re-creation keeps the existing one and its subs.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.dalnovio.tdapp", "com.dalnovio.tdapp.starter");
            processBA.loadHtSubs(this.getClass());
        }
        BA.LogInfo("** Service (starter) Create **");
    }
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
    public static Class<?> getObject() {
		return starter.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
