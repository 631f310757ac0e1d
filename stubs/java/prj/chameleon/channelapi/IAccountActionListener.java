/*
 * Stand-in for the channel SDK's account event listener.
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

public interface IAccountActionListener {
	void preAccountSwitch();

	void afterAccountSwitch(int retCode, JSONObject data);

	void onAccountLogout();

	void onGuestBind(JSONObject info);
}
