/*
 * Gives tests a running wallpaper and access to private fields. The constructor makes the calls
 * the system makes to show a wallpaper at 480x800 and keeps the engine's controller. get and set
 * reach fields by name.
 */
package com.dortevex.diwalifreelwp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Assume;
import org.robolectric.Robolectric;

/** Does the host's part: binds the service and shows its engine. libgdx's natives are x86 only. */
final class WallpaperHost
{
	final DiwaliWallpaperService service;
	final WallpaperService.Engine engine;
	final DiwaliController controller;

	WallpaperHost()
	{
		// On other architectures each test that builds a host is skipped rather than failed.
		Assume.assumeTrue("libgdx's natives are x86 only", System.getProperty("os.arch").matches("x86|i386|amd64|x86_64"));
		service = Robolectric.buildService(DiwaliWallpaperService.class).create().get();
		engine = service.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		// The controller is a private field of the engine, so it is read through reflection.
		controller = get(engine, "controller");
	}

	static void run(double seconds)
	{
		// Runs the main-looper tasks due within this many seconds. Fractions below a millisecond
		// are dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object owner, String name)
	{
		try
		{
			// Only fields declared on the object's own class are found, not inherited ones. A
			// missing name fails the test with an AssertionError.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	static void set(Object owner, String name, Object value)
	{
		try
		{
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}
}
