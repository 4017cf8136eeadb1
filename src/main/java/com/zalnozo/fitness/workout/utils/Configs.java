/*
 * Holds one mutable app-wide static flag, isPro, which starts as false.
 */
package com.zalnozo.fitness.workout.utils;

public class Configs {

	public static boolean isPro = false;
}
