package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the TalkingData analytics SDK: sends nothing, logs what it was started with.
 */
public class TalkingDataSDK
{
	public static void init(Context context, String appId, String channelId, String custom)
	{
		Log.i("TalkingDataSDK", "init " + appId + " channel " + channelId + " custom " + custom + " on " + Thread.currentThread().getName());
	}
}
