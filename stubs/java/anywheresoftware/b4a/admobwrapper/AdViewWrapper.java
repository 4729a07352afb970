// Plain stand-in (stubs/) for the AdMob banner and interstitial: no network, every ad arrives at once.
package anywheresoftware.b4a.admobwrapper;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<TextView> {
	static TextView placeholder(BA ba) {
		TextView t = new TextView(ba.context);
		t.setText("Ad");
		t.setGravity(Gravity.CENTER);
		t.setTextColor(0xff000000);
		t.setBackgroundColor(0xffcccccc);
		return t;
	}

	public void Initialize(BA ba, String eventName, String adUnitId) {
		innerInitialize(ba, eventName, placeholder(ba));
	}

	public void LoadAd() {
		// This stub makes no request: _receivead is always posted and _failedtoreceivead is never
		// raised. The B4A AdView raises _failedtoreceivead when a load fails.
		BA.handler.post(() -> ba.raiseEvent(getObject(), eventName + "_receivead"));
	}

	public static class InterstitialAdWrapper {
		private BA ba;
		private String eventName;
		private boolean ready;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public void LoadAd() {
			ready = true;
			BA.handler.post(() -> ba.raiseEvent(this, eventName + "_receivead"));
		}

		public boolean getReady() {
			return ready;
		}

		public void Show() {
			if (!ready)
				return;
			ready = false;
			Dialog d = new Dialog(ba.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			d.setContentView(placeholder(ba));
			d.setOnDismissListener(x -> ba.raiseEvent(this, eventName + "_adclosed"));
			d.show();
		}
	}
}
