/*
 * Robolectric tests that drive main, and threed through its 2D and 3D buttons, against the servers
 * started in reset. serve writes a page under target/www, and clean deletes that folder after
 * every test. until advances the main looper by 100 ms and sleeps 25 ms per round, for up to 400
 * rounds, and then asserts the condition. So a test fails if the condition has not held after 40 s
 * of looper time.
 */
package com.dalnovio.tdapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import anywheresoftware.b4a.objects.SpinnerWrapper;

@RunWith(RobolectricTestRunner.class)
public class mainTest {
	ActivityController<main> controller;
	main m;

	@Before
	public void reset() throws Exception {
		stubs.Servers.start();
		// These static fields outlive a single test, so they are cleared here and every test
		// starts like a cold start of the process.
		main.processBA = null;
		main.isFirst = true;
		// This field is not accessible from the test, so it is reset through reflection.
		java.lang.reflect.Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		threed.processBA = null;
		// A box left open by an earlier test would otherwise be dismissed by the next Msgbox call,
		// which first dismisses Msgbox.open.
		anywheresoftware.b4a.Msgbox.open = null;
	}

	void start() {
		controller = Robolectric.buildActivity(main.class).setup();
		m = controller.get();
	}

	@After
	public void clean() throws Exception {
		if (new File("target/www").exists())
			Files.walk(new File("target/www").toPath()).map(java.nio.file.Path::toFile).sorted((a, b) -> b.compareTo(a)).forEach(File::delete);
	}

	static void serve(String path, String text) throws Exception {
		File f = new File("target/www/" + path);
		// Creates the host and page folders that the path names.
		f.getParentFile().mkdirs();
		Files.writeString(f.toPath(), text);
	}

	static void until(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(25);
		}
		// If the condition never held, this assertion fails the test.
		assertTrue(condition.getAsBoolean());
	}

	static List<Object> items(SpinnerWrapper s) {
		List<Object> l = new ArrayList<>();
		Adapter a = s.getObject().getAdapter();
		for (int i = 0; i < a.getCount(); i++)
			l.add(a.getItem(i));
		return l;
	}

	String page() {
		return shadowOf(m._w.getObject()).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(m._w.getObject()).getLastLoadDataWithBaseURL().data;
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void startBuildsTheScreenAndStartsTheStarter() {
		// Calls only create, with no start, resume or setup, then lays the view out by hand at 480
		// by 800. Running exactly one looper task builds the screen, but no later task runs, so no
		// download result is handled and the asserted texts are the initial ones.
		controller = Robolectric.buildActivity(main.class).create();
		m = controller.get();
		m.layout.layout(0, 0, 480, 800);
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals("2D \u103b\u1000\u100a\u1039\u1037\u1019\u101a\u1039", m._header._title.getObject().getText().toString());
		assertEquals("Set: ...", m._sett.getObject().getText().toString());
		assertEquals("Val: ...", m._val.getObject().getText().toString());
		assertEquals("??", m._num.getObject().getText().toString());
		for (SpinnerWrapper s : new SpinnerWrapper[] {m._spinyear, m._spinnermonth, m._spinnerday})
			assertFalse(s.getObject().isEnabled());
		assertFalse(m._btnnoti.getObject().isEnabled());
		assertEquals(starter.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void liveNumberFromSetAndValThenAgainAfterThreeSeconds() throws Exception {
		start();
		until(() -> m._num.getObject().getText().toString().equals("68"));
		assertEquals("SET: 1,234.56", m._sett.getObject().getText().toString());
		assertEquals("VAL: 45,678.90", m._val.getObject().getText().toString());
		// Clearing the label and waiting for "68" again shows that a later refresh rewrites the
		// number, not only the first one.
		m._num.setText("");
		until(() -> m._num.getObject().getText().toString().equals("68"));
	}

	@Test
	public void noSetRowKeepsRefreshingThenQuestionMarkWhereACellIsADash() throws Exception {
		// Serves a market summary page that has no SET row.
		serve("marketdata.set.or.th/mkt/marketsummary.do", "<html>closed</html>");
		start();
		until(() -> m._spinnerday.getObject().isEnabled());
		// Adding "x" and waiting for it to disappear shows that a later refresh rebuilt the year
		// list.
		m._spinyear.Add("x");
		until(() -> !items(m._spinyear).contains("x"));
		assertEquals("Set: ...", m._sett.getObject().getText().toString());
		// Serves a SET row whose cells are dashes: the labels then show the dash and the number
		// stays at "??".
		serve("marketdata.set.or.th/mkt/marketsummary.do", "<tr>\n        SET\n<td>-</td><td>-</td><td>-</td>\n</tr>");
		until(() -> m._sett.getObject().getText().toString().equals("SET: -"));
		assertEquals("VAL: -", m._val.getObject().getText().toString());
		assertEquals("??", m._num.getObject().getText().toString());
	}

	@Test
	public void spinnersFromTheListAndTheirPicksLoadPages() throws Exception {
		start();
		until(() -> m._spinnerday.getObject().isEnabled());
		assertEquals(Arrays.asList("2026", "2025"), items(m._spinyear));
		assertEquals(Arrays.asList("12", "01"), items(m._spinnermonth));
		assertEquals(Arrays.asList("01", "12"), items(m._spinnerday));
		// Picking day index 1 loads the page for that date. Picking month index 1 narrows the day
		// list to "05", and picking year index 1 moves to its only date.
		m._spinnerday.getObject().setSelection(1);
		until(() -> page().contains("12-12-2026"));
		m._spinnermonth.getObject().setSelection(1);
		until(() -> page().contains("05-01-2026"));
		assertEquals(Arrays.asList("05"), items(m._spinnerday));
		m._spinyear.getObject().setSelection(1);
		until(() -> page().contains("30-12-2025"));
		// After the next refresh rebuilds the year list, the user's 2025 pick and its month and
		// day lists are kept.
		m._spinyear.Add("x");
		until(() -> !items(m._spinyear).contains("x"));
		assertEquals("2025", m._spinyear.getSelectedItem());
		assertEquals(Arrays.asList("12"), items(m._spinnermonth));
		assertEquals(Arrays.asList("30"), items(m._spinnerday));
	}

	@Test
	public void todayPreselectedAndItsPageShown() throws Exception {
		// The date is formatted as dd-MM-yyyy, so characters 6 onward are the year, characters 3
		// to 5 the month and characters 0 to 2 the day.
		String today = new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date()), year = today.substring(6), month = today.substring(3, 5);
		for (String name : new String[] {"00-00-" + year, "00-" + month + "-" + year, today, "Threed"})
			serve("data-host.example/2D/" + name + ".html", "page " + name);
		start();
		until(() -> m._spinnerday.getObject().isEnabled());
		assertEquals(Arrays.asList(year), items(m._spinyear));
		assertEquals(month, m._spinnermonth.getSelectedItem());
		assertEquals(today.substring(0, 2), m._spinnerday.getSelectedItem());
		assertEquals("page " + today, page());
	}

	@Test
	public void noListConnectionErrorAndMainCloses() throws Exception {
		start();
		// Changing _site after start makes the next download fail, and the test waits for main to
		// close itself.
		main._site = "http://data-host.example/none/";
		until(() -> m.isFinishing());
		assertEquals("Connection error", message());
	}

	@Test
	public void noticeButtonShowsTheNotice() throws Exception {
		start();
		until(() -> m._btnnoti.getObject().isEnabled());
		m._btnnoti.getObject().performClick();
		assertTrue(message().startsWith("Results come from the SET"));
	}

	@Test
	public void threeDButtonOpensThreedAndTwoDButtonMain() throws Exception {
		start();
		((ViewGroup) m._header._bar.getObject()).getChildAt(1).performClick();
		assertTrue(m.isFinishing());
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Builds threed from the intent that main started, so it goes through the same
		// first-layout path as a real launch.
		threed t = Robolectric.buildActivity(threed.class, next).setup().get();
		until(() -> t._w != null && shadowOf(t._w.getObject()).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(t._w.getObject()).getLastLoadDataWithBaseURL().data.contains("<h3>3D</h3>"));
		((ViewGroup) t._header._bar.getObject()).getChildAt(1).performClick();
		assertTrue(t.isFinishing());
		assertEquals(main.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backKeyExits() throws Exception {
		start();
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		until(() -> m.isFinishing());
		// Robolectric's ShadowProcess records the killProcess call on the app's own pid.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	static long adsShown() {
		// Only the interstitial shows a plain Dialog, while message boxes are AlertDialogs, so
		// non-AlertDialogs count the ads shown.
		return ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof AlertDialog)).count();
	}

	@Test
	public void interstitialOnArrivalThenEveryThreeMinutes() throws Exception {
		start();
		until(() -> adsShown() == 1);
		ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof AlertDialog)).forEach(Dialog::dismiss);
		// getShownDialogs keeps listing the dismissed dialog, so a count of 2 after 3 minutes 1
		// second of looper time means exactly one more ad was shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3).plusSeconds(1));
		assertEquals(2, adsShown());
	}

	@Test
	public void pauseHandsTheJobsToStarterAndResumeStartsAgain() throws Exception {
		start();
		until(() -> m._num.getObject().getText().toString().equals("68"));
		controller.pause();
		// After pause, every job is targeted at starter, so results arriving while main is paused
		// go to the service.
		for (Object job : new Object[] {main._ntloader, main._lister, main._twodeloader, main._setloader})
			assertEquals(starter.class, ((anywheresoftware.b4a.samples.httputils2.httpjob) job)._target);
		// Clearing the number and waiting for "68" shows that resume starts the refresh again.
		m._num.setText("");
		controller.resume();
		until(() -> m._num.getObject().getText().toString().equals("68"));
	}
}
