/*
 * Click listener that passes its controller to AdController.access$3700 on every click, ignoring
 * which view was clicked.
 */
package com.ralnevia;

import android.view.View;

final class y implements View.OnClickListener
{
	private AdController controller;

	y(AdController mycontroller)
	{
		this.controller = mycontroller;
	}

	@Override
	public final void onClick(View view)
	{
		AdController.access$3700(controller);
	}
}
