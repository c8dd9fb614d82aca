/*
 * Holds the string key under which the user cache is stored.
 */
package com.alvimex.library.constant;

import com.alvimex.library.base.app.init.AppConstant;

public class ConstantSP {

	public static String userCacheKey;

	static {
		AppConstant.appName.replace("/", "");
		userCacheKey = "key_user_cache";
	}

}
