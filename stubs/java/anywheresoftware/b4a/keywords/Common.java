// Stand-in (stubs/) for the B4A runtime's Common keywords.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.drawable.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final String CRLF = "\n";
	public static float Density = 1;

	public static class Colors {
		public static final int Black = 0xff000000, White = 0xffffffff, Yellow = 0xffffff00, DarkGray = 0xff444444;
	}

	public static class Gravity {
		public static final int CENTER = android.view.Gravity.CENTER;
	}

	public static class KeyCodes {
		public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
	}

	public static int DipToCurrent(int length) {
		return Math.round(length * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return Math.round(ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return Math.round(ba.vg.getHeight() * percent / 100);
	}

	public static void Log(String text) {
		Log.i("B4A", text);
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox.dismiss(true);
		// The dialog is shown and the call returns at once, unlike B4A's Msgbox, which does not
		// return until the user closes the box.
		Msgbox.open = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}

	public static BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		return AbsObjectWrapper.ConvertToWrapper(new BitmapWrapper(), BitmapFactory.decodeStream(File.OpenInput(dir, fileName)));
	}

	public static void StartActivity(BA ba, Object activity) {
		ba.context.startActivity(new Intent(ba.context, (Class<?>) activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
