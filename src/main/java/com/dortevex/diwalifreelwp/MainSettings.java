/*
 * Runs the app's launcher screen: four buttons, a web view showing a bundled HTML page, and
 * several AdController placements. On create it loads a re-engagement ad and an interstitial. It
 * then wires the buttons to show an app wall ad, play an audio ad, open the preference screen, or
 * open the system live wallpaper picker. The picker button and the back key both wait for an alert
 * ad and act when it closes or fails, or when a timer ends, whichever comes first.
 */
package com.dortevex.diwalifreelwp;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.ralnevia.AdAudioListener;
import com.ralnevia.AdController;
import com.ralnevia.AdListener;

public class MainSettings extends Activity
{
	Button btn_morewall, btn_see, btn_setting, btn_setwallpaper;
	
	AdController mAdReEngage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mainsetting);
		
		// Built with the application context, unlike the other controllers here, which take the
		// activity.
		mAdReEngage =  new AdController(getApplicationContext(), "YOUR_REENGAGEMENT_AD_ID");
		mAdReEngage.loadReEngagement();

		btn_morewall = findViewById(R.id.morefreeapps);
		btn_see = findViewById(R.id.seevideo);
		btn_setting = findViewById(R.id.settings);
		btn_setwallpaper = findViewById(R.id.setwallpaper);
		
		final WebView webview = findViewById(R.id.htmlwebview);
		webview.setBackgroundColor(Color.TRANSPARENT);
        webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl("file:///android_asset/www/sample.html");
		
		mAdInterstitial =  new AdController(this, "YOUR_INTERSTITIAL_AD_ID",new AdListener() {
			@Override
			public void onAdResumed() {}
			@Override
			public void onAdProgress() {}
			@Override
			public void onAdPaused() {}
			@Override
			public void onAdLoaded() {}
			@Override
			public void onAdFailed() {}
			@Override
			public void onAdCompleted() {}
			@Override
			public void onAdClosed() {}
			@Override
			public void onAdClicked() {}
			@Override
			public void onAdAlreadyCompleted() {}
		});
		mAdInterstitial.loadAd();
		
		btn_morewall.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				
				// Every click replaces the field with a new app wall controller backed by a
				// throwaway web view on the application context.
				mAdAppWall = new AdController(MainSettings.this, "YOUR_APPWALL_AD_ID",new WebView(getApplicationContext()));
				mAdAppWall.loadAd();
				
			}
		});
		btn_see.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				AdController audioad = new AdController(MainSettings.this, "YOUR_AUDIO_AD_ID",new AdAudioListener() {
					@Override
					public void onAdProgress() {	}
					
					@Override
					public void onAdLoaded() {	}
					
					@Override
					public void onAdFinished() {	}
					
					@Override
					public void onAdFailed() {
						// Only a failed audio ad gives feedback, as a short toast; the other
						// callbacks do nothing.
						Toast.makeText(MainSettings.this, "Audio Can't Loaded", Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void onAdClosed() {	}
					@Override
					public void onAdClicked() {	}
				});
				audioad.loadAudioAd();
			}});
		btn_setting.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent i = new Intent(MainSettings.this, DiwaliWallpaperSettings.class);
				startActivity(i);
			}
		});
		btn_setwallpaper.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Opens the wallpaper picker once, from whichever comes first: the ad's closed or
				// failed callback, or the end of a five second pause.
				final Runnable open = new Runnable() {
					// Both ad callbacks and the delayed post call this one instance, so the flag
					// turns every call after the first into a no-op.
					boolean opened;
					public void run() {
						if (!opened) {
							opened = true;
							openLWP();
						}
					}
				};
				mAdAlert = new AdController(MainSettings.this, "YOUR_ALERT_AD_ID", new AdListener() {
					@Override
					public void onAdResumed() {}
					
					@Override
					public void onAdProgress() {	}
					
					@Override
					public void onAdPaused() {	}
					
					@Override
					public void onAdLoaded() {}
					
					@Override
					public void onAdFailed() {
						open.run();
					}
					
					@Override
					public void onAdCompleted() {	}
					
					@Override
					public void onAdClosed() {
						open.run();
					}
					@Override
					public void onAdClicked() {	}
					
					@Override
					public void onAdAlreadyCompleted() {	}
				});
				mAdAlert.loadAd();
				new Handler().postDelayed(open, 5000);
			}
		});
		
	}
	public void openLWP()
	{
		Intent intent = new Intent();
		intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		// The service class's package and canonical name form the component the picker preselects,
		// so moving or renaming that class updates the target automatically.
		String packageName = DiwaliWallpaperService.class.getPackage().getName();
		String canonicalName = DiwaliWallpaperService.class.getCanonicalName();
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(packageName, canonicalName));
		startActivityForResult(intent, 0);
	}
	/**
	 * Each use reassigns these fields, so every one holds only its latest controller.
	 */
	AdController mAdAppWall,mAdInterstitial,mAdAlert,mAdAudio;
    
	@Override
	public void onBackPressed() {
		// Back does not finish this activity. It sends the user to the home screen once, from
		// whichever comes first: the ad's closed or failed callback, or the end of a four second
		// pause.
		final Runnable home = new Runnable() {
			// Shared by both callbacks and the timer, so at most one home intent is sent per back
			// press.
			boolean shown;
			public void run() {
				if (!shown) {
					shown = true;
					Intent homeIntent = new Intent(Intent.ACTION_MAIN);
					homeIntent.addCategory( Intent.CATEGORY_HOME );
					// CATEGORY_HOME resolves to the launcher, and NEW_TASK lets it start in its
					// own task.
					homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(homeIntent);
				}
			}
		};
		mAdAlert = new AdController(this, "YOUR_ALERT_AD_ID", new AdListener() {
			@Override
			public void onAdResumed() {}
			
			@Override
			public void onAdProgress() {	}
			
			@Override
			public void onAdPaused() {	}
			
			@Override
			public void onAdLoaded() {}
			
			@Override
			public void onAdFailed() {
				home.run();
			}
			
			@Override
			public void onAdCompleted() {	}
			
			@Override
			public void onAdClosed() {
				home.run();
			}
			@Override
			public void onAdClicked() {	}
			
			@Override
			public void onAdAlreadyCompleted() {	}
		});
		mAdAlert.loadAd();
		new Handler().postDelayed(home, 4000);
	}
	
}
