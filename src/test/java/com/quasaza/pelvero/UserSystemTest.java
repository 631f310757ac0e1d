/*
 * Drives the UserSystemManager statics as the game would, with OperateCenter standing in for the
 * channel, and reads three logs: the game's calls, the channel's DEBUG entries and the app's ERROR
 * entries. The tests cover login and its account encoding, refusal and missing network, logout and
 * account events, purchases, extraAPI role uploads, pay types, back-key quitting and the
 * forwarding of lifecycle events. AppTest's tearDown resets the OperateCenter sign-in and quit
 * choice between tests.
 */
package com.quasaza.pelvero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import com.veltevio.jni.usersystem.UserSystemManager;

import java.security.Permission;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The user system as the game drives it through UserSystemManager, and the back key. */
public class UserSystemTest extends AppTest {

	/**
	 * The purchase test expects a recharge of amount 6 for order o1 of product Gold from this
	 * JSON.
	 */
	private static final String PRODUCT = "{\"roleinfo\":{\"userid\":\"u1\",\"roleid\":\"r1\",\"rolename\":\"Hero\","
			+ "\"rolelevel\":3,\"serverid\":\"s1\",\"zonename\":\"z\",\"zoneid\":1,\"unitserverid\":\"us1\",\"tokenkey\":\"t\"},"
			+ "\"iteminfo\":{\"productid\":\"p1\",\"productname\":\"Gold\",\"description\":\"60 gold\",\"orderid\":\"o1\","
			+ "\"amount\":6,\"gold\":60,\"notifyurl\":\"http://127.0.0.1/notify\"}}";
	/**
	 * All values are strings; the uploads must show uServerId as serverID, roleCreateTime as
	 * role_create_time and serverTime as role_update_time.
	 */
	private static final String ROLE = "{\"uServerId\":\"7\",\"serverName\":\"S7\",\"roleId\":\"r1\",\"roleName\":\"Hero\","
			+ "\"roleLevel\":\"3\",\"roleCreateTime\":\"1500\",\"serverTime\":\"1600\"}";

	private static List<String> channel() {
		return messages("JunhaiSDK", Log.DEBUG);
	}

	private static List<String> appLog() {
		return messages("cocos2d-x debug(java)", Log.ERROR);
	}

	private static JSONObject loginAnswer() throws Exception {
		// Strips the "nativeLoginCallback(0, " prefix and the closing parenthesis, leaving the
		// JSON argument.
		String call = awaitGame("nativeLoginCallback(0, ");
		return new JSONObject(call.substring("nativeLoginCallback(0, ".length(), call.length() - 1));
	}

	private void signInAndLogin(User user) throws Exception {
		launch();
		// The user is signed in before login so the fake answers with it; null makes the login
		// fail.
		OperateCenter.getInstance().signIn(user);
		UserSystemManager.login();
		idle();
	}

	@Test
	public void loginSendsTheAccountToTheGame() throws Exception {
		signInAndLogin(new User("u 1", "player", "s/1"));
		JSONObject answer = loginAnswer();
		assertEquals("junhai", answer.getString("us_type"));
		assertEquals("sgqj", answer.getString("game_id"));
		assertEquals("m4399", answer.getString("channel_id"));
		// The values are URL-encoded: the space becomes "+" and "/" becomes "%2F".
		assertEquals("u+1", answer.getString("acode"));
		assertEquals("s%2F1", answer.getString("tokenKey"));
	}

	@Test
	public void refusedLoginSendsNothing() throws Exception {
		signInAndLogin(null);
		assertTrue(appLog().contains("登陆失败!"));
		assertTrue(game().stream().noneMatch(m -> m.startsWith("nativeLoginCallback")));
	}

	@Test
	public void loginWithoutNetworkWarns() throws Exception {
		launch();
		// With no active network, login stops at the network check and shows its toast.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		UserSystemManager.login();
		idle();
		assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutSwitchesAccountAndTellsTheGame() throws Exception {
		signInAndLogin(new User("u1", "player", "s1"));
		UserSystemManager.logout();
		assertEquals("nativeLogoutCallback(0, logout)", awaitGame("nativeLogoutCallback"));
		assertEquals("nativeExtraCallback(0, {\"type\":\"logoutCallback\"})", awaitGame("nativeExtraCallback"));
	}

	@Test
	public void sdkAccountEventsReachTheGame() throws Exception {
		signInAndLogin(new User("u1", "player", "s1"));
		// Waits for the first login so the logout event follows it.
		loginAnswer();
		OperateCenter.getInstance().fireAccountLogout();
		assertEquals("nativeLogoutCallback(0, logout)", awaitGame("nativeLogoutCallback"));

		// Clearing the log keeps awaitGame from matching the earlier logout; a switch gives a
		// logout followed by a login as u2.
		ShadowLog.clear();
		OperateCenter.getInstance().fireAccountSwitch(new User("u2", "other", "s2"));
		assertEquals("nativeLogoutCallback(0, logout)", awaitGame("nativeLogoutCallback"));
		assertEquals("u2", loginAnswer().getString("acode"));
	}

	@Test
	public void purchaseRechargesTheAmountUnpaid() throws Exception {
		launch();
		UserSystemManager.purchase(PRODUCT, 0);
		idle();
		assertTrue(messages("OperateCenter", Log.INFO).contains("recharge 6 for o1 Gold"));
		assertEquals("unpaid 6", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void brokenProductJsonFailsThePurchase() throws Exception {
		launch();
		// A product without iteminfo fails with code 1, and nothing is recharged.
		UserSystemManager.purchase("{\"roleinfo\":{}}", 0);
		assertEquals("nativePurchaseCallback(1, {\"error\":\"Product JSON Error!\"})", awaitGame("nativePurchaseCallback"));
		assertTrue(messages("OperateCenter", Log.INFO).isEmpty());
	}

	@Test
	public void extraApiUploadsRoleDataAndPassesLoginAnswers() throws Exception {
		launch();
		// Codes 100, 101 and 102 upload the role with actions 2, 1 and 3; 103 passes its JSON to
		// the channel's onLoginRsp; the last call adds no upload, since exactly three are
		// expected.
		UserSystemManager.extraAPI(100, ROLE);
		UserSystemManager.extraAPI(101, ROLE);
		UserSystemManager.extraAPI(102, ROLE);
		UserSystemManager.extraAPI(103, "{\"ok\":1}");
		UserSystemManager.extraAPI(101, "{\"roleId\":\"r1\"}");
		idle();
		List<String> uploads = channel().stream().filter(m -> m.startsWith("uploadUserData")).toList();
		assertEquals(3, uploads.size());
		for (int i = 0; i < 3; i++) {
			String upload = uploads.get(i);
			// Maps index i to the expected action, e.g. i = 0 gives action=2.
			assertTrue(upload, upload.contains("action=" + new int[] { 2, 1, 3 }[i]));
			assertTrue(upload, upload.contains("role_create_time=1500") && upload.contains("role_update_time=1600"));
			assertTrue(upload, upload.contains("serverID=7") && upload.contains("roleLevel=3"));
		}
		assertTrue(channel().contains("onLoginRsp {\"ok\":1}"));
	}

	@Test
	public void payTypesUserCenterAndAgent() throws Exception {
		launch();
		// Eight entries, all -1.
		assertArrayEquals(new int[] { -1, -1, -1, -1, -1, -1, -1, -1 }, UserSystemManager.getSupportPayType());
		assertFalse(UserSystemManager.hasUserCenter());
		assertEquals("m4399", UserSystemManager.getRealAgent());
	}

	private boolean pressBack() {
		return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backKeyAsksTheChannelAndDropsAFastSecondPress() throws Exception {
		launch();
		// The clock moves on a second before the first press; the second press follows with no
		// time passing, which the test treats as too fast.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		assertTrue(pressBack());
		assertTrue(appLog().contains("继续游戏"));
		// With the quit choice false, the first press keeps the activity running.
		assertFalse(activity.isFinishing());
		assertTrue(pressBack());
		assertTrue(messages("cocos2d-x debug(java)", Log.ERROR).contains("点太快了!"));
	}

	@Test
	public void quittingFinishesTheActivityAndEndsTheProcess() throws Exception {
		launch();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		OperateCenter.getInstance().setQuitChoice(true);
		SecurityManager previous = System.getSecurityManager();
		// checkExit throws so that System.exit can be seen without ending the test JVM;
		// checkPermission allows everything else.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			pressBack();
			fail("the process was not ended");
		} catch (SecurityException e) {
			// The activity ends the process with status 0.
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The JVM's previous security manager is restored even if the assertions fail.
			System.setSecurityManager(previous);
		}
		assertTrue(appLog().contains("退出游戏"));
		assertTrue(channel().contains("onDestroy"));
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backKeyIsNotConsumedBeforeTheChannelIsInitialised() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// Removing this meta-data key before launch leaves the channel uninitialised, so the
		// channel id is "" and the back key passes through.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(pkg).applicationInfo.metaData.remove("JUNHAI ChannelAPI");
		launch();
		assertEquals("", activity.getChannelId());
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		assertFalse(pressBack());
	}

	@Test
	public void lifecycleReachesTheChannel() throws Exception {
		launch();
		controller.pause().stop().restart().start().resume().newIntent(new Intent("again")).windowFocusChanged(true);
		// Request 5 with RESULT_OK (-1) appears as "onActivityResult 5 -1".
		shadowOf(activity).callOnActivityResult(5, Activity.RESULT_OK, null);
		controller.pause().stop().destroy();
		List<String> calls = channel();
		for (String call : new String[] { "onPause", "onStop", "onRestart", "onResume", "onWindowFocusChanged true",
				"onActivityResult 5 -1", "onDestroy" }) {
			assertTrue(call + " in " + calls, calls.contains(call));
		}
		// The logged text is the Intent's toString, so only its start is compared.
		assertTrue(calls.stream().anyMatch(m -> m.startsWith("onNewIntent Intent { act=again")));
	}
}
