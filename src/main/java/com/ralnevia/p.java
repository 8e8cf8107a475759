/*
 * Runnable that stores true under the key "SD_IS_AUDIOTRACK_" plus the controller's a.t value in
 * the private "Preference" store, then calls the controller's loadAudioAd.
 */
package com.ralnevia;

import android.content.Context;
import android.content.SharedPreferences;

final class p implements Runnable
{
	 private AdController a ;

	 p(AdController mycontroller)
	 {
		a = mycontroller;
	 }

	 @Override
	 public final void run()
	 {
		// Uses a.c when it is non-null and otherwise a.a; if both are null, the
		// getSharedPreferences call throws.
		Context mycontext = a.c != null ? a.c : a.a;
		SharedPreferences.Editor editor = mycontext.getSharedPreferences("Preference", Context.MODE_PRIVATE).edit();
		editor.putBoolean((new StringBuilder("SD_IS_AUDIOTRACK_")).append(a.t).toString(), true);
		// commit writes synchronously, so the flag is stored before loadAudioAd runs.
		editor.commit();
		a.loadAudioAd();
	 }
}
