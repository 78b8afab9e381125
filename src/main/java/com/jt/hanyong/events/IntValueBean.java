package com.jt.hanyong.events;

/**
 * Posted with value 0 when the certification upload finished, so the profile data is reloaded.
 */
public class IntValueBean {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
