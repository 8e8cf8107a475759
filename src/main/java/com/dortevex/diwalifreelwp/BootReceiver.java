/*
 * Broadcast receiver that, for any intent it receives, builds an AdController with a fixed section
 * id string and calls loadReEngagement.
 */
package com.dortevex.diwalifreelwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnevia.AdController;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AdController mycontroller = new AdController(context, "YOUR_SECTION_ID");
		mycontroller.loadReEngagement();
	}
}
