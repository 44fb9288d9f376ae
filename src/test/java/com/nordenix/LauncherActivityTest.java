/*
 * Drives the real launcher under Robolectric. Fake packages are installed, each with a launchable
 * activity. The HOME intent is resolved to find the activity class, which starts with AsyncTasks
 * run inline so that icon loading finishes during setup. Tests then act as a user would, through
 * item clicks, touches dispatched at the root view and results handed back from SettingsActivity.
 * They check started intents, toasts, device state and view properties. LauncherActivity.pager,
 * iconWidth and iconHeight are static and are read straight off the class.
 */
package com.nordenix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * What the launcher offers a user, started as Android starts it: from the manifest's HOME intent.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	/**
	 * The Robolectric application, whose package manager, services and preferences every helper
	 * and test shares.
	 */
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Registers the package and one activity, the package name plus ".Main", answering MAIN with
	 * LAUNCHER, which is what lists it as an app. The label is nonLocalizedLabel, so no resources
	 * are needed.
	 */
	static void install(String packageName, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(app().getPackageManager()).installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
	}

	/** Installs the apps (package, label, ...) and starts the activity that HOME resolves to. */
	static LauncherActivity start(String... apps) throws Exception {
		// apps holds package and label pairs, so its length must be even.
		for (int i = 0; i < apps.length; i += 2)
			install(apps[i], apps[i + 1]);
		// Runs every AsyncTask on the calling thread, so the launcher's background loading
		// finishes inside setup.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		// The class comes from resolving HOME rather than from naming LauncherActivity, so the
		// manifest's HOME filter is part of what is tested.
		String name = app().getPackageManager().resolveActivity(home, 0).activityInfo.name;
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(name).asSubclass(Activity.class), home).setup();
		// Gives the window focus as a real start would, then runs the main looper's tasks that are
		// due.
		controller.windowFocusChanged(true);
		idle(0);
		return (LauncherActivity) controller.get();
	}

	static void idle(int millis) {
		// Advances the paused main looper's clock by millis and runs every task due by then; 0
		// runs only those already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app());
	}

	static int resourceOf(ImageView view) {
		// Reads the resource id the drawable was made from, so tests compare icons by id.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static Intent next(Activity activity) {
		// Takes the next started intent off the shadow's queue, or null when none is left, so each
		// intent is seen once and order matters.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Touches the screen at y pixels below the top of the view, as the window hands the touch on. */
	static void touch(View view, int action, float y) {
		// The root view routes the event as the window would, so it reaches whatever lies under
		// the point, 10 pixels in from the view's left. A negative y lands above the view.
		long now = SystemClock.uptimeMillis();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 10, at[1] + y, 0));
	}

	@Test
	public void startShowsHomeGridThenSortedAppPagesWithIconsAndBackground() throws Exception {
		// bgpos 4 should show wall5, because positions count from 0 and wallpapers from 1.
		prefs().edit().putInt("bgpos", 4).commit();
		// Labels Filler a to Filler o, so with zeta, alpha and the launcher itself there are 18
		// apps. At 16 to a page, as the removal test shows, they fill two app pages.
		for (int i = 0; i < 15; i++)
			install("com.example.filler" + i, "Filler " + (char) ('a' + i));
		LauncherActivity launcher = start("com.example.zeta", "Zeta", "com.example.alpha", "alpha");

		// 17 apps and the launcher itself: the home page and two app pages
		assertEquals(3, LauncherActivity.pager.getAdapter().getCount());
		assertEquals(16, launcher.pageGrids.get(0).getCount());
		List<String> labels = new ArrayList<String>();
		for (GridView page : launcher.pageGrids.subList(1, 3))
			for (int i = 0; i < page.getCount(); i++)
				labels.add(((AppInfo) page.getItemAtPosition(i)).getLabel());
		assertEquals(18, labels.size());
		// Lower-case alpha sorts before Filler and Zeta, so the order ignores case; plain String
		// order would put capitals first.
		assertEquals("alpha", labels.get(0));
		assertEquals("Zeta", labels.get(17));
		// Builds a fresh cell to check that the icon came from the cache and took the computed
		// width.
		View cell = launcher.pageGrids.get(1).getAdapter().getView(0, null, launcher.pageGrids.get(1));
		assertNotNull(((ImageView) cell.findViewById(R.id.icon)).getDrawable());
		assertEquals(LauncherActivity.iconWidth, cell.findViewById(R.id.icon).getLayoutParams().width);
		assertEquals(R.drawable.wall5, shadowOf(launcher.parentLayout.getBackground()).getCreatedFromResId());
	}

	@Test
	public void startShowsDeviceState() throws Exception {
		((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		Settings.System.putInt(app().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
		LauncherActivity launcher = start();

		assertEquals(R.drawable.action_wifi_on, resourceOf(launcher.wifiIcon));
		assertEquals(R.drawable.action_bluetooth_off, resourceOf(launcher.bluetoothIcon));
		assertEquals(R.drawable.action_sound_off, resourceOf(launcher.silentIcon));
		assertEquals(R.drawable.action_airplane_on, resourceOf(launcher.airplaneIcon));
	}

	@Test
	public void tapOnAppStartsItsLaunchIntent() throws Exception {
		LauncherActivity launcher = start("com.example.alpha", "alpha");
		// performItemClick with a null view still reaches the grid's item listener, here for
		// position 0, the first app.
		launcher.pageGrids.get(1).performItemClick(null, 0, 0);

		assertEquals("com.example.alpha.Main", next(launcher).getComponent().getClassName());
	}

	@Test
	public void appThatCannotStartShowsError() throws Exception {
		LauncherActivity launcher = start("com.example.alpha", "alpha");
		// With the activity removed and checkActivities on, starting it throws, and the test
		// expects a toast instead of a crash.
		shadowOf(app().getPackageManager()).removeActivity(new ComponentName("com.example.alpha", "com.example.alpha.Main"));
		shadowOf(app()).checkActivities(true);
		launcher.pageGrids.get(1).performItemClick(null, 0, 0);

		assertEquals("Error launching app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void appMenuOpensDetailsAndUninstalls() throws Exception {
		LauncherActivity launcher = start("com.example.alpha", "alpha");
		GridView page = launcher.pageGrids.get(1);
		// Opens the context menu for the first cell. Item 0 of the dialog is app details and item
		// 1 is uninstall.
		page.showContextMenuForChild(page.getChildAt(0));
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		Intent details = next(launcher);
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:com.example.alpha", details.getDataString());

		page.showContextMenuForChild(page.getChildAt(0));
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
		Intent uninstall = next(launcher);
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.example.alpha", uninstall.getDataString());
	}

	static void packageChanged(LauncherActivity launcher, String action, String packageName) {
		// Sends the package broadcast with a package: data URI, the form the system uses, then
		// idles so that receivers run.
		launcher.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
		idle(0);
	}

	@Test
	public void addedAppAppearsOnItsPage() throws Exception {
		LauncherActivity launcher = start("com.example.alpha", "alpha");
		install("com.example.beta", "beta");
		// the pager shows the rebuilt pages while their icons are still loading
		ShadowPausedAsyncTask.overrideExecutor(task -> {});
		packageChanged(launcher, Intent.ACTION_PACKAGE_ADDED, "com.example.beta");

		GridView page = launcher.pageGrids.get(1);
		assertEquals("beta", ((AppInfo) page.getItemAtPosition(1)).getLabel());
		// The rebuilt grid, not an old one, must be the page the pager holds.
		assertSame(LauncherActivity.pager, page.getParent());
	}

	@Test
	public void removingTheAppsOfTheShownLastPageDropsIt() throws Exception {
		// 16 fillers and the launcher itself make 17 apps, which is two app pages and three pages
		// in all.
		for (int i = 0; i < 16; i++)
			install("com.example.filler" + i, "Filler " + (char) ('a' + i));
		LauncherActivity launcher = start();
		// Shows the last page before its only app goes away.
		LauncherActivity.pager.setCurrentItem(2);
		shadowOf(app().getPackageManager()).removeActivity(new ComponentName("com.example.filler0", "com.example.filler0.Main"));
		packageChanged(launcher, Intent.ACTION_PACKAGE_REMOVED, "com.example.filler0");

		// Sixteen apps are left, one app page, so the pager drops to home plus one page even
		// though the removed page was showing.
		assertEquals(2, LauncherActivity.pager.getAdapter().getCount());
	}

	static Intent home(LauncherActivity launcher, int position) {
		// Clicks the home shortcut at position and returns the activity intent it started, or null
		// if it started none.
		launcher.pageGrids.get(0).performItemClick(null, position, position);
		return next(launcher);
	}

	@Test
	public void homeShortcutsStartTheirTargets() throws Exception {
		LauncherActivity launcher = start("com.example.email", "Mail", "com.example.clock", "Clock", "com.example.maps", "Maps");
		// Gives the mail app a SEND filter for text/html, so it answers a request to send HTML
		// mail.
		shadowOf(app().getPackageManager()).addIntentFilterForActivity(
				new ComponentName("com.example.email", "com.example.email.Main"), new IntentFilter(Intent.ACTION_SEND, "text/html"));

		// The started intent carries the mail intent as EXTRA_INTENT, the way a chooser does.
		Intent email = home(launcher, 0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.example.email", email.getPackage());
		// no calendar: the clock, started once
		assertEquals("com.example.clock", home(launcher, 1).getPackage());
		assertNull(next(launcher));
		Intent gallery = home(launcher, 2);
		assertEquals(Intent.ACTION_VIEW, gallery.getAction());
		assertEquals("image/*", gallery.getType());
		// The camera shortcut starts no activity; it broadcasts CAMERA_BUTTON instead.
		assertNull(home(launcher, 3));
		assertEquals("android.intent.action.CAMERA_BUTTON",
				shadowOf(app()).getBroadcastIntents().get(0).getAction());
		assertEquals("http://www.skyweather.com.au/national", home(launcher, 4).getDataString());
		assertEquals("com.example.maps", home(launcher, 6).getPackage());
		Intent video = home(launcher, 7);
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("video/*", video.getType());
		assertEquals(SettingsActivity.class.getName(), home(launcher, 9).getComponent().getClassName());
		// Positions 11 and 13 start nothing in this setup and leave only log entries, under
		// StartApp and AppTracker.
		assertNull(home(launcher, 11));
		assertFalse(ShadowLog.getLogsForTag("StartApp").isEmpty());
		assertEquals("android.settings.SETTINGS", home(launcher, 12).getAction());
		assertNull(home(launcher, 13));
		assertFalse(ShadowLog.getLogsForTag("AppTracker").isEmpty());
		assertEquals("market://details?id=health.gum", home(launcher, 14).getDataString());
	}

	static void swipeUp(View view) {
		// Down 20 pixels into the view and up 130 above its top is a rise of 150, well past the
		// 50-pixel threshold.
		touch(view, MotionEvent.ACTION_DOWN, 20);
		touch(view, MotionEvent.ACTION_UP, -130);
	}

	@Test
	public void swipeUpOpensActionCenterAndArrowOrBackCloseIt() throws Exception {
		LauncherActivity launcher = start();
		// Touches go in at the root, so both the bottom bar and, later, a dock icon take the
		// swipe.
		swipeUp(launcher.findViewById(R.id.bottom_layout));
		assertEquals(View.VISIBLE, launcher.actionCenter.getVisibility());
		assertEquals(View.VISIBLE, launcher.actionLayout.getVisibility());
		launcher.downArrow.performClick();
		// Idles past any delayed hiding before the visibility is checked.
		idle(600);
		assertEquals(View.GONE, launcher.actionCenter.getVisibility());
		assertEquals(View.GONE, launcher.actionLayout.getVisibility());

		swipeUp(launcher.musicIcon);
		assertEquals(View.VISIBLE, launcher.actionCenter.getVisibility());
		launcher.onBackPressed();
		idle(600);
		assertEquals(View.GONE, launcher.actionLayout.getVisibility());
		// Back closes the action center without starting anything.
		assertNull(next(launcher));
	}

	@Test
	public void togglesSwitchTheDeviceAndTheirIcons() throws Exception {
		WifiManager wifi = (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
		// Every toggle starts off and the ringer is normal, so one click each should turn the
		// radios on and the sound to silent.
		wifi.setWifiEnabled(false);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		LauncherActivity launcher = start();
		launcher.wifiIcon.performClick();
		launcher.bluetoothIcon.performClick();
		launcher.silentIcon.performClick();
		launcher.airplaneIcon.performClick();
		// With no flash feature declared, the click only shows a toast.
		launcher.flashIcon.performClick();

		assertTrue(wifi.isWifiEnabled());
		assertEquals(R.drawable.action_wifi_on, resourceOf(launcher.wifiIcon));
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
		assertEquals(R.drawable.action_bluetooth_on, resourceOf(launcher.bluetoothIcon));
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		assertEquals(R.drawable.action_sound_off, resourceOf(launcher.silentIcon));
		assertEquals(1, Settings.System.getInt(app().getContentResolver(), Settings.System.AIRPLANE_MODE_ON));
		assertEquals(R.drawable.action_airplane_on, resourceOf(launcher.airplaneIcon));
		assertEquals("Flash is not available", ShadowToast.getTextOfLatestToast());

		// With a flash declared, the next click opens the camera and lights the torch; onDestroy
		// must release that camera.
		shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		launcher.flashIcon.performClick();
		assertEquals(R.drawable.action_torch_on, resourceOf(launcher.flashIcon));
		launcher.onDestroy();
		assertTrue(shadowOf(launcher.camera).isReleased());
	}

	@Test
	public void actionCenterShortcutsOpenTheirScreens() throws Exception {
		LauncherActivity launcher = start();
		// icons and actions are parallel arrays: icons[i] must start actions[i].
		int[] icons = {R.id.battery, R.id.auto_rotate, R.id.alarm, R.id.gps, R.id.mobiledata, R.id.settings};
		String[] actions = {Intent.ACTION_POWER_USAGE_SUMMARY, Settings.ACTION_DISPLAY_SETTINGS, AlarmClock.ACTION_SET_ALARM,
				Settings.ACTION_LOCATION_SOURCE_SETTINGS, Settings.ACTION_WIRELESS_SETTINGS, Settings.ACTION_SETTINGS};
		for (int i = 0; i < icons.length; i++) {
			launcher.findViewById(icons[i]).performClick();
			assertEquals(actions[i], next(launcher).getAction());
		}
		launcher.cameraIcon.performClick();
		assertEquals("android.intent.action.CAMERA_BUTTON",
				shadowOf(app()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void dockTapsStartPhoneMessagesBrowserAndMusic() throws Exception {
		LauncherActivity launcher = start();
		View[] icons = {launcher.phoneIcon, launcher.messageIcon, launcher.safariIcon, launcher.musicIcon};
		String[] starts = {"android.intent.action.DIAL", "vnd.android-dir/mms-sms", "http://www.google.com", MediaStore.INTENT_ACTION_MUSIC_PLAYER};
		for (int i = 0; i < icons.length; i++) {
			// Down and up at the same height is a tap, not a swipe.
			touch(icons[i], MotionEvent.ACTION_DOWN, 20);
			touch(icons[i], MotionEvent.ACTION_UP, 20);
			// Idles because a View's click runs from a runnable posted on ACTION_UP.
			idle(0);
			// toUri(0) flattens action, data and type into one string, so one contains check
			// covers every kind of start.
			assertTrue(next(launcher).toUri(0).contains(starts[i]));
		}
	}

	@Test
	public void brightnessBarStartsAtSystemBrightnessAndWritesIt() throws Exception {
		Settings.System.putInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
		LauncherActivity launcher = start();
		assertEquals(100, launcher.brightnessBar.getProgress());
		launcher.brightnessBar.setProgress(200);

		assertEquals(200, Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		// Progress 200 is written to the setting as 200, but the window is expected at 210/255,
		// about 0.82.
		assertEquals(210 / 255f, launcher.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	/** Opens settings from home shortcut 9, picks an item of one of its lists and hands the result back. */
	static void chooseInSettings(LauncherActivity launcher, int list, int position, Uri image) throws Exception {
		// Shortcut 9 starts SettingsActivity; the same request intent later carries the result
		// back.
		Intent request = home(launcher, 9);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, request).setup().get();
		((ListView) settings.findViewById(list)).performItemClick(null, position, position);
		if (image != null) {
			// The picker is faked: the chosen URI serves a bundled wallpaper's bytes, and the
			// picker's result goes to settings directly.
			shadowOf(settings.getContentResolver()).registerInputStream(image, launcher.getResources().openRawResource(R.drawable.wall1));
			shadowOf(settings).receiveResult(next(settings), Activity.RESULT_OK, new Intent().setData(image));
		}
		// Hands on whatever result settings set before finishing, as the system would.
		shadowOf(launcher).receiveResult(request, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
	}

	@Test
	public void settingsChangeBackgroundAndEffect() throws Exception {
		LauncherActivity launcher = start();
		// Background position 2 maps to wall3.
		chooseInSettings(launcher, R.id.backgrounds, 2, null);
		assertEquals(R.drawable.wall3, shadowOf(launcher.parentLayout.getBackground()).getCreatedFromResId());

		// Position 9 is the last background item, so it goes through the picker.
		chooseInSettings(launcher, R.id.backgrounds, 9, Uri.parse("content://media/external/images/media/1"));
		BitmapDrawable own = (BitmapDrawable) launcher.parentLayout.getBackground();
		// The background must be decoded from the very path saved under bgimgpath.
		assertEquals(prefs().getString("bgimgpath", ""), shadowOf(own.getBitmap()).getCreatedFromPath());

		assertFalse(launcher.isFinishing());
		// Effect 5 differs from the stored default 0, so animchange is true and the launcher
		// finishes and restarts itself with its own intent.
		chooseInSettings(launcher, R.id.effects, 5, null);
		assertEquals(5, prefs().getInt("pos", 0));
		assertTrue(launcher.isFinishing());
		assertSame(launcher.getIntent(), next(launcher));
	}

	@Test
	public void swipeTransformsBothPagesBySavedEffectAndFades() throws Exception {
		// pos 1 gives Tablet, the second TransitionEffect.
		prefs().edit().putInt("pos", 1).commit();
		LauncherActivity launcher = start("com.example.alpha", "alpha");
		JazzyViewPager pager = LauncherActivity.pager;
		pager.beginFakeDrag();
		// Dragging left by a quarter of a width puts page 0 at offset 0.25: its place is -0.25 and
		// page 1's is 0.75.
		pager.fakeDragBy(-pager.getWidth() / 4f);

		// Tablet: -30 degrees times each page's place
		assertEquals(7.5f, launcher.pageGrids.get(0).getRotationY(), 0.1f);
		// -30 times 0.75 gives -22.5. The alphas, 1 minus each page's distance, are 0.75 and 0.25,
		// so fading is on.
		assertEquals(-22.5f, launcher.pageGrids.get(1).getRotationY(), 0.1f);
		assertEquals(0.75f, launcher.pageGrids.get(0).getAlpha(), 0.01f);
		assertEquals(0.25f, launcher.pageGrids.get(1).getAlpha(), 0.01f);
	}

	static float[] transformOf(View page) {
		// Translation is divided by the page width, so the expectations hold at any screen size.
		return new float[] {page.getRotationX(), page.getRotationY(), page.getRotation(), page.getScaleX(), page.getScaleY(),
				page.getTranslationX() / page.getWidth(), page.getAlpha()};
	}

	@Test
	public void eachEffectTransformsTheLeavingPageItsOwnWayAndNoneAtRest() throws Exception {
		LauncherActivity launcher = start("com.example.alpha", "alpha");
		// Half way to the next page, page 0 sits at place -0.5, so each row is the transform at p
		// = -0.5.
		View page = launcher.pageGrids.get(0);
		// rotation X, Y and Z, scale X and Y, translation in page widths and alpha, half way to the next page
		float[][] expected = {{0, 0, 0, 1, 1, 0, 1}, {0, 15, 0, 1, 1, 0, .5f}, {0, 45, 0, 1, 1, 0, .5f}, {0, -45, 0, 1, 1, 0, .5f},
				{-90, 0, 0, 1, 1, .5f, .5f}, {0, -90, 0, 1, 1, .5f, .5f}, {0, 0, 0, 1, 1, .5f, .5f}, {0, 0, 0, 1.25f, 1.25f, 0, .5f},
				{0, 0, 0, .75f, .75f, 0, .5f}, {0, 0, 7.5f, 1, 1, 0, .5f}, {0, 0, -7.5f, 1, 1, 0, .5f}, {0, 0, 0, .5f, 1, .5f, .5f}};
		// For example, Tablet gives rotationY -30 times -0.5 = 15, ZoomOut a scale of 1 - 0.5/2 =
		// 0.75, and Accordion a scaleX of 0.5 with a shift of half a width.
		for (int i = 0; i < expected.length; i++) {
			// The rows follow TransitionEffect's order, Standard at 0 to Accordion at 11.
			launcher.applyTransitionEffect(i);
			LauncherActivity.pager.onPageScrolled(0, 0.5f, page.getWidth() / 2);
			assertArrayEquals("effect " + i, expected[i], transformOf(page), 0.01f);
			// Back at offset 0, every effect must leave the page fully reset, alpha included.
			LauncherActivity.pager.onPageScrolled(0, 0, 0);
			assertArrayEquals("effect " + i + " at rest", expected[0], transformOf(page), 0.01f);
		}
	}

	@Test
	public void backReturnsToHomePageAndStays() throws Exception {
		LauncherActivity launcher = start("com.example.alpha", "alpha");
		LauncherActivity.pager.setCurrentItem(1);
		// From an app page, back goes to page 0 and the launcher stays open.
		launcher.onBackPressed();

		assertEquals(0, LauncherActivity.pager.getCurrentItem());
		assertFalse(launcher.isFinishing());
	}
}
