/*
 * Live wallpaper service on the libgdx wallpaper base. Each onCreateEngine first starts an ad
 * re-engagement load, then creates a DiwaliWallpaperEngine and tracks it in engines until its
 * onDestroy removes it. An engine's initialize creates a DiwaliController, registers it as the
 * wallpaper listener and runs it as the libgdx application. Each engine keeps its own controller,
 * so an engine's touches reach the controller that it draws.
 */
package com.dortevex.diwalifreelwp;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.livewallpaper.AndroidApplicationLW;
import com.badlogic.gdx.utils.Array;
import com.eightbitmage.gdxlw.LibdgxWallpaperService;
import com.ralnevia.AdController;

public class DiwaliWallpaperService extends LibdgxWallpaperService
{	
	public final static String PREFERENCES = "com.dortevex.diwalifreelwp.DiwaliWallpaperService";
	/**
	 * Engines are removed by identity in onDestroy, not by equals.
	 */
	private Array<DiwaliWallpaperEngine> engines = new Array<DiwaliWallpaperEngine>();
	private static SharedPreferences prefs;
	
	@Override
	public WallpaperService.Engine onCreateEngine() 
	{
		AdController mycontroller = new AdController(getApplicationContext(), "YOUR_SECTION_ID");
		mycontroller.loadReEngagement();	
    	DiwaliWallpaperEngine engine = new DiwaliWallpaperEngine(this);
    	engines.add(engine);
    	return engine;
	}
	
	public class DiwaliWallpaperEngine extends LibdgxWallpaperEngine
	{
		private DiwaliController controller = null;
		private boolean resetScene = false;
		private Context context = null;

		public DiwaliWallpaperEngine(LibdgxWallpaperService libdgxWallpaperService)
		{
			super(libdgxWallpaperService);
			this.context = libdgxWallpaperService;
			System.out.println("new Engine...");
		}
		
		@Override
		public void onPause()
		{
			super.onPause();
		}
		
		@Override
		protected void initialize(AndroidApplicationLW application)
		{
			System.out.println("engine initialize called");
			controller = new DiwaliController( DiwaliWallpaperService.this );
			
			setWallpaperListener( controller );
			application.initialize(controller, true);
		}
		
		@Override
		public void onDestroy()
		{
			super.onDestroy();
			engines.removeValue(this, true);
		}
		
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
		{
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			
			if ( DiwaliController.tiltSwipe )
			{
			 // Maps the 0..1 page offset to -1..1: xOffset 0 gives -1, 0.5 gives 0 and 1 gives 1.
			 // This applies only while the static tiltSwipe flag is set.
			 DiwaliController.screenOffset = 2.0f * ( xOffset - 0.5f );
			}
		}
		
		/**
		 * Implemented the super's method and directed the controller's onTouchEvent()
		 */
		@Override
		public void onTouchEvent(MotionEvent event){
			super.onTouchEvent(event);
			// Relies on initialize having set controller; before that the field is null.
			controller.onTouchEvent(event);
		}
		
	}
}
