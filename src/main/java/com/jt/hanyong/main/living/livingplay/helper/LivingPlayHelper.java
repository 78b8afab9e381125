package com.jt.hanyong.main.living.livingplay.helper;

/**
 * Live playback helper of a screen that embeds a live stream. MyDownloadActivity only declares a
 * field of it and calls nothing on it, so it has no members yet.
 */
public class LivingPlayHelper {
}
