/*
 * Connects the game's extension manager to the GWADBox ad library. bind stores the manager and
 * activity, and every later library call uses that activity, so bind must come before initialize.
 * initialize starts the library and registers one show listener and one banner listener, which
 * pass events to the private handlers below. A video ad sets isInMovieAd and stores a reward
 * callback. The shared show listener then reports a close as success, or a failed show as failure,
 * to that callback only while the flag is set, and clears the flag either way.
 */
package org.cocos2dx.cpp.extensions;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;

import com.moogle.gameworks_adsdk.gwadsdkcore.GWADBox;
import com.moogle.gameworks_adsdk.gwadsdkcore.IGameworksADBannerListener;
import com.moogle.gameworks_adsdk.gwadsdkcore.IGameworksADShowListener;
import com.moogle.gameworks_adsdk.utils.GLog;

import org.cocos2dx.cpp.GameExtManager;
import org.json.JSONException;
import org.json.JSONObject;

public class AdExtensionFragment implements IExtensionFragment
{	
	public final static String TAG = "AdExtensionFragment";

	private GameExtManager parent;
	private Activity currentActivity;
	/**
	 * Starts at 3 and changes only when onAdConfigFetched parses cfg_show_rate.
	 */
	public int InstServerCount = 3;

	/**
	 * Interstitials and videos share the same show listener, so this flag is what keeps an
	 * interstitial's close or failure from reaching the video reward callback.
	 */
	private boolean isInMovieAd = false;
	/**
	 * Kept after the ad finishes, but it is read only while isInMovieAd is true.
	 */
	private IMovieRewardCallback moviecallback;

	/**
	 * Records the last show or hide request, not whether a banner is on screen; a banner error or
	 * close does not reset it.
	 */
	public boolean isShowBanner = false;
	
	public void bind(GameExtManager pm, Activity ca)
	{
		this.parent = pm;
		this.currentActivity = ca;
	}
	
	public void initialize()
	{
        // Uses the activity from bind, which must already have been called.
        GWADBox.initialize(this.currentActivity);
        
        GWADBox.setAdListener(new IGameworksADShowListener() {
			@Override
			public void onShowSuccess(String placement)
			{
				onGWADShowSuccessCallback(placement);
			}
			
			@Override
			public void onShowFailed(String placement, String error)
			{
				onGWADShowFailedCallback(placement, error);
			}
			
			@Override
			public void onADComplete(String placement)
			{
			}
			
			@Override
			public void onADClose(String placement)
			{
				onGWADADCloseCallback(placement);
			}
			
			@Override
			public void onADClick(String placement)
			{
				onGWADADClickCallback(placement);
			}
		});
        
        // Sets the default banner position; setBannerLayoutGravity can change it later.
        GWADBox.setBannerLayoutGravity(Gravity.BOTTOM);
        GWADBox.setBannerListener(new IGameworksADBannerListener()
		{	
			@Override
			public void onBannerShow(String placement)
			{
				onGWADBannerShowCallback(placement);
			}
			
			@Override
			public void onBannerLoaded(String placement)
			{
			}
			
			@Override
			public void onBannerError(String placement)
			{
				onGWADBannerErrorCallback(placement);
			}
			
			@Override
			public void onBannerClose(String placement)
			{
				onGWADBannerCloseCallback(placement);
			}
		});
	}

	public void loadAd()
	{
		
	}
	
	public void onStart()
	{
		// Lifecycle calls are skipped until bind has supplied an activity.
		if(this.currentActivity != null)
		{
			GWADBox.onStart(this.currentActivity);
		}
	}
	
	public void onStop()
	{
		if(this.currentActivity != null)
		{
			GWADBox.onStop(this.currentActivity);
		}
	}
	
	public void onPause()
	{
		if(this.currentActivity != null)
		{
			GWADBox.onPause(this.currentActivity);
		}
	}
	
	public void onResume()
	{
		if(this.currentActivity != null)
		{
			GWADBox.onResume(this.currentActivity);
		}
	}
	
	public void onDestory()
	{
		if(this.currentActivity != null)
		{
			GWADBox.onDestroy(this.currentActivity);
		}
	}
	
	public void setBannerLayoutGravity(int gvt)
	{
		GWADBox.setBannerLayoutGravity(gvt);
	}
	
	public void showBannerAd()
	{
		GWADBox.showBannerAd(currentActivity);
		this.isShowBanner = true;
	}
	
	public void hideBannerAd()
	{
		GWADBox.hideBannerAd(currentActivity);
		this.isShowBanner = false;
	}
	
	public void showInterstitial()
	{
		// Clears the flag so a still-pending video state cannot turn this interstitial's close
		// into a reward.
		this.isInMovieAd = false;
		GWADBox.showInterstitialAd(currentActivity);
	}

	public void showVideoAd(IMovieRewardCallback callBack)
	{
		// The callback is stored before the show call, so a failure reported straight away can
		// still reach it.
		this.moviecallback = callBack;
		this.isInMovieAd = true;
		GWADBox.showVideoAd(currentActivity);
	}
	
	public boolean isRewardPrepared()
	{
		// Checks only the network, not the ad library: it returns true as soon as any network
		// reports CONNECTED, and false if there is no connectivity service or none is connected.
		// It needs bind first, because it uses the stored activity.
		ConnectivityManager conn = (ConnectivityManager) this.currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(conn == null)
		{
			return false;
		}

		NetworkInfo[] info = conn.getAllNetworkInfo();
		if(info != null)
		{
			for(int i = 0; i < info.length; i++)
			{
				if(info[i].getState() == NetworkInfo.State.CONNECTED)
				{
					return true; 
				}
			}
		}

		return false;
	}
	
	@Override
	public String getExtensionName()
	{
		return "AdExtensionFragment";
	}
	
	private void onGWADBannerShowCallback(String placement)
	{
		GLog.Log("onBannerShowCallback:" + placement);
	}
	
	private void onGWADBannerCloseCallback(String placement)
	{
		GLog.Log("onBannerCloseCallback:" + placement);
	}
	
	private void onGWADBannerErrorCallback(String placement)
	{
		GLog.Log("onBannerErrorCallback:" + placement);
	}
	
	private void onGWADShowSuccessCallback(String placement)
	{
		GLog.Log("onShowSuccessCallback:" + placement);
	}
	
	private void onGWADShowFailedCallback(String placement, String error)
	{
		GLog.Log("onShowFailedCallback:" + placement + "," + error);
		// Only a video show reports failure to the callback; the flag is cleared whatever kind of
		// ad failed.
		if (this.isInMovieAd && this.moviecallback != null) {
			this.moviecallback.onShowFail();
		}
		this.isInMovieAd = false;
	}
	
	private void onGWADADCloseCallback(String placement)
	{
		GLog.Log("onShowSuccessCallback:" + placement);
		// The close event counts as a finished video and triggers the reward; onADComplete does
		// nothing.
		if (this.isInMovieAd && this.moviecallback != null) {
			this.moviecallback.onShowSuccess();
		}
		this.isInMovieAd = false;
	}
	
	private void onGWADADClickCallback(String placement)
	{
	}

	private void fetchAdConfig()
	{
	}

	private void onAdConfigFetched(String v)
	{
		JSONObject cfg;
		try {
			// For example, {"cfg_show_rate":"5"} sets InstServerCount to 5. If the key is missing,
			// the JSONException is caught and the count is left as it was. A value that isn't an
			// integer throws NumberFormatException, which is not caught here.
			cfg = new JSONObject(v);
			String cfgShowInstRate = cfg.getString("cfg_show_rate");
			GLog.Log(String.format("[fetch ad config] cfg_show_rate, %s", cfgShowInstRate));
			this.InstServerCount = Integer.parseInt(cfgShowInstRate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
