/*
 * Callback that receives the angle value picked in a selection dialog.
 */
package com.jt.hanyong.vrplayer.utils;

public interface AngleSelectListener{
    void onAngleSelected(int angle);
}
