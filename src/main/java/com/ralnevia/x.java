/*
 * Click listener that forwards every click, whatever the view, to the controller's f method.
 */
package com.ralnevia;

import android.view.View;

final class x implements View.OnClickListener
{
	private AdController controller;

	x(AdController mycontroller)
	{
		this.controller = mycontroller;
	}

	@Override
	public final void onClick(View view)
	{
		controller.f();
	}
}
