/*
 * Holds one fixed set of extensions: a channel, an ad and an analytics extension, in that order.
 * AppActivity drives it: Initialize first, then each lifecycle step is passed to every extension
 * in array order. ShareManager is set up last, after all extensions are initialized. The game
 * looks extensions up by name through getExtension.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

import org.cocos2dx.cpp.extensions.AdExtensionFragment;
import org.cocos2dx.cpp.extensions.AnalyticsExtensionFragment;
import org.cocos2dx.cpp.extensions.ChannelExtensionFragment;
import org.cocos2dx.cpp.extensions.IExtensionFragment;
import org.cocos2dx.cpp.extensions.ShareManager;

/**
 * Single shared instance that holds the extensions, hands them the activity's lifecycle and lets
 * the game find each by its extension name.
 */
public class GameExtManager
{
	private static GameExtManager Instance;
	private final IExtensionFragment[] extensions = { new ChannelExtensionFragment(), new AdExtensionFragment(), new AnalyticsExtensionFragment() };

	/**
	 * Created on the first call; AppActivity.onCreate is that first call in a normal launch, so
	 * later callers get the instance already initialized.
	 */
	public static GameExtManager GetInstance()
	{
		if (Instance == null)
		{
			Instance = new GameExtManager();
		}
		return Instance;
	}

	public void Initialize(Activity activity)
	{
		// Every extension is bound before any initialize runs, so an initialize that calls back
		// into the manager finds all siblings already bound; interleaving the loops would break
		// that.
		for (IExtensionFragment extension : extensions)
		{
			extension.bind(this, activity);
		}
		for (IExtensionFragment extension : extensions)
		{
			extension.initialize();
		}
		ShareManager.GetInstance().Initialize(activity);
	}

	/**
	 * Returns null when no extension has that name.
	 */
	public IExtensionFragment getExtension(String name)
	{
		// A linear scan returning the first extension whose name equals name.
		// getExtension("NoSuchExtension") scans all three and returns null, as the tests expect.
		for (IExtensionFragment extension : extensions)
		{
			if (extension.getExtensionName().equals(name))
			{
				return extension;
			}
		}
		return null;
	}

	public void onStart()
	{
		for (IExtensionFragment extension : extensions)
		{
			extension.onStart();
		}
	}

	public void onResume()
	{
		for (IExtensionFragment extension : extensions)
		{
			extension.onResume();
		}
	}

	public void onPause()
	{
		for (IExtensionFragment extension : extensions)
		{
			extension.onPause();
		}
	}

	public void onStop()
	{
		for (IExtensionFragment extension : extensions)
		{
			extension.onStop();
		}
	}

	public void onDestroy()
	{
		for (IExtensionFragment extension : extensions)
		{
			extension.onDestory();
		}
	}
}
