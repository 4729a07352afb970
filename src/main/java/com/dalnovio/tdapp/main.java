/*
 * Shows a daily results screen. It has a header with a 3D button, a result panel with SET and VAL
 * labels and a two-digit number, a web view, three date spinners, a notice button, and banner and
 * interstitial ads. On each resume, a chain of HTTP jobs runs through `_jobdone`: the notice text
 * is fetched first, then a file list, then the HTML page for the selected date, then a market
 * summary page. The list fills the year, month and day spinners. The summary page supplies the SET
 * and VAL cells and the displayed digits. Once the summary job finishes, the `_newer` timer
 * fetches the list again, so the chain repeats while the activity runs. The static fields `_dater`
 * and `_twodelist` hold the selected date and the known page names for all handlers.
 */
package com.dalnovio.tdapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;

/**
 * Android activity bridged to the B4A runtime. Android lifecycle callbacks are forwarded as named
 * events ("activity_create", "activity_resume", "activity_pause" and others) to the static
 * underscore methods through `processBA.raiseEvent`, and those methods build and drive the UI.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in `onCreate` and `onResume` and cleared in `onPause`. The static handlers reach every
	 * view through it, so they rely on the activity being live when they run.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once `WaitForLayout` has seen a measured layout. It is reset in every
	 * `onCreate`, so each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first "activity_create" event of the process has been raised, so
	 * `_activity_create` receives `firsttime` = true exactly once per process.
	 */
	static boolean isFirst = true;
    /**
     * Guards `initializeProcessGlobals` so the static globals of all modules are created only once
     * per process, even when the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak handle to an instance that was paused without finishing. A later `onCreate` finishes it
     * so that only one instance stays alive. `onDestroy` clears it.
     */
    public static WeakReference<Activity> previousOne;
    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Base address for downloads: the list is fetched from `_site`+"list.php" and a daily page from
 * `_site`+`_dater`+".html".
 */
public static String _site = "";
public static anywheresoftware.b4a.samples.httputils2.httpjob _lister = null;
public static anywheresoftware.b4a.samples.httputils2.httpjob _twodeloader = null;
/**
 * Selected date as day-month-year, each part separated by a dash, for example 05-03-Y where Y is
 * the year text. It is set to today in `_activity_create` and rebuilt from the spinners in the
 * item-click handlers.
 */
public static String _dater = "";
/**
 * Page names from the downloaded list with their extension removed, in list order. The three
 * spinners are filled from it by filtering on year, then month.
 */
public static anywheresoftware.b4a.objects.collections.List _twodelist = null;
public anywheresoftware.b4a.objects.WebViewWrapper _w = null;
public static anywheresoftware.b4a.samples.httputils2.httpjob _setloader = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnerday = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinnermonth = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinyear = null;
/**
 * Fires 3000 ms after being enabled at the end of the summary job. Its tick turns it off and
 * restarts the download chain, so it never runs twice without a new chain.
 */
public static anywheresoftware.b4a.objects.Timer _newer = null;
public anywheresoftware.b4a.objects.LabelWrapper _sett = null;
public anywheresoftware.b4a.objects.LabelWrapper _val = null;
public anywheresoftware.b4a.objects.LabelWrapper _num = null;
public com.dalnovio.tdapp.hpslide _header = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public static String _banner = "";
public static String _inter = "";
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interad = null;
/**
 * Makes the first received interstitial show immediately, only once per `_activity_create`. After
 * that, showing is left to `_adtimer`.
 */
public static boolean _adshowed = false;
public anywheresoftware.b4a.objects.ButtonWrapper _btnnoti = null;
public static String _nttext = "";
/**
 * Three-minute timer that shows the interstitial when one is ready. It is enabled after the first
 * ad arrives and disabled on resume.
 */
public static anywheresoftware.b4a.objects.Timer _adtimer = null;
public static anywheresoftware.b4a.samples.httputils2.httpjob _ntloader = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.dalnovio.tdapp.starter _starter = null;
public com.dalnovio.tdapp.threed _threed = null;

/**
 * True if either this activity or `threed` currently has a live instance, judged by their
 * `mostCurrent` fields.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (threed.mostCurrent != null);
return vis;}
 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process-wide BA is created on the first `onCreate` only. It loads the handler table
		// for this class and records the screen density used for later dip conversions.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.dalnovio.tdapp", "com.dalnovio.tdapp.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The previous instance is finished only if it still exists and is not this very
			// object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity counts as paused until `afterFirstLayout` or `ResumeMessage` clears the
        // flag, so events arriving before the layout exists are not dispatched as if the UI were
        // ready.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the reference to the old activity BA. A new one is stored in `afterFirstLayout`,
        // once the new layout is measured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The starter helper decides whether to post the layout wait now. If it returns false,
        // `wl` is handed to it and the layout wait is started from there.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then runs `afterFirstLayout`
	 * once. It stops early if another run has already finished or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not measured the layout yet, so the check is retried
			// after 5 ms instead of building views with zero sizes.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size, so the percentage-based positions
			// computed in `_activity_create` refer to a stable size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after the first layout. It creates the activity BA, runs process and
	 * activity globals, raises "activity_create" and then "activity_resume". It does nothing if a
	 * newer instance has become current meanwhile.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.dalnovio.tdapp", "com.dalnovio.tdapp.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views created by this instance start again from 1.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.dalnovio.tdapp.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals create the static jobs and timers, and
        // `initializeGlobals` creates the view wrappers. `_activity_create` uses both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // `isFirst` is read before being cleared, so only the first create of the process gets
        // true. The second `mostCurrent` check skips the resume if the handler caused another
        // instance to take over.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // `invalidateOptionsMenu` only exists from API 11, so it is called by reflection to avoid
        // a hard reference on older versions.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Menu items are collected lazily. They are turned into real menu entries in
	 * `onCreateOptionsMenu`.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for "activity_actionbarhomeclick"
            // exists, so the action bar shows no clickable home icon otherwise.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu fully. Without any items, false is returned
        // and no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // The value 1 passed to `setShowAsAction` asks for the item to be shown in the
                    // action bar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lower-cased with the BA culture, so a click raises e.g. "save_click"
            // for an item named "Save".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home button is handled here. All other items use the click listeners set
    // in `onCreateOptionsMenu`.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus change is raised only if a handler exists, which avoids a lookup failure for
       // screens that ignore focus.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as sender, so handlers can tell items apart
	 * by title.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Hooks get the key first. After that the key press is raised only if "activity_keypress"
	 * exists. Returning false lets Android handle the key.
	 */
	private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// The lookup result is cached in `onKeySubExist` after the first key press, so later
		// presses skip `subExists`.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, the back key is consumed at once and its event is posted to run
			// later. Whether the activity finishes is decided when `HandleKeyDelayed` runs.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			// A handler returning true, or no result at all (null), consumes the key. A false
			// result on back finishes the activity. Any other key falls through to the default
			// handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if (onKeyDownHandler(keyCode, event))
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
    /**
     * Both caches start as null, meaning "not looked up yet". They are filled on the first key
     * down or key up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
			public boolean onKeyUp(int keyCode, KeyEvent event)  {
			if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
				return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: a null or true result consumes the key. Only false passes it
			// to `super.onKeyUp`.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later `getIntent` calls see the newest one rather than
		// the one that started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // `_activity` is null if the pause arrives before `afterFirstLayout`. Then no
        // "activity_pause" is raised, because `_activity_create` never ran.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        Msgbox.dismiss(true);
        // `isFinishing` tells the handler whether the user closed the activity (true) or it is
        // only being hidden (false).
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
          processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A paused but unfinished instance is remembered, so a later `onCreate` can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again before the resume event is posted, because `ResumeMessage` checks
        // `mostCurrent` when it runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	  protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		 // The result is passed to the BA first, then to hooks; the hooks get only the request and
		 // result codes, not the data intent.
		 processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	 }
	private static void initializeGlobals() {
		// Raises "globals", which runs `_globals` to create fresh view wrappers for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // A grant result of 0 is `PackageManager.PERMISSION_GRANTED`, so each permission is
            // reported with true when granted and false otherwise.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // One "activity_permissionresult" event is raised per requested permission, in the
            // order the permissions were given.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Builds the whole screen from code, top to bottom. Each block is placed 5 dip below the one
 * above, using the previous view's top plus height. It then computes today's date into `_dater`,
 * prepares the timers and starts loading the ads. The spinners and notice button start disabled
 * and are enabled by `_jobdone` later.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _three = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.PanelWrapper _setpanel = null;
anywheresoftware.b4a.objects.PanelWrapper _wp = null;
int _co = 0;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
String _day = "";
String _month = "";
anywheresoftware.b4a.objects.PanelWrapper _pspin = null;
int _cs = 0;
// The header takes the activity as its parent panel and a width of 70% of the screen. "Header" is
// its event prefix, and `main` is the module that receives its events.
mostCurrent._header._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA),main.getObject(),"Header",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._header._set_title("2D \u103b\u1000\u100a\u1039\u1037\u1019\u101a\u1039");
// "3D" button in the action bar
_three = new anywheresoftware.b4a.objects.ButtonWrapper();
_three.Initialize(mostCurrent.activityBA,"Three");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Yellow background with a corner radius of 10.
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Yellow,(int) (10));
_three.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_three.setTextSize((float) (15));
_three.setText(BA.ObjectToCharSequence("3D"));
mostCurrent._header._addto_actionbar((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_three.getObject()))));
// SET / VAL / result panel
_setpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_setpanel.Initialize(mostCurrent.activityBA,"");
// The result panel spans the screen width minus 5 dip on each side, starts 80 dip from the top and
// is 101 dip tall. That leaves room for the 30 dip label row plus the 65 dip number below it.
mostCurrent._activity.AddView((android.view.View)(_setpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (101)));
_setpanel.setColor(((int)0xffe7009a));
mostCurrent._sett.Initialize(mostCurrent.activityBA,"");
mostCurrent._sett.setTextSize((float) (13));
mostCurrent._sett.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._sett.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._val.Initialize(mostCurrent.activityBA,"");
mostCurrent._val.setTextSize((float) (14));
mostCurrent._val.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._val.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
// Each label takes half the panel width minus 3 dip. `val` starts 3 pixels right of the midpoint,
// so the two labels sit side by side.
_setpanel.AddView((android.view.View)(mostCurrent._sett.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (((_setpanel.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._sett.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._sett.setText(BA.ObjectToCharSequence("Set: ..."));
_setpanel.AddView((android.view.View)(mostCurrent._val.getObject()),(int) ((_setpanel.getWidth()/(double)2)+3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (((_setpanel.getWidth()/(double)2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._val.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._val.setText(BA.ObjectToCharSequence("Val: ..."));
mostCurrent._num.Initialize(mostCurrent.activityBA,"");
mostCurrent._num.setTextSize((float) (40));
mostCurrent._num.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._num.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The number label starts right under `sett` and spans the full panel width.
_setpanel.AddView((android.view.View)(mostCurrent._num.getObject()),(int) (0),mostCurrent._sett.getTop()+mostCurrent._sett.getHeight(),_setpanel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
mostCurrent._num.setText(BA.ObjectToCharSequence("??"));
// web view panel
mostCurrent._w.Initialize(mostCurrent.activityBA,"W");
_wp = new anywheresoftware.b4a.objects.PanelWrapper();
_wp.Initialize(mostCurrent.activityBA,"");
// The web view panel is 35% of the screen height and starts 5 dip below the result panel.
mostCurrent._activity.AddView((android.view.View)(_wp.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_setpanel.getTop()+_setpanel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA));
_co = (int) (0xffe7009a);
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// Both gradient colours are the same, so the panel gets a flat colour but keeps a
// `GradientDrawable` background.
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),new int[]{_co,_co});
_wp.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
_wp.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// The web view is inset 3 dip on all sides, so it is 6 dip narrower and shorter than its panel.
_wp.AddView((android.view.View)(mostCurrent._w.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (_wp.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_wp.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
mostCurrent._w.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
// today's date as dd-MM-yyyy
_day = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.DateTime.getNow()));
// Pads single-digit values, so day 5 becomes "05". This matches the two-digit names expected in
// the page list.
if (_day.length()==1) { 
_day = "0"+_day;};
_month = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetMonth(anywheresoftware.b4a.keywords.DateTime.getNow()));
if (_month.length()==1) { 
_month = "0"+_month;};
// Today as day-month-year, e.g. day 5 of month 3 gives "05-03-" followed by the year. The first
// list load preselects the spinners from this value.
_dater = _day+"-"+_month+"-"+BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.GetYear(anywheresoftware.b4a.keywords.DateTime.getNow()));
mostCurrent._spinnerday.Initialize(mostCurrent.activityBA,"SpinnerDay");
mostCurrent._spinnermonth.Initialize(mostCurrent.activityBA,"SpinnerMonth");
mostCurrent._spinyear.Initialize(mostCurrent.activityBA,"spinYear");
_pspin = new anywheresoftware.b4a.objects.PanelWrapper();
_pspin.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(_pspin.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_wp.getTop()+_wp.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46)));
_pspin.setColor(((int)0xffe7009a));
// Each spinner gets a third of the panel width minus 12 dip. With a 300 px panel at density 1,
// each spinner is 300/3-12 = 88 px wide.
_cs = (int) (_pspin.getWidth()/(double)3)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12));
_pspin.AddView((android.view.View)(mostCurrent._spinyear.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_cs,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._spinyear.setTextSize((float) (14));
_pspin.AddView((android.view.View)(mostCurrent._spinnermonth.getObject()),(int) (mostCurrent._spinyear.getLeft()+mostCurrent._spinyear.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_cs,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._spinnermonth.setTextSize((float) (14));
_pspin.AddView((android.view.View)(mostCurrent._spinnerday.getObject()),(int) (mostCurrent._spinnermonth.getLeft()+mostCurrent._spinnermonth.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_cs,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._spinnerday.setTextSize((float) (14));
mostCurrent._spinyear.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._spinnermonth.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._spinnerday.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// The panel is shrunk to fit the three spinners and their 3 dip gaps: 3+88+3+88+3+88+3 = 276 px in
// the example above.
_pspin.setWidth((int) (mostCurrent._spinnerday.getLeft()+mostCurrent._spinnerday.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
// The spinners stay disabled until the first daily page has loaded, which is case 2 in `_jobdone`,
// so no selection can start a second download early.
mostCurrent._spinnerday.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spinnermonth.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spinyear.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnnoti.Initialize(mostCurrent.activityBA,"btnnoti");
mostCurrent._btnnoti.setTextSize((float) (15));
mostCurrent._btnnoti.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._btnnoti.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._btnnoti.setText(BA.ObjectToCharSequence("\u101c\u1036\u102f\u1038\u1015\u102d\u102f\u1004\u1039 \u108f\u103d\u1004\u1039\u1037 \u1031\u1014\u1095\u1010\u102d\u102f\u1000\u1039 \u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038 \u107e\u1000\u100a\u1039\u1037\u101b\u1014\u1039"));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnnoti.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_pspin.getTop()+_pspin.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btnnoti.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"btn.png").getObject()));
// Enabled only once the notice text has downloaded successfully, in case 0 of `_jobdone`.
mostCurrent._btnnoti.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The timer is prepared here but not enabled. Case 3 of `_jobdone` enables it after each summary
// download.
_newer.Initialize(processBA,"newer",(long) (3000));
mostCurrent._bannerad.Initialize(mostCurrent.activityBA,"bannerAd",_banner);
// The banner sits at the bottom of the screen, full width and 50 dip tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bannerad.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._bannerad.LoadAd();
mostCurrent._interad.Initialize(mostCurrent.activityBA,"interad",_inter);
mostCurrent._interad.LoadAd();
// 1000*60*3 = 180000 ms, i.e. the interstitial is offered every three minutes once enabled.
_adtimer.Initialize(processBA,"adtimer",(long) (1000*60*3));
// Reset on each create, so the first received interstitial of this instance is shown immediately.
_adshowed = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Back exits the whole application. The return value false then tells `HandleKeyDelayed` that the
 * key was not consumed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Points all four jobs at `starter` while this activity is paused, so completion events go to that
// module instead of a paused activity.
_ntloader._initialize(processBA,"ntloader",starter.getObject());
_setloader._initialize(processBA,"Setloader",starter.getObject());
_lister._initialize(processBA,"lister",starter.getObject());
_twodeloader._initialize(processBA,"twodeloader",starter.getObject());
return "";
}
public static String  _activity_resume() throws Exception{
// Points the jobs back at this module, then starts the chain with the notice download. Its
// completion in `_jobdone` case 0 starts the list download.
_setloader._initialize(processBA,"Setloader",main.getObject());
_lister._initialize(processBA,"lister",main.getObject());
_twodeloader._initialize(processBA,"twodeloader",main.getObject());
_ntloader._initialize(processBA,"ntloader",main.getObject());
_ntloader._download("http://data-host.example/yar2d/data");
// The notice button and the `_newer` timer are switched off until the new chain produces fresh
// data.
mostCurrent._btnnoti.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_newer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bannerad.LoadAd();
mostCurrent._interad.LoadAd();
_adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Shows the interstitial only when one is loaded; otherwise this tick does nothing and the next
 * one tries again.
 */
public static String  _adtimer_tick() throws Exception{
if (mostCurrent._interad.getReady()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._interad.Show();
 };
return "";
}
/**
 * A failed banner is logged and requested again immediately.
 */
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Banner Not receive In Main Page: "+_errorcode);
mostCurrent._bannerad.LoadAd();
return "";
}
/**
 * Shows the downloaded notice text in dark gray at size 15, inside a message box with a fixed
 * title.
 */
public static String  _btnnoti_click() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _c = null;
_c = new anywheresoftware.b4a.objects.CSBuilder();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_c.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Size((int) (15)).Append(BA.ObjectToCharSequence(_nttext)).PopAll().getObject()),BA.ObjectToCharSequence("\u101c\u1036\u102f\u1038\u1015\u102d\u102f\u1004\u1039\u108f\u103d\u1004\u1039\u1037 \u1031\u1014\u1095\u1010\u102d\u102f\u1000\u1039\u1002\u100f\u1014\u1039\u1038\u1019\u103a\u102c\u1038"),mostCurrent.activityBA);
return "";
}
/**
 * Creates new view wrappers for each activity instance, so views are never shared with an earlier,
 * destroyed instance.
 */
public static String  _globals() throws Exception{
mostCurrent._w = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._spinnerday = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spinnermonth = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._spinyear = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._sett = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._val = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._num = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._header = new com.dalnovio.tdapp.hpslide();
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._interad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._btnnoti = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Loads the next interstitial after one is closed, so `_adtimer` has one ready for its next tick.
 */
public static String  _interad_adclosed() throws Exception{
mostCurrent._interad.LoadAd();
return "";
}
public static String  _interad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Interstitial not Received in Main Page: "+_errorcode);
mostCurrent._interad.LoadAd();
return "";
}
/**
 * The first ad after create is shown right away. Every received ad also (re)enables the
 * three-minute timer.
 */
public static String  _interad_receivead() throws Exception{
if (_adshowed==anywheresoftware.b4a.keywords.Common.False) { 
_adshowed = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._interad.Show();
 };
_adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Handles the end of every download. `switchObjectToInt` maps the finished job to 0 for
 * `_ntloader`, 1 for `_lister`, 2 for `_twodeloader` and 3 for `_setloader`. Each case starts the
 * next job, so one resume or `_newer` tick walks through list, daily page and summary in that
 * order.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.List _lines = null;
String _s = "";
int _i = 0;
String _r = "";
String _month = "";
int _ct = 0;
int _selected = 0;
String _day = "";
String _page = "";
String _row = "";
String _setcell = "";
String _valcell = "";
String _setdigit = "";
String _valdigit = "";
String _valwhole = "";
switch (BA.switchObjectToInt(_job,_ntloader,_lister,_twodeloader,_setloader)) {
case 0: {
// A failed notice leaves the button disabled. The chain continues with the list in either case.
if (_job._success) { 
_nttext = _job._getstring();
mostCurrent._btnnoti.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// Case 1 handles this list result.
_lister._download(_site+"list.php");
 break; }
case 1: {
// The list and all three spinners are emptied before refilling, so repeated loads from `_newer` do
// not add duplicates.
_twodelist.Initialize();
_twodelist.Clear();
mostCurrent._spinyear.Clear();
mostCurrent._spinnermonth.Clear();
mostCurrent._spinnerday.Clear();
if (_job._success) { 
// The body is written to the internal file "tmp" and read back with `ReadList`, which splits it
// into one entry per line.
anywheresoftware.b4a.objects.streams.File.WriteString(anywheresoftware.b4a.objects.streams.File.getDirInternal(),"tmp",_job._getstring());
_lines = new anywheresoftware.b4a.objects.collections.List();
_lines = anywheresoftware.b4a.objects.streams.File.ReadList(anywheresoftware.b4a.objects.streams.File.getDirInternal(),"tmp");
// collect the file names (without extension) and the distinct years, preselecting the current year
_s = "";
// `_ct` counts the spinner entries added so far (starting at -1, so the first is index 0).
// `_selected` keeps the index of the entry matching `_dater` and stays 0 if none matches.
_ct = (int) (-1);
_selected = (int) (0);
{
final int limit40 = (int) (_lines.getSize()-1);
for (_i = (int) (0) ; _i <= limit40; _i++) {
_r = BA.ObjectToString(_lines.Get(_i));
// Lines containing ".php" or "Threed" are not date pages and are skipped.
if (_r.contains(".php") || _r.contains("Threed")) { 
if (true) continue;
 };
// Removes the extension and keeps the name. Kept lines are expected to hold a dot and dashes in
// day-month-year order.
_r = _r.substring((int) (0),_r.lastIndexOf("."));
_twodelist.Add((Object)(_r));
// Keeps the text after the last dash, i.e. the year; for "05-03-Y" this is "Y".
_r = _r.substring((int) (_r.lastIndexOf("-")+1));
// A year is added only if it is not yet in `_s`, the CRLF-joined text of the years seen so far.
if (_s.contains(_r)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._spinyear.Add(_r);
_ct = (int) (_ct+1);
if (_dater.endsWith(_r)) { 
_selected = _ct;};
 };
_s = _s+anywheresoftware.b4a.keywords.Common.CRLF+_r;
 }
};
// Preselects the year matching the end of `_dater`, or the first year if none matches.
mostCurrent._spinyear.setSelectedIndex(_selected);
// distinct months of the selected year, preselecting the current month
_s = "";
// Takes the middle field of `_dater`: "05-03-Y" becomes "03-Y" and then "03".
_month = _dater.substring((int) (_dater.indexOf("-")+1));
_month = _month.substring((int) (0),_month.indexOf("-"));
_ct = (int) (-1);
_selected = (int) (0);
{
final int limit65 = (int) (_twodelist.getSize()-1);
for (_i = (int) (0) ; _i <= limit65; _i++) {
_r = BA.ObjectToString(_twodelist.Get(_i));
// Only names ending with the selected year are considered for the month spinner.
if (_r.endsWith(mostCurrent._spinyear.getSelectedItem())==anywheresoftware.b4a.keywords.Common.False) { 
if (true) continue;
 };
// Cuts the middle field of a name, so "05-03-Y" gives month "03".
_r = _r.substring((int) (_r.indexOf("-")+1));
_r = _r.substring((int) (0),_r.indexOf("-"));
if (_s.contains(_r)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._spinnermonth.Add(_r);
_ct = (int) (_ct+1);
if (_month.equals(_r)) { 
_selected = _ct;};
 };
_s = _s+anywheresoftware.b4a.keywords.Common.CRLF+_r;
 }
};
mostCurrent._spinnermonth.setSelectedIndex(_selected);
// distinct days of the selected month, preselecting the current day
_s = "";
// The day is the part of `_dater` before the first dash, e.g. "05".
_day = _dater.substring((int) (0),_dater.indexOf("-"));
_ct = (int) (-1);
_selected = (int) (0);
{
final int limit91 = (int) (_twodelist.getSize()-1);
for (_i = (int) (0) ; _i <= limit91; _i++) {
_r = BA.ObjectToString(_twodelist.Get(_i));
if (_r.endsWith(mostCurrent._spinyear.getSelectedItem())==anywheresoftware.b4a.keywords.Common.False) { 
if (true) continue;
 };
_r = _r.substring((int) (_r.indexOf("-")+1));
_r = _r.substring((int) (0),_r.indexOf("-"));
// Names are kept only if both their year and their month match the current spinner selections. The
// day is then read from the full name.
if (_r.equals(mostCurrent._spinnermonth.getSelectedItem())==anywheresoftware.b4a.keywords.Common.False) { 
if (true) continue;
 };
_r = BA.ObjectToString(_twodelist.Get(_i));
_r = _r.substring((int) (0),_r.indexOf("-"));
if (_s.contains(_r)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._spinnerday.Add(_r);
_ct = (int) (_ct+1);
if (_day.equals(_r)) { 
_selected = _ct;};
 };
_s = _s+anywheresoftware.b4a.keywords.Common.CRLF+_r;
 }
};
// Preselects today's day, or the first listed day of that month if today has no page.
mostCurrent._spinnerday.setSelectedIndex(_selected);
// Loads the page for `_dater`, not for the spinner selection. The two differ when `_dater` has no
// matching page.
_twodeloader._download(_site+_dater+".html");
 }else {
// Without the list there is nothing to select, so the error is shown and the activity finishes.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connection error"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 break; }
case 2: {
// The summary download starts whatever the page result was, so the chain always reaches case 3.
_setloader._download("https://marketdata.set.or.th/mkt/marketsummary.do?country=US&language=en");
if (_job._success) { 
// On success the page HTML is shown directly in the web view; on failure a message is shown and
// the previous content stays.
mostCurrent._w.LoadHtml(_job._getstring());
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u1019\u103d\u102c\u1038\u101a\u103c\u1004\u1039\u1038\u1031\u1014\u101e\u102c date"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
// The spinners are enabled again here after every page load. This ends the lockout started in
// `_activity_create` or in an item-click handler.
mostCurrent._spinnerday.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spinnermonth.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spinyear.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 3: {
if (_job._success) { 
try {
// the SET row: first cell is the index, last cell is the value
_page = _job._getstring();
// The row starts at "SET" preceded by eight spaces and ends at the next "</tr>". If either marker
// is missing, `substring` throws and the catch below leaves all labels unchanged.
_row = _page.substring((int) (_page.indexOf("        SET")));
_row = _row.substring((int) (0),_row.indexOf("</tr>"));
// The first cell after "<td>" (4 characters skipped) is the index cell; the last "<td>" in the row
// gives the value cell.
_r = _row.substring((int) (_row.indexOf("<td>")+4));
_setcell = _r.substring((int) (0),_r.indexOf("</td>"));
_r = _row.substring((int) (_row.lastIndexOf("<td>")+4));
_valcell = _r.substring((int) (0),_r.indexOf("</td>"));
mostCurrent._sett.setText(BA.ObjectToCharSequence("SET: "+_setcell));
mostCurrent._val.setText(BA.ObjectToCharSequence("VAL: "+_valcell));
// A cell of "-" means no figure, shown as "?". Otherwise the last character is used, e.g.
// "1,234.56" gives "6".
if ((_setcell).equals("-")) { 
_setdigit = "?";
 }else {
_setdigit = _setcell.substring((int) (_setcell.length()-1));
 };
if ((_valcell).equals("-")) { 
_valdigit = "?";
 }else {
// Only the integer part counts: "45,678.90" gives "45,678" and then "8". A value without a dot
// throws here, after the two labels have already been updated.
_valwhole = _valcell.substring((int) (0),_valcell.indexOf("."));
_valdigit = _valwhole.substring((int) (_valwhole.length()-1));
 };
// Joins both digits, e.g. "6" and "8" give "68". One "-" cell gives something like "6?".
mostCurrent._num.setText(BA.ObjectToCharSequence(_setdigit+_valdigit));
 } 
       catch (Exception e0) {
			// A parse failure is only recorded on the BA. `_newer` is still enabled below, so the
			// chain continues.
			processBA.setLastException(e0);
 };
 };
// Restarts the cycle 3000 ms after every summary download, successful or not.
_newer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
return "";
}
/**
 * Switches itself off first, so only one refresh chain runs; the end of that chain switches it on
 * again.
 */
public static String  _newer_tick() throws Exception{
_newer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lister._download(_site+"list.php");
return "";
}
/**
 * Runs the process globals of `httputils2service`, `main`, `starter` and `threed` in that order,
 * once per process. A checked failure is rethrown as a `RuntimeException`.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        httputils2service._process_globals();
main._process_globals();
starter._process_globals();
threed._process_globals();
        
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Creates the static jobs, timers and list shared by all instances. `_dater` stays empty until
 * `_activity_create` fills it.
 */
public static String  _process_globals() throws Exception{
_site = "http://data-host.example/2D/";
_lister = new anywheresoftware.b4a.samples.httputils2.httpjob();
_twodeloader = new anywheresoftware.b4a.samples.httputils2.httpjob();
_dater = "";
_twodelist = new anywheresoftware.b4a.objects.collections.List();
_setloader = new anywheresoftware.b4a.samples.httputils2.httpjob();
_newer = new anywheresoftware.b4a.objects.Timer();
_banner = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
_inter = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
_adshowed = false;
_nttext = "";
_adtimer = new anywheresoftware.b4a.objects.Timer();
_ntloader = new anywheresoftware.b4a.samples.httputils2.httpjob();
return "";
}
/**
 * All spinners are locked until case 2 of `_jobdone` unlocks them. Then the page for the chosen
 * day-month-year is requested.
 */
public static String  _spinnerday_itemclick(int _position,Object _value) throws Exception{
mostCurrent._spinyear.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spinnermonth.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spinnerday.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Built in day-month-year order, matching both the page names and the parsing of `_dater`
// elsewhere.
_dater = mostCurrent._spinnerday.getSelectedItem()+"-"+mostCurrent._spinnermonth.getSelectedItem()+"-"+mostCurrent._spinyear.getSelectedItem();
_twodeloader._download(_site+_dater+".html");
return "";
}
/**
 * Refills the days of the chosen month, keeping the previously chosen day if that month has it and
 * the first day otherwise. It then loads the page of the resulting date.
 */
public static String  _spinnermonth_itemclick(int _position,Object _value) throws Exception{
String _s = "";
String _r = "";
String _day = "";
int _ct = 0;
int _selected = 0;
int _i = 0;
mostCurrent._spinyear.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spinnermonth.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spinnerday.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_dater = mostCurrent._spinnerday.getSelectedItem()+"-"+mostCurrent._spinnermonth.getSelectedItem()+"-"+mostCurrent._spinyear.getSelectedItem();
mostCurrent._spinnerday.Clear();
// refill the days of the newly selected month
_s = "";
_ct = (int) (-1);
// `_day` is taken from the date built before the day spinner was cleared, i.e. the previously
// selected day.
_day = _dater.substring((int) (0),_dater.indexOf("-"));
{
final int limit22 = (int) (_twodelist.getSize()-1);
for (_i = (int) (0) ; _i <= limit22; _i++) {
_r = BA.ObjectToString(_twodelist.Get(_i));
if (_r.endsWith(mostCurrent._spinyear.getSelectedItem())==anywheresoftware.b4a.keywords.Common.False) { 
if (true) continue;
 };
_r = _r.substring((int) (_r.indexOf("-")+1));
_r = _r.substring((int) (0),_r.indexOf("-"));
if (_r.equals(mostCurrent._spinnermonth.getSelectedItem())==anywheresoftware.b4a.keywords.Common.False) { 
if (true) continue;
 };
_r = BA.ObjectToString(_twodelist.Get(_i));
_r = _r.substring((int) (0),_r.indexOf("-"));
if (_s.contains(_r)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._spinnerday.Add(_r);
_ct = (int) (_ct+1);
if (_day.equals(_r)) { 
_selected = _ct;};
 };
_s = _s+anywheresoftware.b4a.keywords.Common.CRLF+_r;
 }
};
// `_selected` starts at 0, so a month without the old day falls back to its first listed day.
mostCurrent._spinnerday.setSelectedIndex(_selected);
// Rebuilt after the refill, because the selected day may have changed.
_dater = mostCurrent._spinnerday.getSelectedItem()+"-"+mostCurrent._spinnermonth.getSelectedItem()+"-"+mostCurrent._spinyear.getSelectedItem();
_twodeloader._download(_site+_dater+".html");
return "";
}
/**
 * Refills the months of the chosen year, keeping the old month if that year has it, then continues
 * as if that month had been picked.
 */
public static String  _spinyear_itemclick(int _position,Object _value) throws Exception{
String _s = "";
String _r = "";
String _month = "";
int _ct = 0;
int _selected = 0;
int _i = 0;
mostCurrent._spinyear.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spinnermonth.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spinnerday.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_dater = mostCurrent._spinnerday.getSelectedItem()+"-"+mostCurrent._spinnermonth.getSelectedItem()+"-"+mostCurrent._spinyear.getSelectedItem();
mostCurrent._spinnermonth.Clear();
// refill the months of the newly selected year
_s = "";
_ct = (int) (-1);
// The old month is the middle field of the date built before the month spinner was cleared.
_month = _dater.substring((int) (_dater.indexOf("-")+1));
_month = _month.substring((int) (0),_month.indexOf("-"));
{
final int limit22 = (int) (_twodelist.getSize()-1);
for (_i = (int) (0) ; _i <= limit22; _i++) {
_r = BA.ObjectToString(_twodelist.Get(_i));
if (_r.endsWith(mostCurrent._spinyear.getSelectedItem())==anywheresoftware.b4a.keywords.Common.False) { 
if (true) continue;
 };
_r = _r.substring((int) (_r.indexOf("-")+1));
_r = _r.substring((int) (0),_r.indexOf("-"));
if (_s.contains(_r)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._spinnermonth.Add(_r);
_ct = (int) (_ct+1);
if (_month.equals(_r)) { 
_selected = _ct;};
 };
_s = _s+anywheresoftware.b4a.keywords.Common.CRLF+_r;
 }
};
mostCurrent._spinnermonth.setSelectedIndex(_selected);
// Reuses the month handler to refill the days, rebuild `_dater` and start the download.
_spinnermonth_itemclick(_position,_value);
return "";
}
/**
 * This activity is finished before `threed` starts, so the two screens are never both kept in the
 * back stack by this button.
 */
public static String  _three_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,threed.getObject());
return "";
}

/**
 * Posted from `onResume` to raise "activity_resume" after the current message has been handled. It
 * does nothing unless the activity it was created for is still the current one.
 */
private static class ResumeMessage implements Runnable {
    WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    public void run() {
        main m = mostCurrent;
        // A different or missing `mostCurrent` means this resume belongs to an instance that has
        // since been paused or replaced.
        if (m == null || m != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        // `mostCurrent` is checked again after logging and just before the resume event is raised;
        // if the current instance changed, no event is raised.
        if (m != mostCurrent)
		    return;
        processBA.raiseEvent(m._activity, "activity_resume", (Object[]) null);
    }
}

}
