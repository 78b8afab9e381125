// Stand-in for the Snail player SDK's Unity-facing player interface (the methods SnailPlayerU3d implements).
package com.snail.media.player;

public interface ISnailPlayerU3d {
    int resetUrl(String url);

    int setExternalTexture(int texture, int width, int height);

    int updateExternalTexture();

    int setUrl(String url);

    void setDecoderOption(int priority);

    void setLogLevel(int level);

    void start();

    void resume();

    void stop();

    void pause();

    void shutdown();

    void setMute(int mute);

    void setLoop(int loop);

    void seekTo(long msec);

    void setVrOption(int cat, int opt);

    void setVrOption(int cat, float opt);

    void setVrOption(int cat, String opt);

    void setPlayerOption(int cat, int value);

    void setPlayerOption(int cat, float value);

    void updateTouchVector(float x, float y);

    long getCurrentPosition();

    long getDuration();

    int getStat();

    int getVideoWidth();

    int getVideoHeight();

    String getVersion();

    IMetaData getMetaData();

    SnailPlaybackInfo getPlaybackInfo();

    void setVrAngle(float horizontal, float vertical);

    void setVrDomeScreenSize(int width, int height);
}
