/*
 * Passes initialization and each activity lifecycle event to the Elysium payment library and
 * reports the channel name held by ChannelStoreManager. Unlike the ad fragment, the lifecycle
 * calls don't check for a bound activity and don't pass one in.
 */
package org.cocos2dx.cpp.extensions;

import android.app.Activity;

import com.moogle.gameworks_payment_java.ChannelStoreManager;
import com.moogle.gameworks_payment_java.Elysium;

import org.cocos2dx.cpp.GameExtManager;

public class ChannelExtensionFragment implements IExtensionFragment
{
	public final static String TAG = "ChannelExtensionFragment";
	private GameExtManager parent;
	private Activity currentActivity;
	
	@Override
	public void bind(GameExtManager pm, Activity ca) 
	{
		this.parent = pm;
		this.currentActivity = ca;
	}
	
	@Override
	public void initialize() 
	{
		// Uses the activity stored by bind, so bind must be called first.
		Elysium.Initalize(currentActivity);
	}

	@Override
	public void onStart()
	{
		Elysium.onActivityStart();
	}
	
	@Override
	public void onStop()
	{
		Elysium.onActivityStop();
	}
	
	@Override
	public void onPause() 
	{
		Elysium.onActivityPause();
	}
	
	@Override
	public void onResume()
	{
		Elysium.onActivityResume();
	}
	
	@Override
	public void onDestory()
	{
		Elysium.onActivityDestroy();
	}
	
	@Override
	public String getExtensionName() 
	{
		return "ChannelExtensionFragment";
	}	
	
	public String getChannelPluginName()
	{
		// Reads the CHANNEL_NAME field of the store manager's shared instance.
		return ChannelStoreManager.GetInstance().CHANNEL_NAME;
	}
}
