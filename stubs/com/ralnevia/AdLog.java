/*
 * Stand-in for the ad SDK's logger: writes to android.util.Log. The stand-in can reach no ad server.
 */
package com.ralnevia;

import android.util.Log;

public class AdLog
{
	public static void i(String tag, String message)
	{
		Log.i(tag, message);
	}

	public static void e(String tag, String message)
	{
		Log.e(tag, message);
	}

	public static void printStackTrace(String tag, Exception e)
	{
		Log.e(tag, e.toString(), e);
	}
}
