/*
 * Android instrumentation test case that only builds the default Application under test.
 */
package prj.chameleon.m4399;

import android.app.Application;
import android.test.ApplicationTestCase;

public class ApplicationTest extends ApplicationTestCase<Application> {
    public ApplicationTest() {
        super(Application.class);
    }
}
