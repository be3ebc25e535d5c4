package com.moogle.gameworks_adsdk.gwadsdkcore;

/**
 * Stand-in for the ad SDK's listener of video and interstitial events.
 */
public interface IGameworksADShowListener
{
	void onShowSuccess(String placement);

	void onShowFailed(String placement, String error);

	void onADComplete(String placement);

	void onADClose(String placement);

	void onADClick(String placement);
}
