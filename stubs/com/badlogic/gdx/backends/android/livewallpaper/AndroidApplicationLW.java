/*
 * Stand-in for the live-wallpaper backend's libgdx Application. It loads libgdx's natives and sets
 * Gdx.app, Gdx.files (the real AndroidFiles over the app's assets), Gdx.graphics (the surface's
 * size, a frame delta from SystemClock, frames per second), Gdx.input (holds the input processor)
 * and Gdx.gl/Gdx.gl20: a GL that takes every call and draws nothing, reports shaders compiled and
 * programs linked, and hands out non-zero names. Frames run on the main looper, about 30 a second,
 * while the wallpaper is visible; each second it logs the frames per second. Hiding the wallpaper
 * pauses the listener, and showing it again resumes it.
 */
package com.badlogic.gdx.backends.android.livewallpaper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class AndroidApplicationLW implements Application
{
	private static final long FRAME_MILLIS = 33;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ApplicationListener listener;
	private InputProcessor inputProcessor;
	private boolean created, visible, paused;
	private int width, height, names, frames, fps;
	private long lastFrame, secondStart;
	private float delta;
	private int logLevel = LOG_INFO;

	private final Runnable frame = new Runnable()
	{
		public void run()
		{
			if (!visible)
				return;
			long now = SystemClock.uptimeMillis();
			delta = (now - lastFrame) / 1000f;
			lastFrame = now;
			if (now - secondStart >= 1000)
			{
				fps = frames;
				frames = 0;
				secondStart = now;
				log("AndroidApplicationLW", "frames per second: " + fps);
			}
			frames++;
			listener.render();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	/** Answers Gdx.graphics, Gdx.input and the GL by each method's name. */
	private final InvocationHandler host = new InvocationHandler()
	{
		public Object invoke(Object proxy, Method method, Object[] args)
		{
			String name = method.getName();
			if (name.equals("getWidth"))
				return width;
			if (name.equals("getHeight"))
				return height;
			if (name.equals("getDeltaTime") || name.equals("getRawDeltaTime"))
				return delta;
			if (name.equals("getFramesPerSecond"))
				return fps;
			if (name.equals("getGL20") || name.equals("getGLCommon"))
				return Gdx.gl20;
			if (name.equals("isGL20Available"))
				return true;
			if (name.equals("setInputProcessor"))
				inputProcessor = (InputProcessor) args[0];
			if (name.equals("getInputProcessor"))
				return inputProcessor;
			// Any other parameter queried through these two calls reads 0 in this stub, whereas a
			// real GL reports its actual value, such as an info-log length.
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
				((IntBuffer) args[2]).put(0, (Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS ? 1 : 0);
			if (name.startsWith("glGen") || name.startsWith("glCreate"))
			{
				if (args != null && args.length == 2 && args[1] instanceof IntBuffer)
					for (int i = 0; i < (Integer) args[0]; i++)
						((IntBuffer) args[1]).put(i, ++names);
				else
					return ++names;
			}
			Class<?> type = method.getReturnType();
			return type.isPrimitive() && type != void.class ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0) : null;
		}
	};

	public AndroidApplicationLW(Context context)
	{
		this.context = context;
	}

	public void initialize(ApplicationListener listener, boolean useGL20)
	{
		GdxNativesLoader.load();
		this.listener = listener;
		Gdx.app = this;
		Gdx.files = new AndroidFiles(context.getAssets());
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Graphics.class }, host);
		Gdx.input = (Input) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Input.class }, host);
		Gdx.gl20 = (GL20) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { GL20.class }, host);
		Gdx.gl = Gdx.gl20;
	}

	/** The surface got its size: the listener is created on the first call, then resized. */
	public void onSurfaceChanged(int width, int height)
	{
		this.width = width;
		this.height = height;
		if (!created)
			listener.create();
		created = true;
		listener.resize(width, height);
	}

	public void onVisibilityChanged(boolean visible)
	{
		if (!created || visible == this.visible)
			return;
		this.visible = visible;
		handler.removeCallbacks(frame);
		if (visible)
		{
			if (paused)
				listener.resume();
			lastFrame = secondStart = SystemClock.uptimeMillis();
			handler.postDelayed(frame, FRAME_MILLIS);
		}
		else
		{
			listener.pause();
			paused = true;
		}
	}

	public void onDestroy()
	{
		onVisibilityChanged(false);
		if (created)
			listener.dispose();
		created = false;
	}

	public ApplicationListener getApplicationListener() { return listener; }
	public Graphics getGraphics() { return Gdx.graphics; }
	/**
	 * Gives null in this stub, whereas libgdx's Android backend supplies an Audio object.
	 */
	public Audio getAudio() { return null; }
	public Input getInput() { return Gdx.input; }
	public Files getFiles() { return Gdx.files; }
	public Net getNet() { return null; }
	public void log(String tag, String message) { if (logLevel >= LOG_INFO) Log.i(tag, message); }
	public void log(String tag, String message, Throwable exception) { if (logLevel >= LOG_INFO) Log.i(tag, message, exception); }
	public void error(String tag, String message) { if (logLevel >= LOG_ERROR) Log.e(tag, message); }
	public void error(String tag, String message, Throwable exception) { if (logLevel >= LOG_ERROR) Log.e(tag, message, exception); }
	public void debug(String tag, String message) { if (logLevel >= LOG_DEBUG) Log.d(tag, message); }
	public void debug(String tag, String message, Throwable exception) { if (logLevel >= LOG_DEBUG) Log.d(tag, message, exception); }
	public void setLogLevel(int logLevel) { this.logLevel = logLevel; }
	public int getLogLevel() { return logLevel; }
	public ApplicationType getType() { return ApplicationType.Android; }
	public int getVersion() { return android.os.Build.VERSION.SDK_INT; }
	public long getJavaHeap() { return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory(); }
	/**
	 * Gives 0 in this stub, whereas libgdx's Android backend reports the allocated native heap.
	 */
	public long getNativeHeap() { return 0; }
	/**
	 * Gives null in this stub, whereas libgdx returns Preferences backed by SharedPreferences.
	 */
	public Preferences getPreferences(String name) { return null; }
	public Clipboard getClipboard() { return null; }
	public void postRunnable(Runnable runnable) { handler.post(runnable); }
	public void exit() { onDestroy(); }
	/**
	 * Listeners are dropped in this stub, so they never get the pause, resume and dispose calls
	 * that libgdx delivers.
	 */
	public void addLifecycleListener(LifecycleListener listener) { }
	public void removeLifecycleListener(LifecycleListener listener) { }
}
