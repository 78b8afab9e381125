// Stand-in for the Snail VR renderer's touch/angle record (sent to IVRRender.setParameter).
package com.snail.media.player.vrrender;

public class VRRenderTouchInfo {
    public float mX;
    public float mY;
}
