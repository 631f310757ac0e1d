/*
 * Launching the app makes GYApplication the application, loads the expected channel id and sets
 * GYBaseActivity's static handler. The game's first logged call must be nativeInit with a
 * UtilsHelper.
 */
package com.quasaza.pelvero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.veltevio.GYBaseActivity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

/** The start: `mvn test -Dtest=StartTest -Drobolectric.logging=stdout` prints the app's log. */
public class StartTest extends AppTest {

	@Test
	public void launchLoadsTheChannelAndRunsRealInit() throws Exception {
		launch();
		assertTrue(RuntimeEnvironment.getApplication() instanceof GYApplication);
		assertEquals("m4399", activity.getChannelId());
		// The helper's default toString ends in a hash code, so only the prefix is compared.
		assertTrue(game().get(0).startsWith("nativeInit(com.veltevio.utils.UtilsHelper@"));
		assertNotNull(GYBaseActivity.sHandler);
	}
}
