// Stand-in for the Snail player SDK's device white-list entry: a device model with codec, player and render flags.
package com.snail.media.player;

public class SnailWhiteListCell {
    private final String mName;
    private final int mCodec;
    private final int mPlayer;
    private final int mRender;

    public SnailWhiteListCell(String name, int codecFlag, int playerFlag, int renderFlag) {
        mName = name;
        mCodec = codecFlag;
        mPlayer = playerFlag;
        mRender = renderFlag;
    }

    public String name() {
        return mName;
    }

    public int flagCodec() {
        return mCodec;
    }

    public int flagPlayer() {
        return mPlayer;
    }

    public int flagRender() {
        return mRender;
    }
}
