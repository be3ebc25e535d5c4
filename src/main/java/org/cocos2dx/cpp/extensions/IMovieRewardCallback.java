package org.cocos2dx.cpp.extensions;

/**
 * Told the outcome of one rewarded video shown by AdExtensionFragment.showVideoAd.
 */
public interface IMovieRewardCallback
{
	void onShowSuccess();

	void onShowFail();
}
