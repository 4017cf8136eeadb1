/*
 * Offers a static test that counts both null and zero-length strings as empty.
 */
package com.zalnozo.fitness.workout.utils;

public class Utils {

	public static boolean isStringNullOrEmpty(String value) {
		return value == null || value.isEmpty();
	}
}
