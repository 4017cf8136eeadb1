/*
 * Shared constants: single-space and empty strings, font weight keys, a folder name and a mutable
 * logging switch.
 */
package com.zalnozo.fitness.workout;

public class Const {
    public static boolean LOG_ENABLE = true;

    public static final String STR_SPACE = " ";
    public static final String STR_EMPTY = "";

    public static String FOLDER_NAME = "Frifon";

    public static final String REGULAR = "regular";
    public static final String MEDIUM = "medium";
    public static final String LIGHT = "light";
    public static final String BOLD = "bold";
}
