/*
 * Touch listener that ignores its controller argument and rewrites every event.
 */
package com.ralnevia;

import android.view.MotionEvent;
import android.view.View;

final class v implements View.OnTouchListener
{

	 v(AdController mycontroller)
	 {
		
	 }

	 @Override
	 public final boolean onTouch(View view, MotionEvent event)
	 {
		// turn every touch into a cancel so the view ignores it
		event.setAction(MotionEvent.ACTION_CANCEL);
		// Returning false leaves the event unconsumed, so the view's own handling still runs but
		// sees the cancel.
		return false;
	 }
}
