/*
 * Starts the TalkingData analytics SDK with the stored channel name. initialize posts readConfig
 * and then the SDK init to the activity's UI thread, so bind must have supplied the activity
 * first. The lifecycle hooks do nothing.
 */
package org.cocos2dx.cpp.extensions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tendcloud.tenddata.TalkingDataSDK;

import org.cocos2dx.cpp.GameExtManager;

public class AnalyticsExtensionFragment implements IExtensionFragment
{
	public final static String TAG = "AnalyticsExtensionFragment";
	private GameExtManager parent;
	private Activity currentActivity;
	/**
	 * Passed to the SDK init and returned by getChannelName. readConfig runs just before init in
	 * the same runnable, so it is the last point at which this value could change before the SDK
	 * reads it.
	 */
	private String ChannelName = "3839";
	
	@Override
	public void bind(GameExtManager pm, Activity ca)
	{
		this.parent = pm;
		this.currentActivity = ca;
	}
	
	@Override
	public void initialize()
	{
		// Posting to the UI thread means the SDK may start after initialize has already returned.
		this.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AnalyticsExtensionFragment.this.readConfig();
				TalkingDataSDK.init(AnalyticsExtensionFragment.this.currentActivity, "YOUR_TALKINGDATA_APP_ID", AnalyticsExtensionFragment.this.ChannelName, null);
			}
		});
	}
	
	@Override
	public void onStart()
	{
		
	}
	
	@Override
	public void onStop()
	{
		
	}
	
	@Override
	public void onPause()
	{
	
	}
	
	@Override
	public void onResume()
	{
		
	}
	
	@Override
	public void onDestory()
	{
		
	}
	
	@Override
	public String getExtensionName()
	{
		return "AnalyticsExtensionFragment";
	}
	
	public String getChannelName()
	{	return this.ChannelName;
	}
	
	private static String getVersionName(Activity act)
	{
		// Returns "0.0" when the package lookup throws or the version name is null or empty;
		// otherwise it returns the version name.
		String versionName = "0.0";
		try
		{
			PackageManager pm = act.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(act.getPackageName(), 0);
			versionName = pi.versionName;
			if(versionName == null || versionName.length() <= 0)
			{
				return "0.0";
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return versionName;
	}
	
	private void readConfig()
	{
	}
}
