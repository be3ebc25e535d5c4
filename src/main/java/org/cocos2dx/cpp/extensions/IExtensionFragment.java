package org.cocos2dx.cpp.extensions;

import android.app.Activity;

import org.cocos2dx.cpp.GameExtManager;

/**
 * What GameExtManager holds: bind runs before initialize, then the activity's lifecycle is handed on.
 */
public interface IExtensionFragment
{
	void bind(GameExtManager pm, Activity ca);

	void initialize();

	void onStart();

	void onStop();

	void onPause();

	void onResume();

	void onDestory();

	String getExtensionName();
}
