/*
 * Stand-in for the channel's sign-in SDK: a signed-in user.
 */
package cn.m4399.operate;

public class User {
	private final String mUid;
	private final String mName;
	private final String mState;

	public User(String uid, String name, String state) {
		mUid = uid;
		mName = name;
		mState = state;
	}

	public String getUid() {
		return mUid;
	}

	public String getName() {
		return mName;
	}

	public String getState() {
		return mState;
	}
}
