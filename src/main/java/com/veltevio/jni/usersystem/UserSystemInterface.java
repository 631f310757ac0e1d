/*
 * The operations every user-system back end provides: activity and debug setup, SDK start, login
 * and logout, user centre, purchase, extra calls, game end and update. UserSystemBase implements
 * this interface and fills in part of it.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;

public interface UserSystemInterface {
	abstract void setActivity(Activity activity);
	abstract Activity getActivity();
	abstract void setDebugMode(boolean isDebug);
	abstract UserSystemConfig.USPayType[] getSupportPayType();
	abstract void initSDK();
	
	abstract void login();
	abstract void logout();
	
	abstract boolean hasUserCenter();
	abstract void openUserCenter();

	abstract void purchase(ProductInfo productInfo, UserSystemConfig.USPayType payType);

	abstract void extraAPI(int flag, String msg);
	
	abstract void gameEnd();
	
	abstract void update(String args);
}
