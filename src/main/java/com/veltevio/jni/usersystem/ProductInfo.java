/*
 * Holds one purchase request parsed from JSON. parse expects an object with a nested roleinfo
 * object and a nested iteminfo object and hands each one to the matching inner class. Both of
 * those read every field with getString or getInt, so a missing key or an unconvertible value
 * throws JSONException and nothing is returned. The top-level notifyURL is not set by parse; the
 * item's notifyurl is read into itemInfo instead.
 */
package com.veltevio.jni.usersystem;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo implements UserSystemConfig {
	public ItemInfo		itemInfo;
	public String		notifyURL;
	public RoleInfo		roleInfo;

	/**
	 * Role info is parsed before item info, so a bad roleinfo fails the whole parse before
	 * iteminfo is looked at.
	 */
	public static ProductInfo parse(String info) throws JSONException {
		ProductInfo productInfo = new ProductInfo();
		JSONObject json = new JSONObject(info);
		productInfo.roleInfo = RoleInfo.parse(json.getJSONObject(KEY_ROLE_INFO));
		productInfo.itemInfo = ItemInfo.parse(json.getJSONObject(KEY_ITEM_INFO));
		return productInfo;
	}

	public static class RoleInfo {
		public String roleID;
		public String roleName;
		public int roleLevel;
		public String serverID;
		public String zoneName;
		public int zoneID;
		public String unitServerID;
		public String userID;
		public String token;

		/**
		 * Builds a JSONObject from the text, then uses the JSONObject overload; for example,
		 * {"userid":"u1",...} must contain all nine role keys.
		 */
		public static RoleInfo parse(String info) throws JSONException {
			JSONObject json = new JSONObject(info);
			return parse(json);
		}

		public static RoleInfo parse(JSONObject json) throws JSONException {
			RoleInfo roleInfo = new RoleInfo();
			roleInfo.userID = json.getString(KEY_USER_ID);
			roleInfo.roleID = json.getString(KEY_ROLE_ID);
			roleInfo.roleName = json.getString(KEY_ROLE_NAME);
			roleInfo.roleLevel = json.getInt(KEY_ROLE_LEVEL);
			roleInfo.serverID = json.getString(KEY_SERVER_ID);
			roleInfo.zoneName = json.getString(KEY_ZONE_NAME);
			roleInfo.zoneID = json.getInt(KEY_ZONE_ID);
			roleInfo.unitServerID = json.getString(KEY_UNITSERVER_ID);
			roleInfo.token = json.getString(KEY_TOKEN_KEY);
			return roleInfo;
		}
	}

	public static class ItemInfo {
		public String productID;
		public String productName;
		public String description;
		public String orderID;
		public int amount;
		public int gold;
		public String notifyURL;

		public static ItemInfo parse(String info) throws JSONException 
		{
			JSONObject json = new JSONObject(info);
			return parse(json);
		}

		/**
		 * amount and gold go through getInt, so a value that cannot be read as a number throws
		 * rather than defaulting to zero.
		 */
		public static ItemInfo parse(JSONObject json) throws JSONException 
		{
			ItemInfo itemInfo = new ItemInfo();
			itemInfo.productID = json.getString(KEY_PRODUCT_ID);
			itemInfo.productName = json.getString(KEY_PRODUCT_NAME);
			itemInfo.description = json.getString(KEY_DESCRIPTION);
			itemInfo.orderID = json.getString(KEY_ORDER_ID);
			itemInfo.amount = json.getInt(KEY_AMOUNT);
			itemInfo.gold = json.getInt(KEY_GOLD);
			itemInfo.notifyURL = json.getString(KEY_NOTIFY_URL);
			return itemInfo;
		}

	}

}
