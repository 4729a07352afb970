// Stand-in (stubs/) for the B4A runtime's ServiceHelper: starts the package's starter service.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(BA ba, Runnable afterStart, boolean startedFromService) {
			ba.context.startService(new Intent().setClassName(ba.context, ba.context.getPackageName() + ".starter"));
			return true;
		}
	}
}
