package com.moogle.gameworks_adsdk.gwadsdkcore;

/**
 * Stand-in for the ad SDK's listener of video and interstitial events.
 */
public interface IGameworksADShowListener
{
	void onShowSuccess(String paramString);

	void onShowFailed(String paramString1, String paramString2);

	void onADComplete(String paramString);

	void onADClose(String paramString);

	void onADClick(String paramString);
}
