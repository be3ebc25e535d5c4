package com.moogle.gameworks_adsdk.gwadsdkcore;

/**
 * Stand-in for the ad SDK's listener of banner events.
 */
public interface IGameworksADBannerListener
{
	void onBannerShow(String placement);

	void onBannerLoaded(String placement);

	void onBannerError(String placement);

	void onBannerClose(String placement);
}
