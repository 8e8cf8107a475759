package com.ralnevia;

final class r implements Runnable
{
	private AdController a;

	r(AdController mycontroller)
	{
		this.a = mycontroller;
	}

	@Override
	public final void run()
	{
		AdLog.i("LBAdController", "Tease Time passed - loading Ad");
		a.c();
	}
}
