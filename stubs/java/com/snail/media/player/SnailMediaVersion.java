// Stand-in for the Snail native player's version record (magic number + version note).
package com.snail.media.player;

public class SnailMediaVersion {
    private final int mMagic;
    private final String mNote;

    public SnailMediaVersion(int magic, String note) {
        mMagic = magic;
        mNote = note;
    }

    public int getMagic() {
        return mMagic;
    }

    public String getNote() {
        return mNote;
    }
}
