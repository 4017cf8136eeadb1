/*
 * Lists nine quality levels as plain constants with no fields or methods.
 */
package com.zalnozo.fitness.workout.utils;

public enum Quality {
	FIRST,
	SECOND,
	THIRD,
	FOURTH,
	MAXIMUM,
	STANDARD_DEFINITION,
	MEDIUM,
	HIGH,
	DEFAULT;
}
