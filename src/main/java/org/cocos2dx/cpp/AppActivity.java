/*
 * Hands the activity and each of its lifecycle steps to the shared GameExtManager, which passes
 * them on to the extensions.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

/**
 * The app's start: hands itself and its lifecycle to GameExtManager.
 */
public class AppActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		GameExtManager.GetInstance().Initialize(this);
	}

	/**
	 * Going up (start, resume) the framework's step runs before the extensions'; going down
	 * (pause, stop, destroy) the extensions run first, while the activity has not yet finished
	 * that step.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		GameExtManager.GetInstance().onStart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		GameExtManager.GetInstance().onResume();
	}

	@Override
	protected void onPause()
	{
		GameExtManager.GetInstance().onPause();
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		GameExtManager.GetInstance().onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		GameExtManager.GetInstance().onDestroy();
		super.onDestroy();
	}
}
