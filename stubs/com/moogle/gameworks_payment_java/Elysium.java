package com.moogle.gameworks_payment_java;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the sales-channel SDK, with no store behind it: logs each call, and Initalize names
 * its own channel in ChannelStoreManager.
 */
public class Elysium
{
	private static final String TAG = "Elysium";

	public static void Initalize(Activity activity)
	{
		Log.i(TAG, "Initalize " + activity);
		ChannelStoreManager.GetInstance().CHANNEL_NAME = "stand-in";
	}

	public static void onActivityStart()
	{
		Log.i(TAG, "onActivityStart");
	}

	public static void onActivityResume()
	{
		Log.i(TAG, "onActivityResume");
	}

	public static void onActivityPause()
	{
		Log.i(TAG, "onActivityPause");
	}

	public static void onActivityStop()
	{
		Log.i(TAG, "onActivityStop");
	}

	public static void onActivityDestroy()
	{
		Log.i(TAG, "onActivityDestroy");
	}
}
