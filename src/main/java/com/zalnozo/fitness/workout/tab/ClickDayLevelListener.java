package com.zalnozo.fitness.workout.tab;

/**
 * The interface Click day level listener.
 */
public interface ClickDayLevelListener {
    /**
     * On click day.
     *
     * @param day_no     the day no
     * @param day_status the day status
     */
    void onClickDay(int day_no, int day_status);


}
