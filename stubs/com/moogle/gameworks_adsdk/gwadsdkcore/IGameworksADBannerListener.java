package com.moogle.gameworks_adsdk.gwadsdkcore;

/**
 * Stand-in for the ad SDK's listener of banner events.
 */
public interface IGameworksADBannerListener
{
	void onBannerShow(String arg0);

	void onBannerLoaded(String arg0);

	void onBannerError(String arg0);

	void onBannerClose(String arg0);
}
