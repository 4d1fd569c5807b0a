/*
 * Holds permission names as string constants in a nested permission class, so code can refer to
 * them by field.
 */
package com.melrirex.xsr.baidu;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
	public static final class permission {
		public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
		public static final String baidu = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.melrirex.xsr.baidu";
	}
}
