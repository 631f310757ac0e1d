/*
 * Stand-in for the channel's sign-in SDK settings and their builder.
 */
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {

	public enum PopWinPosition {
		POS_LEFT
	}

	String gameKey;
	boolean debugEnabled;
	boolean supportExcess;
	PopWinPosition popWinPosition;
	int orientation;

	public static class Builder {
		private final OperateCenterConfig mConfig = new OperateCenterConfig();

		public Builder(Context context) {
		}

		public Builder setGameKey(String gameKey) {
			mConfig.gameKey = gameKey;
			return this;
		}

		public Builder setDebugEnabled(boolean debugEnabled) {
			mConfig.debugEnabled = debugEnabled;
			return this;
		}

		public Builder setSupportExcess(boolean supportExcess) {
			mConfig.supportExcess = supportExcess;
			return this;
		}

		public Builder setPopWinPosition(PopWinPosition position) {
			mConfig.popWinPosition = position;
			return this;
		}

		public Builder setOrientation(int orientation) {
			mConfig.orientation = orientation;
			return this;
		}

		public OperateCenterConfig build() {
			return mConfig;
		}
	}
}
