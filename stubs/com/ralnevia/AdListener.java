/*
 * Stand-in for the ad SDK's listener of full-screen ads. The stand-in can reach no ad server.
 */
package com.ralnevia;

public interface AdListener
{
	void onAdResumed();
	void onAdProgress();
	void onAdPaused();
	void onAdLoaded();
	void onAdFailed();
	void onAdCompleted();
	void onAdClosed();
	void onAdClicked();
	void onAdAlreadyCompleted();
}
