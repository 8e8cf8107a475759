/*
 * Click listener that ignores both its controller argument and every click.
 */
package com.ralnevia;

import android.view.View;

final class t implements View.OnClickListener
{

	 t(AdController mycontroller)
	 {
		
	 }

	 @Override
	 public final void onClick(View view)
	 {
		
	 }
}
