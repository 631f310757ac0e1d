package com.jalvero.hxty.libvoice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the speech service's result fragments.
 */
public class JsonParser {

	/**
	 * The text of one fragment: of each word in "ws", the first candidate of its "cw", joined in
	 * order. A fragment that cannot be parsed gives what was read before the fault.
	 */
	public static String parseIatResult(String json) {
		StringBuffer text = new StringBuffer();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
				// Only candidate 0 of each word is taken; an empty "cw" throws JSONException,
				// which ends the loop with the words appended so far.
				text.append(candidates.getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return text.toString();
	}
}
