package com.zalnozo.fitness.workout.tab;

/**
 * The interface Click daily exercise listener.
 */
public interface ClickDailyExerciseListener {
    /**
     * On click daily exercise.
     *
     * @param ex_id      the ex id
     * @param day_no     the day no
     * @param day_status the day status
     */
    void onClickDailyExercise(int ex_id, int day_no, int day_status);


}
