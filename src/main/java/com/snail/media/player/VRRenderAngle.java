/*
 * Declares a type that adds nothing to VRRenderTouchInfo and inherits all of its behavior.
 */
package com.snail.media.player;

import com.snail.media.player.vrrender.VRRenderTouchInfo;

public class VRRenderAngle extends VRRenderTouchInfo {
}
