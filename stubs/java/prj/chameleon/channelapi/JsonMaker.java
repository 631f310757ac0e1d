/*
 * Stand-in for the channel SDK's JSON helper: the login answer that the game's login listener
 * reads.
 */
package prj.chameleon.channelapi;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {
	public static JSONObject makeLoginResponse(String uid, String name, String sessionID,
			String channel, boolean guest, String others) {
		try {
			return new JSONObject().put("uid", uid).put("session_id", sessionID).put("channel", channel);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
