package com.moogle.gameworks_adsdk.gwadsdkcore;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad SDK, with no ad network behind it. It keeps the listeners and the banner
 * gravity it is given and logs each call. Once initialized, and until its activity is destroyed, a
 * video or interstitial is reported shown and then closed, and the banner shown or closed; otherwise
 * a show is reported failed and a banner call as a banner error.
 */
public class GWADBox
{
	private static final String TAG = "GWADBox";
	private static Activity activity;
	private static IGameworksADShowListener adListener;
	private static IGameworksADBannerListener bannerListener;
	private static int bannerGravity;

	public static void initialize(Activity a)
	{
		Log.i(TAG, "initialize " + a);
		activity = a;
	}

	public static void setAdListener(IGameworksADShowListener listener)
	{
		adListener = listener;
	}

	public static void setBannerListener(IGameworksADBannerListener listener)
	{
		bannerListener = listener;
	}

	public static void setBannerLayoutGravity(int gravity)
	{
		Log.i(TAG, "setBannerLayoutGravity " + gravity);
		bannerGravity = gravity;
	}

	public static void onStart(Activity a)
	{
		Log.i(TAG, "onStart " + a);
	}

	public static void onResume(Activity a)
	{
		Log.i(TAG, "onResume " + a);
	}

	public static void onPause(Activity a)
	{
		Log.i(TAG, "onPause " + a);
	}

	public static void onStop(Activity a)
	{
		Log.i(TAG, "onStop " + a);
	}

	public static void onDestroy(Activity a)
	{
		Log.i(TAG, "onDestroy " + a);
		if (a == activity)
		{
			activity = null;
		}
	}

	public static void showBannerAd(Activity a)
	{
		Log.i(TAG, "showBannerAd at gravity " + bannerGravity);
		if (isReady(a))
		{
			bannerListener.onBannerShow("banner");
		}
		else if (bannerListener != null)
		{
			bannerListener.onBannerError("banner");
		}
	}

	public static void hideBannerAd(Activity a)
	{
		Log.i(TAG, "hideBannerAd");
		if (isReady(a))
		{
			bannerListener.onBannerClose("banner");
		}
		else if (bannerListener != null)
		{
			bannerListener.onBannerError("banner");
		}
	}

	public static void showInterstitialAd(Activity a)
	{
		show("interstitial", a);
	}

	public static void showVideoAd(Activity a)
	{
		show("video", a);
	}

	private static boolean isReady(Activity a)
	{
		return a != null && a == activity;
	}

	private static void show(String placement, Activity a)
	{
		Log.i(TAG, "show " + placement);
		if (adListener == null)
		{
			return;
		}
		if (isReady(a))
		{
			adListener.onShowSuccess(placement);
			adListener.onADClose(placement);
		}
		else
		{
			adListener.onShowFailed(placement, "not initialized");
		}
	}
}
