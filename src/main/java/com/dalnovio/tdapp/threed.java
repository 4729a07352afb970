/*
 * An activity that shows a header bar with a "2D" button and, below it, a web view filled with
 * HTML downloaded from main._site plus "Threed.html". onCreate installs a BALayout and polls until
 * it has a width. afterFirstLayout then builds the activity BA and raises globals, which creates
 * the header and web view, and then activity_create, which lays them out and starts the download.
 * _jobdone fills the page or shows an error, and the 2D button closes this activity and starts
 * main.
 */
package com.dalnovio.tdapp;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class threed extends Activity{
	public static threed mostCurrent;
	/**
	 * Static flag, cleared in each onCreate and set once the layout has a size; while it is set,
	 * any pending WaitForLayout run returns without doing anything.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time argument, so it is true only for the first
	 * activity_create in the process.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    public anywheresoftware.b4a.keywords.Common __c = null;
public com.dalnovio.tdapp.hpslide _header = null;
public anywheresoftware.b4a.objects.WebViewWrapper _w = null;
/**
 * Static and assigned only in _process_globals, which must therefore have run before
 * activity_create calls _initialize on it.
 */
public static anywheresoftware.b4a.samples.httputils2.httpjob _loader = null;

 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Built once per process from the application context, so it outlives this activity; the
		// tests reset it to null to simulate a fresh process.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalnovio.tdapp", "com.dalnovio.tdapp.threed");
			processBA.loadHtSubs(this.getClass());
		}
        // Kept paused until afterFirstLayout, so events raised without allowDuringPause are
        // dropped until the views exist.
        processBA.setActivityPaused(true);
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Starts a 5 ms poll, because the layout has no size until Android has laid it out.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops after the first completed layout, or when the activity has been paused in the
			// meantime (onPause nulls mostCurrent).
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means the layout has not been laid out yet, so the poll posts itself
			// again 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		// The activity BA takes processBA as its parent, so the stub's raiseEvent2 forwards to
		// processBA, where the subs were loaded.
		activityBA = new BA(this, layout, processBA, "com.dalnovio.tdapp", "com.dalnovio.tdapp.threed");
        // Held weakly, so the process BA does not keep a finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        // Globals must be raised before activity_create, because _globals creates the _header and
        // _w that activity_create uses. Both raises pass allowDuringPause as true, because the
        // process BA is still paused until the last step of this method.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        BA.LogInfo("** Activity (threed) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
        processBA.setActivityPaused(false);
	}
    public static Class<?> getObject() {
		return threed.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
		// An onPause from an older instance, arriving after a newer one has taken over
		// mostCurrent, returns here so it cannot pause the new one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // A null activityBA means the first layout has not happened yet, so unpausing now would
        // let events reach subs before the views exist.
        if (activityBA != null)
            processBA.setActivityPaused(false);
	}

public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _two = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
// Wraps the activity's own view group as a PanelWrapper, so the header is added directly to the
// activity layout.
mostCurrent._header._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),threed.getObject(),"Header",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._header._set_title("3D");
// "2D" button in the action bar
_two = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event name "Two" makes a click raise "Two_click", which the lowercase lookup in BA matches
// to _two_click.
_two.Initialize(mostCurrent.activityBA,"Two");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A yellow ColorDrawable with a corner radius of 10.
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Yellow,(int) (10));
_two.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_two.setTextSize((float) (15));
_two.setText(BA.ObjectToCharSequence("2D"));
mostCurrent._header._addto_actionbar((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_two.getObject()))));
// the 3D page
mostCurrent._w.Initialize(mostCurrent.activityBA,"W");
// The web view is placed 5 dip from the left and 80 dip from the top, with a width of the full
// width minus 10 dip and a height of the full height minus 85 dip. That leaves a 5 dip margin at
// the right and bottom; a 360 by 720 layout at density 1 gives 5, 80, 350, 635.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._w.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (85))));
// The job targets this module, so its finished result arrives in _jobdone.
_loader._initialize(processBA,"loader",threed.getObject());
// The address depends on the static main._site at the moment of the call.
_loader._download(main._site+"Threed.html");
return "";
}
/**
 * Runs before each activity_create, so every new instance gets its own header and web view.
 */
public static String  _globals() throws Exception{
mostCurrent._header = new com.dalnovio.tdapp.hpslide();
mostCurrent._w = new anywheresoftware.b4a.objects.WebViewWrapper();
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if (_job._success) { 
mostCurrent._w.LoadHtml(_job._getstring());
 }else {
// On failure the web view is left as it was, and only the message box is shown.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection error"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
return "";
}
public static String  _process_globals() throws Exception{
_loader = new anywheresoftware.b4a.samples.httputils2.httpjob();
return "";
}
public static String  _two_click() throws Exception{
// Finishes this activity before starting main, so threed is not left behind main.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,main.getObject());
return "";
}
}
