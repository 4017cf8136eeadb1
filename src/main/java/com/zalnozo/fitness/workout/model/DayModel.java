package com.zalnozo.fitness.workout.model;

/**
 * The type Day model.
 */
public class DayModel {
    /**
     * Plain ints with no range checks. Every setter stores whatever value it is given.
     */
    private int status, level, no_ex, ex_id, day_no, count_ex;
    /**
     * Stays null until setEx is called, and getEx returns it as it is, so callers must handle
     * null.
     */
    private ExerciseModel ex;


    /**
     * Gets count ex.
     *
     * @return the count ex
     */
    public int getCount_ex() {
        return count_ex;
    }

    /**
     * Sets count ex.
     *
     * @param count_ex the count ex
     */
    public void setCount_ex(int count_ex) {
        // Overwrites the previous value without validation. Negative or zero counts are accepted.
        this.count_ex = count_ex;
    }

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
     * Gets ex id.
     *
     * @return the ex id
     */
    public int getEx_id() {
        return ex_id;
    }

    /**
     * Sets ex id.
     *
     * @param ex_id the ex id
     */
    public void setEx_id(int ex_id) {
        this.ex_id = ex_id;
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
     * Gets no ex.
     *
     * @return the no ex
     */
    public int getNo_ex() {
        return no_ex;
    }

    /**
     * Sets no ex.
     *
     * @param no_ex the no ex
     */
    public void setNo_ex(int no_ex) {
        this.no_ex = no_ex;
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
     * Gets ex.
     *
     * @return the ex
     */
    public ExerciseModel getEx() {
        return ex;
    }

    /**
     * Sets ex.
     *
     * @param ex the ex
     */
    public void setEx(ExerciseModel ex) {
        this.ex = ex;
    }
}
