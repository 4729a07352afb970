// Stand-in (stubs/) for the B4A runtime's ActivityWrapper: the activity's own layout.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		innerInitialize(ba, eventName, ba.vg);
	}

	public void Finish() {
		ba.activity.finish();
	}
}
