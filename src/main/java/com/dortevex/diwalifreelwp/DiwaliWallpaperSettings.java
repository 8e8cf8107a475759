/*
 * Shows the live wallpaper's preference screen, stored in the same shared preferences file the
 * wallpaper service names, together with a web view that plays a bundled HTML page. setup runs
 * once from onCreate. It binds and inflates the preferences, wires the click targets, loads the
 * web view and starts an interstitial ad. The suggestion and upgrade entries share one listener
 * class that branches on the key, while the more-wallpapers entry goes to the activity's own
 * onPreferenceClick.
 */
package com.dortevex.diwalifreelwp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ralnevia.AdController;
import com.ralnevia.AdListener;

@SuppressWarnings("deprecation")
public class DiwaliWallpaperSettings extends PreferenceActivity implements
		Preference.OnPreferenceClickListener,SharedPreferences.OnSharedPreferenceChangeListener {

	public static final String MORE_WALLPAPER_KEY = "wallpaper_morewallpaper";
	
	Preference suggestImage,upgradePro;
	WebView webview;
	
	/**
	 * Back presses and more-wallpapers clicks each build a fresh controller, so these fields hold
	 * only the latest one.
	 */
	AdController mAdAppWall;
	AdController mAdInterstitial;
	AdController mAdAlert;
    
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setup();
	}

	@SuppressWarnings("deprecation")
	private void setup() {
		// The file name must be set before the XML is inflated, so every preference reads and
		// writes the wallpaper service's file instead of the activity's default one.
		getPreferenceManager().setSharedPreferencesName(
				DiwaliWallpaperService.PREFERENCES);
		addPreferencesFromResource(R.xml.settings);
		// Registered here and removed in onDestroy, so the listener lives exactly as long as the
		// activity.
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		// findPreference returns null for a key absent from the settings XML, so these three keys
		// must exist there.
		suggestImage = findPreference("suggestImage");
        suggestImage.setOnPreferenceClickListener(new suggestImageListener());
        upgradePro = findPreference("upgradePro");
        upgradePro.setOnPreferenceClickListener(new suggestImageListener());
		findPreference(MORE_WALLPAPER_KEY).setOnPreferenceClickListener(this);
		
		setContentView(R.layout.main);
		LinearLayout layout = findViewById(R.id.splashlayout);
		webview = findViewById(R.id.htmlwebview);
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

	}

	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	}

	public boolean onPreferenceClick(Preference preference) {
		// Consumes the click only for the more-wallpapers key; any other key returns false so
		// default handling continues.
		boolean retValue = false;
		if (preference.getKey().equals(MORE_WALLPAPER_KEY)) {
			mAdAppWall = new AdController(this, "YOUR_APPWALL_AD_ID",new WebView(getApplicationContext()));
			mAdAppWall.loadAd();
			retValue = true;
		}
		return retValue;
	}

	@Override
	public void onBackPressed() {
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
				 // Both the failed and the closed callback finish the activity, so back completes
				 // whether or not the ad is shown.
				 finish();
			}
			
			@Override
			public void onAdCompleted() {	}
			
			@Override
			public void onAdClosed() {
				 finish();
			}
			
			@Override
			public void onAdClicked() {	}
			
			@Override
			public void onAdAlreadyCompleted() {	}
		});
		mAdAlert.loadAd();
		// Unless the ad's closed or failed callback has finished it by then, the activity goes
		// back and finishes after a five second pause.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (!isFinishing()) {
					DiwaliWallpaperSettings.super.onBackPressed();
					finish();
				}
			}
		}, 5000);
	}
	
	 class suggestImageListener implements Preference.OnPreferenceClickListener {
	    /**
	     * Returns true for every key, including ones neither branch matches, so the preference's
	     * default handling never runs.
	     */
	    public boolean onPreferenceClick(Preference preference){
	     
	     if(preference.getKey().equals("suggestImage")) {
	        // A plain-text send intent with a fixed recipient, subject and starter text; the
	        // chooser lets the user pick the mail app.
	        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	        emailIntent.setType("text/plain");

	        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"support@wallpaper-studio.example"});
	        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "3D Diwali Free Live Wallpaper Suggestion");
	        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hey, I would like to suggest: ");

	        startActivity(Intent.createChooser(emailIntent, "Send email in:"));
	     } else if(preference.getKey().equals("upgradePro")){
	    	 Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.diwalilwp");
	    	 Intent Pro = new Intent(Intent.ACTION_VIEW,uri);
	    	 startActivity(Pro);
	     }
	    return true; 
	    }
	 }
}
