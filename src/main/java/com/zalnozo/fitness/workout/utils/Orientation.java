/*
 * Lists four orientation modes as plain constants with no attached behaviour.
 */
package com.zalnozo.fitness.workout.utils;

public enum Orientation {
	AUTO, AUTO_START_WITH_LANDSCAPE, ONLY_LANDSCAPE, ONLY_PORTRAIT;
}
