/*
 * Exercises the Diwali live wallpaper under Robolectric through a WallpaperHost that holds the
 * service, its engine and the controller. Each test drives engine callbacks or commits edits to
 * the service's shared preferences. It then advances the controller with run(seconds) and reads or
 * replaces controller fields by name with get and set. A new host is built before every test, but
 * DiwaliController.screenOffset is static and outlives it.
 */
package com.dortevex.diwalifreelwp;

import static com.dortevex.diwalifreelwp.WallpaperHost.get;
import static com.dortevex.diwalifreelwp.WallpaperHost.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g3d.ParticleEffect3D;

import hirondelle.date4j.DateTime;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest
{
	private WallpaperHost host;
	private SharedPreferences prefs;

	/** Keeps the text that the controller lays out. */
	static class RecordingCache extends BitmapFontCache
	{
		/**
		 * Each string passed to addWrappedText is followed by '|', so a test can match both the
		 * wording and how it was split into calls.
		 */
		final StringBuilder text = new StringBuilder();

		RecordingCache(BitmapFont font)
		{
			super(font);
		}

		@Override
		public void clear()
		{
			super.clear();
			// Emptied with the cache, so the record shows only text laid out since the last clear;
			// the exact match on "Happy Diwali!|" relies on this.
			text.setLength(0);
		}

		@Override
		public BitmapFont.TextBounds addWrappedText(CharSequence str, float x, float y, float wrapWidth, BitmapFont.HAlignment alignment)
		{
			text.append(str).append('|');
			return super.addWrappedText(str, x, y, wrapWidth, alignment);
		}
	}

	@Before
	public void attach()
	{
		host = new WallpaperHost();
		// The tests commit edits here and check the controller without restarting it, so they
		// expect it to react to preference changes.
		prefs = host.service.getSharedPreferences(DiwaliWallpaperService.PREFERENCES, Context.MODE_PRIVATE);
	}

	private int scene()
	{
		return (Integer) get(host.controller, "sceneIndex");
	}

	@Test
	public void createLoadsEverythingAndFramesRender()
	{
		Models models = get(host.controller, "models");
		for (String mesh : new String[] { "lightcone", "diya", "diya_oil", "rangoli_center", "rangoli_inner", "rangoli_outer" })
			assertNotNull(mesh, models.getMesh(mesh));
		assertEquals(1, models.getFlames("diya").size());
		assertNotNull(get(host.controller, "font"));
		assertFalse(((ParticleEffect3D) get(host.controller, "snowEffect")).getEmitters().size == 0);
		run(1);
		// run(1) advances the controller's clock by one second, within 0.1.
		assertEquals(1, host.controller.time, 0.1);

		Texture shown = get(host.controller, "lightconeTex");
		host.engine.onVisibilityChanged(false);
		// Hiding released the texture captured above, leaving its GL handle 0.
		assertEquals(0, shown.getTextureObjectHandle());
		host.engine.onVisibilityChanged(true);
		// The field is read again, so the check holds whether the controller reloads that texture
		// or assigns a new one. The stub GL names objects from 1 upward.
		assertNotEquals(0, ((Texture) get(host.controller, "lightconeTex")).getTextureObjectHandle());
	}

	@Test
	public void scenesCycleThroughTheEnabledOnes()
	{
		PrintStream err = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		// Captured so the test can assert that cycling printed nothing; finally restores it even
		// when an assertion fails.
		System.setErr(new PrintStream(errors));
		try
		{
			run(0.1);
			assertEquals(0, scene());
			// At 29.1 s scene 0 still shows. Each further 30 s step gives 1, 2, 3 and back to 0,
			// so the defaults are expected to enable all four scenes with a 30 s hold.
			run(29);
			assertEquals(0, scene());
			for (int expected = 1; expected <= 4; expected++)
			{
				run(30);
				assertEquals(expected % 4, scene());
			}
		}
		finally
		{
			System.setErr(err);
		}
		assertEquals("", errors.toString());

		// 0xA is binary 1010, bits 1 and 3. The next frame is expected to move from 0 to 1, and 30
		// s steps then alternate 3 and 1.
		prefs.edit().putInt(DiwaliController.PREFERENCE_SCENE_TYPES, 0xA).commit();
		run(0.1);
		assertEquals(1, scene());
		run(30);
		assertEquals(3, scene());
		run(30);
		assertEquals(1, scene());

		prefs.edit().putInt(DiwaliController.PREFERENCE_SCENE_TYPES, 0).commit();
		run(200);
		assertEquals(3, scene());
	}

	@Test
	public void doubleTapMovesToTheNextScene()
	{
		run(1);
		// A second engine is created and destroyed first, so the taps also check that the main
		// engine still responds afterwards.
		WallpaperService.Engine preview = host.service.onCreateEngine();
		preview.onCreate(preview.getSurfaceHolder());
		preview.onDestroy();
		long now = SystemClock.uptimeMillis();
		host.engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		// Releases 400 ms apart count as single taps and leave scene 0. The third comes 100 ms
		// after the second and advances the scene.
		host.engine.onTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(0, scene());
		host.engine.onTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(1, scene());
	}

	@Test
	public void swipeTurnsTheCamera()
	{
		run(0.1);
		// xOffset 1 with step 0.25 is the last of five pages. screenOffset takes it at once;
		// screenOffsetEased is expected within 0.01 after a second.
		host.engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		assertEquals(1, DiwaliController.screenOffset, 0);
		run(1);
		assertEquals(1, host.controller.screenOffsetEased, 0.01);
	}

	@Test
	public void changedSettingsTakeEffectAtOnce()
	{
		// Scene time "0" is expected to give a 10 s hold, sky "1" the background 0x8C2300, and
		// light "3" the light colour 0x9999ff.
		prefs.edit().putString(DiwaliController.PREFERENCE_SCENE_TIME, "0").putString(DiwaliController.PREFERENCE_LIGHT_COLOR, "3")
				.putString(DiwaliController.PREFERENCE_SKY_COLOR, "1").commit();
		assertEquals(10, host.controller.sceneHoldTime, 0);
		assertEquals(new MyColor(0x8C2300), get(host.controller, "bgColor"));
		// light is taken once and checked after running, so getColor must return the object the
		// transition keeps updating.
		Color light = ((ColorTransition) get(host.controller, "lightColor")).getColor();
		run(12);
		assertEquals(1, scene());
		assertEquals(new MyColor(0x9999ff), light);

		prefs.edit().putString(DiwaliController.PREFERENCE_LIGHT_COLOR, "0").commit();
		// A copy, because light changes in place; after 3 s it must differ.
		Color before = new Color(light);
		run(3);
		assertNotEquals(before, light);
	}

	@Test
	public void countdownNamesTheChosenHoliday()
	{
		RecordingCache cache = new RecordingCache((BitmapFont) get(host.controller, "font"));
		WallpaperHost.set(host.controller, "messageCache", cache);
		// Mask 4 enables only scene 2, the countdown.
		prefs.edit().putInt(DiwaliController.PREFERENCE_SCENE_TYPES, 4).putString(DiwaliController.PREFERENCE_DATE, "2").commit();
		run(0.1);
		assertEquals(2, scene());
		DateTime date = get(host.controller, "countdownDate");
		int days = DateTime.today(TimeZone.getDefault()).numDaysFrom(date);
		// The day count expected is one less than the calendar days to the date, with the rest
		// shown as h:m:s.
		assertTrue(cache.text.toString(), cache.text.toString().matches("Time until Diwali\\.\\.\\.\\|" + (days - 1) + " Days,\n\\d+:\\d+:\\d+\\|"));

		prefs.edit().putString(DiwaliController.PREFERENCE_DATE, "1").commit();
		String[] names = host.service.getResources().getStringArray(R.array.date_names);
		String[] values = host.service.getResources().getStringArray(R.array.date_values);
		String nearest = null;
		// 400 exceeds any gap of at most a year, so the first dated entry always replaces it.
		int fewest = 400;
		for (int i = 2; i < names.length; i++)
		{
			String[] monthDay = values[i].split(":");
			DateTime today = DateTime.today(TimeZone.getDefault());
			DateTime day = DateTime.forDateOnly(today.getYear(), Integer.parseInt(monthDay[0]), Integer.parseInt(monthDay[1]));
			// A date already past this year counts from the same day next year; LastDay turns 29
			// February into 28 February.
			int away = today.numDaysFrom(day.lt(today) ? day.plus(1, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay) : day);
			if (away < fewest)
			{
				fewest = away;
				nearest = names[i];
			}
		}
		assertEquals(nearest, get(host.controller, "countdownName"));

		prefs.edit().putString(DiwaliController.PREFERENCE_DATE, "0").commit();
		assertTrue(Arrays.asList(names).subList(2, names.length).contains((String) get(host.controller, "countdownName")));

		prefs.edit().putString(DiwaliController.PREFERENCE_DATE, "2").commit();
		run(0.1);
		WallpaperHost.set(host.controller, "countdownDate", DateTime.today(TimeZone.getDefault()));
		run(0.1);
		// With the date set to today, only the greeting is laid out.
		assertEquals("Happy Diwali!|", cache.text.toString());

		DateTime passed = DateTime.today(TimeZone.getDefault()).minusDays(2);
		WallpaperHost.set(host.controller, "countdownDate", passed);
		run(0.1);
		// A date two days past is expected to count toward the same day a year later.
		days = DateTime.today(TimeZone.getDefault()).numDaysFrom(passed.plus(1, 0, 0, 0, 0, 0, 0, DateTime.DayOverflow.LastDay));
		assertTrue(cache.text.toString(), cache.text.toString().startsWith("Time until Diwali...|" + (days - 1) + " Days,"));
	}
}
