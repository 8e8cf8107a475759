/*
 * Completion listener that resets the stream volume to a.Z, releases a.T if it is set, calls
 * a.al's onAdFinished if it is set, and then passes null to AdController.access$1600.
 */
package com.ralnevia;

import android.media.MediaPlayer;

final class q implements MediaPlayer.OnCompletionListener
{
	 private AdController a ;

	 q(AdController mycontroller)
	 {
		a = mycontroller;
	 }

	 @Override
	 public final void onCompletion(MediaPlayer player)
	 {
		 // restore the music stream volume once the audio ad has finished
		 a.S.setStreamVolume(3, a.Z, 8);
		 if (a.T != null)
		 {
			 a.T.release();
		 }
		 if (a.al != null)
		 {
			 a.al.onAdFinished();
		 }
		 AdController.access$1600(a, null);
	 }
}
