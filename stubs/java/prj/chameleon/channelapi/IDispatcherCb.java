/*
 * Stand-in for the channel SDK's result callback (the SDK that hosts the channel plug-in).
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

public interface IDispatcherCb {
	void onFinished(int retCode, JSONObject data);
}
