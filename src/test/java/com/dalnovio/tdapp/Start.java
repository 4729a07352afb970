/*
 * Each round of the wait advances Robolectric's main looper by 100 ms of virtual time and sleeps
 * 100 ms of real time, so both posted tasks and other threads can move on. The wait ends when the
 * number label holds two digits or after 300 rounds. The screen is printed and saved in either
 * case, so a missing number shows up in the output rather than as a failure.
 */
package com.dalnovio.tdapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.Spinner;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The README's start: runs main as the launcher does, against the stand-in servers, then prints its screen and writes target/main.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Start {
	@Test
	public void run() throws Exception {
		stubs.Servers.start();
		main m = Robolectric.buildActivity(main.class).setup().get();
		for (int i = 0; i < 300 && !m._num.getObject().getText().toString().matches("\\d\\d"); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
		}
		System.out.println("Title:  " + m._header._title.getObject().getText());
		System.out.println("Set:    " + m._sett.getObject().getText());
		System.out.println("Val:    " + m._val.getObject().getText());
		System.out.println("Number: " + m._num.getObject().getText());
		for (Spinner s : new Spinner[] {m._spinyear.getObject(), m._spinnermonth.getObject(), m._spinnerday.getObject()}) {
			Adapter a = s.getAdapter();
			StringBuilder b = new StringBuilder();
			for (int i = 0; i < a.getCount(); i++)
				b.append(i == s.getSelectedItemPosition() ? " [" + a.getItem(i) + "]" : " " + a.getItem(i));
			System.out.println("Spinner:" + b);
		}
		System.out.println("Notice: " + m._btnnoti.getObject().getText() + (m._btnnoti.getObject().isEnabled() ? " (enabled)" : " (disabled)"));
		// Prints the HTML last given to loadDataWithBaseURL, which is where the loaded page shows
		// up; prints "none" if nothing has been loaded.
		System.out.println("Page:   " + (shadowOf(m._w.getObject()).getLastLoadDataWithBaseURL() == null ? "none" : shadowOf(m._w.getObject()).getLastLoadDataWithBaseURL().data));
		if (ShadowAlertDialog.getLatestAlertDialog() != null)
			System.out.println("Message: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		View screen = m.getWindow().getDecorView();
		// The bitmap takes the decor view's size, which the class-level qualifiers set to a 360 by
		// 720 dp window. Real pixels are drawn only because the class runs in NATIVE graphics
		// mode.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// FileOutputStream does not create folders, so the target directory must already exist or
		// this throws.
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/main.png");
	}
}
