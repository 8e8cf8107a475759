/*
 * Drives the app's activities, preferences, boot receiver and network check under Robolectric. It
 * reads back started intents, toasts, log lines and stored preferences. The preferences file is
 * opened under DiwaliWallpaperService.PREFERENCES, the name the settings screen is expected to
 * write. Idling the main looper advances the clock, so delayed posts run and their effects can be
 * checked.
 */
package com.dortevex.diwalifreelwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.CheckBox;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = app.getSharedPreferences(DiwaliWallpaperService.PREFERENCES, Context.MODE_PRIVATE);

	@Test
	public void mainScreenButtonsAndBack()
	{
		MainSettings main = Robolectric.buildActivity(MainSettings.class).setup().get();

		// Set wallpaper opens the live wallpaper chooser preselected on the service, and nothing
		// else starts within the next five seconds.
		main.findViewById(R.id.setwallpaper).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		assertEquals(new ComponentName(main, DiwaliWallpaperService.class),
				chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(main).getNextStartedActivity());

		main.findViewById(R.id.settings).performClick();
		assertEquals(DiwaliWallpaperSettings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.seevideo).performClick();
		// The video button's visible result here is this toast.
		assertEquals("Audio Can't Loaded", ShadowToast.getTextOfLatestToast());

		main.findViewById(R.id.morefreeapps).performClick();
		// This button's effect is checked through a log line carrying the ad id.
		assertTrue(ShadowLog.getLogsForTag("LBAdController").stream().anyMatch(log -> log.msg.contains("YOUR_APPWALL_AD_ID")));

		// Back starts the home screen rather than just closing, and nothing else is started in the
		// next four seconds.
		main.onBackPressed();
		Intent home = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void settingsScreenStoresPreferencesAndOpensLinks()
	{
		DiwaliWallpaperSettings settings = Robolectric.buildActivity(DiwaliWallpaperSettings.class).setup().get();
		// Each listed key must exist in the settings hierarchy.
		for (String key : Arrays.asList("preference_scene_time", "preference_scene_types", "preference_date", "preference_flame_color",
				"preference_flame_speed", "preference_light_beams", "preference_light_color", "preference_light_speed", "preference_sky_color"))
			assertNotNull(key, settings.findPreference(key));
		ListPreference sceneTime = (ListPreference) settings.findPreference(DiwaliController.PREFERENCE_SCENE_TIME);
		// Scene time defaults to 1. Setting it writes the string straight to the shared
		// preferences.
		assertEquals("1", sceneTime.getValue());
		sceneTime.setValue("3");
		assertEquals("3", prefs.getString(DiwaliController.PREFERENCE_SCENE_TIME, null));

		Preference suggest = settings.findPreference("suggestImage");
		// Suggest image opens a chooser wrapping an email with one recipient and a subject.
		suggest.getOnPreferenceClickListener().onPreferenceClick(suggest);
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals(1, email.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
		assertNotNull(email.getStringExtra(Intent.EXTRA_SUBJECT));

		Preference upgrade = settings.findPreference("upgradePro");
		upgrade.getOnPreferenceClickListener().onPreferenceClick(upgrade);
		Intent store = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://"));

		// onPreferenceClick returns true for the more-wallpapers key and false for upgrade.
		assertTrue(settings.onPreferenceClick(settings.findPreference(DiwaliWallpaperSettings.MORE_WALLPAPER_KEY)));
		assertFalse(settings.onPreferenceClick(upgrade));

		long pressed = System.nanoTime();
		settings.onBackPressed();
		// Back must finish the activity and return within two seconds.
		assertTrue(System.nanoTime() - pressed < 2_000_000_000L);
		assertTrue(settings.isFinishing());
	}

	private CheckBox[] openScenes(DiwaliWallpaperSettings settings)
	{
		// Clicking list item 1 opens the scene dialog. Its check boxes are read from the private
		// mBoxes field.
		settings.getListView().performItemClick(null, 1, 1);
		return WallpaperHost.get(settings.findPreference(DiwaliController.PREFERENCE_SCENE_TYPES), "mBoxes");
	}

	private void close(BitListPreference scenes, int button)
	{
		((AlertDialog) scenes.getDialog()).getButton(button).performClick();
		// Idling lets the dialog's click handling and dismissal run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void sceneBoxesFollowTheStoredMaskAndOnlyOkStoresIt()
	{
		// Mask 5 is binary 0101, with bits 0 and 2 set, so boxes 0 and 2 start checked.
		prefs.edit().putInt(DiwaliController.PREFERENCE_SCENE_TYPES, 5).commit();
		DiwaliWallpaperSettings settings = Robolectric.buildActivity(DiwaliWallpaperSettings.class).setup().get();
		BitListPreference scenes = (BitListPreference) settings.findPreference(DiwaliController.PREFERENCE_SCENE_TYPES);
		List<Object> told = new ArrayList<Object>();
		scenes.setOnPreferenceChangeListener((preference, value) -> told.add(value));

		CheckBox[] boxes = openScenes(settings);
		assertEquals(Arrays.asList(true, false, true, false), Arrays.asList(boxes[0].isChecked(), boxes[1].isChecked(), boxes[2].isChecked(), boxes[3].isChecked()));
		assertEquals("Fireworks", boxes[1].getText().toString());
		boxes[1].setChecked(true);
		// OK with box 1 checked turns 0101 into 0111, so 7 is stored and the listener is told 7
		// once.
		close(scenes, DialogInterface.BUTTON_POSITIVE);
		assertEquals(7, prefs.getInt(DiwaliController.PREFERENCE_SCENE_TYPES, 0));
		assertEquals(Arrays.asList((Object) 7), told);

		boxes = openScenes(settings);
		assertTrue(boxes[1].isChecked());
		boxes[3].setChecked(true);
		// Cancel drops the change to box 3, leaving 7 stored and the listener not called again.
		close(scenes, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(7, prefs.getInt(DiwaliController.PREFERENCE_SCENE_TYPES, 0));
		assertEquals(1, told.size());
	}

	@Test
	public void bootStartsAReEngagementLoad()
	{
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// A boot broadcast must lead to a re-engagement load, seen in the log.
		assertTrue(ShadowLog.getLogsForTag("LBAdController").stream().anyMatch(log -> log.msg.contains("loadReEngagement")));
	}

	@Test
	public void onlineOnlyOverConnectedWifiOrMobile()
	{
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		networkstatus status = networkstatus.getInstance(app);
		// Each row is a network type, a state and the expected answer. Connected or connecting
		// Wi-Fi or mobile counts as online; a disconnected network or another type does not.
		Object[][] cases = {
				{ ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED, true },
				{ ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTING, true },
				{ ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED, false },
				{ ConnectivityManager.TYPE_ETHERNET, NetworkInfo.State.CONNECTED, false } };
		for (Object[] c : cases)
		{
			shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.IDLE, (Integer) c[0], 0, true, (NetworkInfo.State) c[1]));
			// The row is the assertion message, so a failure names its case.
			assertEquals(Arrays.toString(c), c[2], status.isOnline(app));
		}
		// With no active network the check reports offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(status.isOnline(app));
	}
}
