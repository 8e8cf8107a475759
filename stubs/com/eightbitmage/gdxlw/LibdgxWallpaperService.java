/*
 * Stand-in for the live-wallpaper backend's service: the glue between Android's WallpaperService
 * and libgdx. When the host creates an engine, the engine makes an AndroidApplicationLW and hands
 * it to the subclass's initialize. The first surface change creates the application listener,
 * every surface change resizes it; visible runs frames (resuming it after a pause), hidden pauses
 * it, and the engine's destruction pauses and disposes it.
 */
package com.eightbitmage.gdxlw;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.livewallpaper.AndroidApplicationLW;

public abstract class LibdgxWallpaperService extends WallpaperService
{
	public abstract class LibdgxWallpaperEngine extends Engine
	{
		private final AndroidApplicationLW application;
		private LibdgxWallpaperListener wallpaperListener;

		public LibdgxWallpaperEngine(LibdgxWallpaperService service)
		{
			application = new AndroidApplicationLW(service);
		}

		protected abstract void initialize(AndroidApplicationLW application);

		public void setWallpaperListener(LibdgxWallpaperListener listener)
		{
			wallpaperListener = listener;
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder)
		{
			super.onCreate(surfaceHolder);
			initialize(application);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
		{
			super.onSurfaceChanged(holder, format, width, height);
			application.onSurfaceChanged(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible)
		{
			super.onVisibilityChanged(visible);
			if (visible)
				application.onVisibilityChanged(true);
			else
				onPause();
		}

		public void onPause()
		{
			application.onVisibilityChanged(false);
		}

		@Override
		public void onDestroy()
		{
			super.onDestroy();
			application.onDestroy();
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
		{
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			if (wallpaperListener != null)
				wallpaperListener.offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		}
	}
}
