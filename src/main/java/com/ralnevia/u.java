/*
 * Click listener that forwards every click, whatever the view, to the controller's f method.
 */
package com.ralnevia;

import android.view.View;

final class u implements View.OnClickListener
{
	 private AdController a ;

	 u(AdController mycontroller)
	 {
		a = mycontroller;
	 }

	 @Override
	 public final void onClick(View view)
	 {
		a.f();
	 }
}
