/*
 * Progress tick: unless controller.M or controller.N is set, it calls controller.ad.onAdProgress
 * and reposts controller.L_2 on controller.K.
 * Any exception is logged and not rethrown.
 */
package com.ralnevia;

final class s implements Runnable
{
	 private AdController controller;

	 s(AdController mycontroller)
	 {
		controller = mycontroller;
	 }

	 @Override
	 public final void run()
	 {
		 try{
		if (controller.M||controller.N)
			{
				return;
			}
			AdLog.i("LBAdController", "onAdProgress triggered");
			controller.ad.onAdProgress();
			// controller.J counts seconds, so a value of 5 reposts after 5000 ms.
			controller.K.postDelayed(controller.L_2, (controller.J * 1000));
		}
		 catch(Exception e){
			 AdLog.e("LBAdController", "error when onAdProgress triggered");
			 AdLog.printStackTrace("LBAdController",e);
		 }
	 }
}
