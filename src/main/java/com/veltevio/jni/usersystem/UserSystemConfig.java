/*
 * Constants shared by the user-system classes: action and status enums, payment types and results,
 * log tags, and the JSON keys that ProductInfo.parse and the base class use. Order inside the
 * enums matters where ordinals cross into native code.
 */
package com.veltevio.jni.usersystem;

public interface UserSystemConfig {
	/**
	 * UserSystemCallback routes results by these values; actions such as kActionHasUserCenter,
	 * kActionUpdate and kActionGetPayType have no native callback there.
	 */
	enum USAction {
		kActionLogin,
		kActionLogout,
		kActionHasUserCenter,
		kActionOpenUserCenter,
		kActionUpdate,
		kActionGetPayType,
		kActionPurchase,
		kActionExtraApi,
	};

	/**
	 * UserSystemCallback passes the ordinal, so reordering these entries changes the codes that
	 * native code receives.
	 */
	enum USStatusCode {
		kStatusSuccess,
		kStatusFail,
		kStatusCancel,
		kStatusNotInit,
	};
	
	/**
	 * kPayTypeMaxCount is last, so its ordinal, 8, equals the number of real payment types before
	 * it.
	 */
	enum USPayType {
		kPayTypeDefault,
		kPayTypeCoco,
		kPayTypeChinaMobile,
		kPayTypeChinaTelecom,
		kPayTypeChinaUnicom,
		kPayTypeAlipayQuick,
		kPayTypeAlipayWap,
		kPayTypeUnionPay,
		kPayTypeMaxCount,
	};
	
	/**
	 * These fields are static but not final, so code can reassign them; getDefaultPayJson reads
	 * SUCCESS each time it is called.
	 */
	class USPayResult {
		public static int SUCCESS = 0;
		public static int FAILED = -1;
		public static int CANCELED = -2;
	}

	public static final String LOGD_TAG = "Flamingo US Debug";
	public static final String LOGE_TAG = "Flamingo US Error";
	public static final int CHANNEL_ID_LENGTH = 6;

	public static final String KEY_DEBUG_MODE = "debug";
	public static final String KEY_UPDATE_ADDRESS = "updateaddress";

	public static final String KEY_EXTRAL_FLAG = "key_extral_flag";
	public static final String KEY_EXTRAL_MSG = "key_extral_msg";

	public static final String KEY_LOGIN_AUTH_CODE = "acode";
	public static final String KEY_LOGIN_TOKEN_KEY = "tokenKey";
	public static final String KEY_LOGIN_US_TYPE = "us_type";
	public static final String KEY_LOGIN_USER_NAME = "name";
	
	/**
	 * Keys of the nested role object read by RoleInfo.parse; KEY_SERVER_NAME is not among the keys
	 * it reads.
	 */
	public static final String KEY_ROLE_INFO = "roleinfo";
	public static final String KEY_ROLE_NAME = "rolename";
	public static final String KEY_ROLE_ID = "roleid";
	public static final String KEY_ROLE_LEVEL = "rolelevel";
	public static final String KEY_SERVER_ID = "serverid";
	public static final String KEY_SERVER_NAME = "servername";
	public static final String KEY_TOKEN_KEY = "tokenkey";
	public static final String KEY_USER_ID = "userid";
	public static final String KEY_ZONE_ID = "zoneid";
	public static final String KEY_ZONE_NAME = "zonename";
	public static final String KEY_UNITSERVER_ID = "unitserverid";
	
	/**
	 * Keys of the nested item object read by ItemInfo.parse; every one of them is required there.
	 */
	public static final String KEY_ITEM_INFO = "iteminfo";
	public static final String KEY_ORDER_ID = "orderid";
	public static final String KEY_PRODUCT_ID = "productid";
	public static final String KEY_PRODUCT_NAME = "productname";
	public static final String KEY_DESCRIPTION = "description";
	public static final String KEY_AMOUNT = "amount";
	public static final String KEY_GOLD = "gold";
	public static final String KEY_NOTIFY_URL = "notifyurl";
	
	/**
	 * Key of the payment result field, filled with a USPayResult value by getDefaultPayJson.
	 */
	public static final String KEY_PURCHASE_RESULT ="result";
	
	public static final String KEY_CUSTOM_INFO ="custominfo";
	public static final String KEY_CUSTOM_JSON ="customjson";
	public static final String KEY_SECRET_KEY ="seckey";
	public static final String KEY_APP_PARAMS ="appparams";
	public static final String KEY_APP_ID ="appid";
	public static final String KEY_APP_KEY ="appkey";
	public static final String KEY_CP_ID = "cpid";
	
}
