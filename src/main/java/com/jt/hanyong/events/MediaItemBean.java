package com.jt.hanyong.events;

/**
 * Handed from the game list to its adapter, which only keeps it; it carries no data.
 */
public class MediaItemBean {
}
