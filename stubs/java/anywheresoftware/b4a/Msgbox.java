// Stand-in (stubs/) for the B4A runtime's Msgbox: the message box that is open.
package anywheresoftware.b4a;

import android.app.AlertDialog;

public class Msgbox {
	public static boolean isDismissing;
	public static AlertDialog open;

	public static void dismiss(boolean force) {
		if (open != null)
			open.dismiss();
		open = null;
	}
}
