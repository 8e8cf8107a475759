/*
 * Completion listener that resets the stream volume to controller.Z, releases controller.T if it
 * is set, calls controller.al's onAdFinished if it is set, and then passes null to
 * AdController.access$1600.
 */
package com.ralnevia;

import android.media.AudioManager;
import android.media.MediaPlayer;

final class q implements MediaPlayer.OnCompletionListener
{
	 private AdController controller;

	 q(AdController mycontroller)
	 {
		controller = mycontroller;
	 }

	 @Override
	 public final void onCompletion(MediaPlayer player)
	 {
		 // restore the music stream volume once the audio ad has finished
		 controller.S.setStreamVolume(AudioManager.STREAM_MUSIC, controller.Z, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		 if (controller.T != null)
		 {
			 controller.T.release();
		 }
		 if (controller.al != null)
		 {
			 controller.al.onAdFinished();
		 }
		 AdController.access$1600(controller, null);
	 }
}
