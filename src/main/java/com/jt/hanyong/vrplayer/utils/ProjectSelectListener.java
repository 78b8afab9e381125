/*
 * Callback receiving the project choice, 0 for single or 1 for double.
 */
package com.jt.hanyong.vrplayer.utils;

public interface ProjectSelectListener{
    void onProjectSelected(int project);
}
