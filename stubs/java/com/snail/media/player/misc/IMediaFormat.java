// Stand-in for the Snail player SDK's track format interface.
package com.snail.media.player.misc;

public interface IMediaFormat {
    String getMime();
}
