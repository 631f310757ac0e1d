/*
 * Stand-in for the channel SDK's settings: the game id, which ChannelInterface.init takes from
 * the manifest's meta-data.
 */
package com.ijunhai.sdk.common.util;

public class SdkInfo {
	private static SdkInfo sInstance;
	private String mGameId;

	public static SdkInfo getInstance() {
		if (sInstance == null) {
			sInstance = new SdkInfo();
		}
		return sInstance;
	}

	public void setGameId(String gameId) {
		mGameId = gameId;
	}

	public String getGameId() {
		return mGameId;
	}
}
