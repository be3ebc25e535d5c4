/*
 * Robolectric tests that launch AppActivity and check what happened through the messages the SDK
 * classes log under their tags. They cover four things: GameExtManager initializing each
 * extension, passing every lifecycle step on, and finding extensions by name, plus ShareManager
 * sending share and view intents. launch and logs are static so AdExtensionFragmentTest reuses
 * them.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;

import com.moogle.gameworks_payment_java.ChannelStoreManager;

import org.cocos2dx.cpp.extensions.AdExtensionFragment;
import org.cocos2dx.cpp.extensions.AnalyticsExtensionFragment;
import org.cocos2dx.cpp.extensions.ChannelExtensionFragment;
import org.cocos2dx.cpp.extensions.ShareManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts AppActivity as Android does, through create, start and resume.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
	/**
	 * setup runs create, start and resume, so every extension is bound, initialized, started and
	 * resumed before a test reads anything.
	 */
	public static ActivityController<AppActivity> launch()
	{
		return Robolectric.buildActivity(AppActivity.class).setup();
	}

	/**
	 * Keeps only the message text of entries logged under tag, in log order. The list is empty if
	 * nothing was logged there.
	 */
	public static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startInitializesEveryExtension()
	{
		AppActivity activity = launch().get();
		GameExtManager manager = GameExtManager.GetInstance();

		// The ad extension's initialize is expected to hand the activity to GWADBox and place the
		// banner at Gravity.BOTTOM.
		assertTrue(logs("GWADBox").contains("initialize " + activity));
		assertTrue(logs("GWADBox").contains("setBannerLayoutGravity " + Gravity.BOTTOM));
		// The init call must be the first TalkingDataSDK entry and must have run on the main
		// looper's thread.
		assertEquals("init YOUR_TALKINGDATA_APP_ID channel 3839 custom null on " + Looper.getMainLooper().getThread().getName(), logs("TalkingDataSDK").get(0));
		assertEquals("3839", ((AnalyticsExtensionFragment) manager.getExtension("AnalyticsExtensionFragment")).getChannelName());
		// Elysium.Initalize writes CHANNEL_NAME, so the plugin name is compared with whatever that
		// field holds afterwards rather than with a fixed string.
		assertEquals("Initalize " + activity, logs("Elysium").get(0));
		String channel = ((ChannelExtensionFragment) manager.getExtension("ChannelExtensionFragment")).getChannelPluginName();
		assertTrue(channel != null && channel.equals(ChannelStoreManager.GetInstance().CHANNEL_NAME));
	}

	@Test
	public void lifecycleReachesEveryExtension()
	{
		ActivityController<AppActivity> controller = launch();
		// Driving the rest of the lifecycle makes each extension log its matching step; a is the
		// activity's text, which GWADBox appends to each line.
		controller.pause().stop().destroy();
		String a = " " + controller.get();

		List<String> ad = logs("GWADBox");
		// The last five entries are taken because initialize and setBannerLayoutGravity were
		// logged first.
		assertEquals(List.of("onStart" + a, "onResume" + a, "onPause" + a, "onStop" + a, "onDestroy" + a), ad.subList(ad.size() - 5, ad.size()));
		List<String> channel = logs("Elysium");
		// Index 0 holds the Initalize entry, so everything after it must be exactly the five
		// lifecycle calls in order.
		assertEquals(List.of("onActivityStart", "onActivityResume", "onActivityPause", "onActivityStop", "onActivityDestroy"), channel.subList(1, channel.size()));
	}

	@Test
	public void extensionsAreFoundByName()
	{
		launch();
		GameExtManager manager = GameExtManager.GetInstance();

		assertTrue(manager.getExtension("AdExtensionFragment") instanceof AdExtensionFragment);
		assertTrue(manager.getExtension("AnalyticsExtensionFragment") instanceof AnalyticsExtensionFragment);
		assertTrue(manager.getExtension("ChannelExtensionFragment") instanceof ChannelExtensionFragment);
		assertNull(manager.getExtension("NoSuchExtension"));
	}

	@Test
	public void shareSendsImageOrTextOrNothingWithoutPermission() throws Exception
	{
		AppActivity activity = launch().get();
		Application app = RuntimeEnvironment.getApplication();
		File image = File.createTempFile("shot", ".png");
		byte[] bytes = { 1, 2, 3, 4, 5 };
		Files.write(image.toPath(), bytes);

		// Without storage permissions, no activity starts and a toast with that text is shown.
		ShareManager.GetInstance().openShareDialog("look", image.getPath());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("APP权限不足，无法取外部存储权限", ShadowToast.getTextOfLatestToast());

		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ShareManager.GetInstance().openShareDialog("look", image.getPath());
		Intent share = shadowOf(activity).getNextStartedActivity();
		File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "screenshot.jpeg");
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/*", share.getType());
		assertEquals("look", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(copy), share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));

		// A path to a file that does not exist falls back to a text/plain share with no stream.
		ShareManager.GetInstance().openShareDialog("text only", new File(image.getParent(), "missing.png").getPath());
		share = shadowOf(activity).getNextStartedActivity();
		assertEquals("text/plain", share.getType());
		assertEquals("text only", share.getStringExtra(Intent.EXTRA_TEXT));
		assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void openUrlViewsTheUrl()
	{
		AppActivity activity = launch().get();

		// OpenUrl is expected to start ACTION_VIEW with the parsed URL as its data.
		ShareManager.GetInstance().OpenUrl("https://example.org/game");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://example.org/game"), view.getData());
	}
}
