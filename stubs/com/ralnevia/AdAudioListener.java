/*
 * Stand-in for the ad SDK's listener of audio ads. The stand-in can reach no ad server.
 */
package com.ralnevia;

public interface AdAudioListener
{
	void onAdProgress();
	void onAdLoaded();
	void onAdFinished();
	void onAdFailed();
	void onAdClosed();
	void onAdClicked();
}
