package com.dortevex.diwalifreelwp;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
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
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Kept as a final local because inside the anonymous listeners, "this" refers to the
		// listener rather than the activity.
		final MainSettings settings;
		settings = this;
		setContentView(R.layout.mainsetting);
		
		String reEngaageAppID = "YOUR_REENGAGEMENT_AD_ID";
		// Built with the application context, not the activity.
		mAdReEngage =  new AdController(getApplicationContext(), reEngaageAppID);
		mAdReEngage.loadReEngagement();

		btn_morewall = (Button) findViewById(R.id.morefreeapps);
		btn_see = (Button) findViewById(R.id.seevideo);
		btn_setting = (Button) findViewById(R.id.settings);
		btn_setwallpaper = (Button) findViewById(R.id.setwallpaper);
		
		final WebView webview = (WebView)findViewById(R.id.htmlwebview);
		webview.setBackgroundColor(0x00000000);
        webview.getSettings().setJavaScriptEnabled(true);
		String fileName = "file:///android_asset/www/sample.html";
		webview.loadUrl(fileName);
		
		String intersAppID = "YOUR_INTERSTITIAL_AD_ID";
		mAdInterstitial =  new AdController(this, intersAppID,new AdListener() {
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
				
				mAdAppWall = new AdController(settings, "YOUR_APPWALL_AD_ID",new WebView(getApplicationContext()));
				mAdAppWall.loadAd();
				
			}
		});
		btn_see.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				AdController audioad = new AdController(settings, "YOUR_AUDIO_AD_ID",new AdAudioListener() {
					@Override
					public void onAdProgress() {	}
					
					@Override
					public void onAdLoaded() {	}
					
					@Override
					public void onAdFinished() {	}
					
					@Override
					public void onAdFailed() {
						// A duration of 0 is Toast.LENGTH_SHORT.
						Toast.makeText(MainSettings.this, "Audio Can't Loaded", 0).show();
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
					boolean opened;
					public void run() {
						if (!opened) {
							opened = true;
							openLWP();
						}
					}
				};
				mAdAlert = new AdController(settings, "YOUR_ALERT_AD_ID", new AdListener() {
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
		// The component is derived from the service class, so it stays correct if that class is
		// renamed or moved.
		String packageName = DiwaliWallpaperService.class.getPackage().getName();
		String canonicalName = DiwaliWallpaperService.class.getCanonicalName();
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(packageName, canonicalName));
		// Request code 0; no result handling is defined in this class.
		startActivityForResult(intent, 0);
	}
	AdController mAdAppWall,mAdInterstitial,mAdAlert,mAdAudio;
    
	@Override
	public void onBackPressed() {
		// Back does not finish this activity. It sends the user to the home screen once, from
		// whichever comes first: the ad's closed or failed callback, or the end of a four second
		// pause.
		final Runnable home = new Runnable() {
			boolean shown;
			public void run() {
				if (!shown) {
					shown = true;
					Intent homeIntent = new Intent(Intent.ACTION_MAIN);
					homeIntent.addCategory( Intent.CATEGORY_HOME );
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
