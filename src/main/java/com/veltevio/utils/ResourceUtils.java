package com.veltevio.utils;

import android.content.Context;

/**
 * Looks up the app's resources by name.
 */
public class ResourceUtils {

	/**
	 * The id of the string resource of that name in the app's package, 0 when there is none.
	 */
	public static int getStringId(Context context, String name) {
		// Resolved by name at runtime, so a name missing from the build gives 0 instead of a
		// compile error.
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
