/*
 * Runnable that stores true under the key "SD_IS_AUDIOTRACK_" plus the controller's t value in
 * the private "Preference" store, then calls the controller's loadAudioAd.
 */
package com.ralnevia;

import android.content.Context;
import android.content.SharedPreferences;

final class p implements Runnable
{
	 private AdController controller;

	 p(AdController mycontroller)
	 {
		controller = mycontroller;
	 }

	 @Override
	 public final void run()
	 {
		// Uses controller.c when it is non-null and otherwise controller.a; if both are null, the
		// getSharedPreferences call throws.
		Context mycontext = controller.c != null ? controller.c : controller.a;
		SharedPreferences.Editor editor = mycontext.getSharedPreferences("Preference", Context.MODE_PRIVATE).edit();
		editor.putBoolean((new StringBuilder("SD_IS_AUDIOTRACK_")).append(controller.t).toString(), true);
		// commit writes synchronously, so the flag is stored before loadAudioAd runs.
		editor.commit();
		controller.loadAudioAd();
	 }
}
