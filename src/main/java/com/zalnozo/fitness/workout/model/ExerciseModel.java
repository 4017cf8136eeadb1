package com.zalnozo.fitness.workout.model;

/**
 * The type Exercise model.
 */
public class ExerciseModel {
    private int ex_id, type, count_images;
    private String name, full_name, image, videoId;

    /**
     * Sets ex id.
     *
     * @param ex_id the ex id
     */
    public void setEx_id(int ex_id) {
        this.ex_id = ex_id;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets full name.
     *
     * @return the full name
     */
    public String getFull_name() {
        return full_name;
    }

    /**
     * Sets full name.
     *
     * @param full_name the full name
     */
    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    /**
     * Gets image.
     *
     * @return the image
     */
    public String getImage() {
        return image;
    }

    /**
     * Sets image.
     *
     * @param image the image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Gets count images.
     *
     * @return the count images
     */
    public int getCount_images() {
        return count_images;
    }

    /**
     * Sets count images.
     *
     * @param count_images the count images
     */
    public void setCount_images(int count_images) {
        this.count_images = count_images;
    }

    /**
     * Sets video id.
     *
     * @param videoId the video id
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
