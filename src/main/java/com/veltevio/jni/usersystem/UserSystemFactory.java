package com.veltevio.jni.usersystem;

import com.veltevio.jni.usersystem.implement.UserSystem;

/**
 * Creates the user system of the channel this build is for.
 */
public class UserSystemFactory {
	/**
	 * Returns a new UserSystem on every call; nothing is shared between calls.
	 */
	public static UserSystemBase create() {
		return new UserSystem();
	}
}
