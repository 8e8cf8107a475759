package com.ralnevia;

final class r implements Runnable
{
	private AdController controller;

	r(AdController mycontroller)
	{
		this.controller = mycontroller;
	}

	@Override
	public final void run()
	{
		AdLog.i("LBAdController", "Tease Time passed - loading Ad");
		controller.c();
	}
}
