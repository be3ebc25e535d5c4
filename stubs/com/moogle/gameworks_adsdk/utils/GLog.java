package com.moogle.gameworks_adsdk.utils;

import android.util.Log;

/**
 * Stand-in for the ad SDK's logger: logs the message under the tag GLog.
 */
public class GLog
{
	public static void Log(String message)
	{
		Log.i("GLog", message);
	}
}
