/*
 * Stand-in for the channel SDK's application base class.
 */
package prj.chameleon.channelapi;

import android.app.Application;

public class ChameleonApplication extends Application {
}
