package com.zalnozo.fitness.workout.tab;

/**
 * The interface Click day level listener.
 */
public interface ClickDayLevelListener {
    /**
     * On click day.
     *
     * @param day_no     the day no
     * @param level      the level
     */
    void onClickDay(int day_no, int level);


}
