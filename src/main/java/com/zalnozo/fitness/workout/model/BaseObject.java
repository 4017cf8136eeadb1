/*
 * Empty serializable base class; its fixed serialVersionUID keeps the serialized form stable.
 */
package com.zalnozo.fitness.workout.model;

import java.io.Serializable;

public class BaseObject implements Serializable {

    private static final long serialVersionUID = 1L;

    public BaseObject() {
    }
}
