/*
 * Stand-in for the ad SDK's controller. It can reach no ad server and shows no ads: every load is
 * logged, and a listener is told onAdFailed. The fields and members used by the SDK's helpers p to
 * y are kept with the types their use implies.
 */
package com.ralnevia;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.webkit.WebView;

public class AdController
{
	private static final String TAG = "LBAdController";

	Context a;
	Context c;
	String t;
	AudioManager S;
	int Z;
	MediaPlayer T;
	AdAudioListener al;
	AdListener ad;
	Handler K;
	Runnable L_2;
	int J;
	boolean M, N;

	public AdController(Context context, String sectionId)
	{
		a = context;
		t = sectionId;
	}

	public AdController(Context context, String sectionId, AdListener listener)
	{
		this(context, sectionId);
		ad = listener;
	}

	public AdController(Context context, String sectionId, AdAudioListener listener)
	{
		this(context, sectionId);
		al = listener;
	}

	public AdController(Context context, String sectionId, WebView webView)
	{
		this(context, sectionId);
	}

	public void loadAd()
	{
		AdLog.i(TAG, "loadAd " + t + ": no ad server can be reached");
		if (ad != null)
			ad.onAdFailed();
	}

	public void loadAudioAd()
	{
		AdLog.i(TAG, "loadAudioAd " + t + ": no ad server can be reached");
		if (al != null)
			al.onAdFailed();
	}

	public void loadReEngagement()
	{
		AdLog.i(TAG, "loadReEngagement " + t + ": no ad server can be reached");
	}

	void c()
	{
		loadAd();
	}

	void f()
	{
		M = true;
		if (ad != null)
			ad.onAdClosed();
	}

	static void access$1600(AdController controller, MediaPlayer player)
	{
		controller.T = player;
	}

	static void access$3700(AdController controller)
	{
		if (controller.ad != null)
			controller.ad.onAdClicked();
	}
}
