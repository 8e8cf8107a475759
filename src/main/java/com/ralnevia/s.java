/*
 * Progress tick: unless a.M or a.N is set, it calls a.ad.onAdProgress and reposts a.L_2 on a.K.
 * Any exception is logged and not rethrown.
 */
package com.ralnevia;

final class s implements Runnable
{
	 private AdController a ;

	 s(AdController mycontroller)
	 {
		a = mycontroller;
	 }

	 @Override
	 public final void run()
	 {
		 try{
		if (a.M||a.N)
			{
				return;
			}
			AdLog.i("LBAdController", "onAdProgress triggered");
			a.ad.onAdProgress();
			// a.J counts seconds, so a value of 5 reposts after 5000 ms.
			a.K.postDelayed(a.L_2, (a.J * 1000));
		}
		 catch(Exception e){
			 AdLog.e("LBAdController", "error when onAdProgress triggered");
			 AdLog.printStackTrace("LBAdController",e);
		 }
	 }
}
