/*
 * Robolectric tests of the ad jobs, run against the AdExtensionFragment instance that
 * GameExtManager holds after launch. A counting IMovieRewardCallback turns each video outcome into
 * a number. Destroying the activity through controller clears GWADBox's activity, so later shows
 * and banner calls take their failure path.
 */
package org.cocos2dx.cpp.extensions;

import static org.cocos2dx.cpp.AppActivityTest.launch;
import static org.cocos2dx.cpp.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameExtManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The ad jobs, through the AdExtensionFragment that the started AppActivity holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AdExtensionFragmentTest
{
	private ActivityController<AppActivity> controller;
	private AdExtensionFragment ad;
	/**
	 * Counts onShowSuccess and onShowFail calls from callback; each test starts them at zero.
	 */
	private int successes;
	private int fails;

	private final IMovieRewardCallback callback = new IMovieRewardCallback()
	{
		@Override
		public void onShowSuccess()
		{
			successes++;
		}

		@Override
		public void onShowFail()
		{
			fails++;
		}
	};

	@Before
	public void start()
	{
		controller = launch();
		ad = (AdExtensionFragment) GameExtManager.GetInstance().getExtension("AdExtensionFragment");
	}

	@Test
	public void bannerEventsReachTheirCallbacks()
	{
		// GWADBox only logs and stores the gravity, so the log entry is the observable result.
		ad.setBannerLayoutGravity(Gravity.TOP);
		assertTrue(logs("GWADBox").contains("setBannerLayoutGravity " + Gravity.TOP));

		ad.showBannerAd();
		assertTrue(ad.isShowBanner);
		ad.hideBannerAd();
		assertFalse(ad.isShowBanner);
		// After destroy, GWADBox no longer has a ready activity, so the next show reports
		// onBannerError. GLog must hold exactly three lines: show, close, error.
		controller.pause().stop().destroy();
		ad.showBannerAd();
		assertEquals(List.of("onBannerShowCallback:banner", "onBannerCloseCallback:banner", "onBannerErrorCallback:banner"), logs("GLog"));
	}

	@Test
	public void interstitialFiresNoRewardCallback()
	{
		ad.showVideoAd(callback);
		// GWADBox reports success for the interstitial too, yet the counts stay at one success
		// from the video. The reward callback must hear only video outcomes.
		ad.showInterstitial();
		assertTrue(logs("GWADBox").contains("show interstitial"));
		assertEquals(1, successes);
		assertEquals(0, fails);
	}

	@Test
	public void videoReportsOneOutcomePerShow()
	{
		ad.showVideoAd(callback);
		assertEquals(1, successes);
		assertEquals(0, fails);

		// After destroy, GWADBox reports onShowFailed, giving 1 and 1. Each show adds to exactly
		// one counter.
		controller.pause().stop().destroy();
		ad.showVideoAd(callback);
		assertEquals(1, successes);
		assertEquals(1, fails);
	}

	@Test
	public void rewardIsPreparedOnlyWithAConnectedNetwork()
	{
		// Robolectric's default network counts as connected. Replacing every network with a
		// DISCONNECTED one must make the reward unavailable.
		assertTrue(ad.isRewardPrepared());

		ConnectivityManager connectivity = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : connectivity.getAllNetworkInfo())
		{
			shadowOf(connectivity).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
		}
		assertFalse(ad.isRewardPrepared());
	}
}
