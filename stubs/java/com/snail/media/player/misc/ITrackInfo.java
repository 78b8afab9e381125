// Stand-in for the Snail player SDK's track description interface.
package com.snail.media.player.misc;

public interface ITrackInfo {
    IMediaFormat getFormat();

    String getInfoInline();

    String getLanguage();

    int getTrackType();
}
