// Stand-in for the Snail VR renderer's sensor setting record (sent to IVRRender.setParameter).
package com.snail.media.player.vrrender;

public class VRRenderSensor {
    public static final int SNAIL_VR_RENDER_SENSOR_ENABLE = 1;
    public static final int SNAIL_VR_RENDER_SENSOR_MODE_SENSOR = 0;
    public static final int SNAIL_VR_RENDER_SENSOR_MODE_TOUCH = 1;
    public static final int SNAIL_VR_RENDER_SENSOR_MODE_DOUBLE_SENSOR = 2;

    public int enable;
    public int mode;
}
