package com.zalnozo.fitness.workout.model;

/**
 * The type Day level model.
 */
public class DayLevelModel {
    private int day_no, level, status, restDay;

    /**
     * Gets day no.
     *
     * @return the day no
     */
    public int getDay_no() {
        return day_no;
    }

    /**
     * Sets day no.
     *
     * @param day_no the day no
     */
    public void setDay_no(int day_no) {
        this.day_no = day_no;
    }

    /**
     * Gets level.
     *
     * @return the level
     */
    public int getLevel() {
        return level;
    }

    /**
     * Sets level.
     *
     * @param level the level
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Gets status.
     *
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * Sets status.
     *
     * @param status the status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Gets rest day.
     *
     * @return the rest day
     */
    public int getRestDay() {
        return restDay;
    }

    /**
     * Sets rest day.
     *
     * @param restDay the rest day
     */
    public void setRestDay(int restDay) {
        this.restDay = restDay;
    }
}
