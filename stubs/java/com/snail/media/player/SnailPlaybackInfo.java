// Stand-in for the Snail native player's playback statistics record (public fields only).
package com.snail.media.player;

public class SnailPlaybackInfo {
    public float videoDecodingFps;
    public float videoOutputFps;
    public String videoDecoder;
    public long videoBufferDuration;
    public long videoBufferBytes;
    public long videoBufferPackets;
    public long audioBufferDuration;
    public long audioBufferBytes;
    public long audioBufferPackets;
    public long downloadSpeed;
    public long droppedFrames;
    public long displayedFrames;
    public long startElapsedTime;
}
