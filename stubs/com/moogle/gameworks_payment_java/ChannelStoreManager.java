package com.moogle.gameworks_payment_java;

/**
 * Stand-in for the sales-channel SDK's store manager: holds the channel's name.
 */
public class ChannelStoreManager
{
	private static ChannelStoreManager Instance;
	public String CHANNEL_NAME;

	public static ChannelStoreManager GetInstance()
	{
		if (Instance == null)
		{
			Instance = new ChannelStoreManager();
		}
		return Instance;
	}
}
