// Stand-in for the Snail native player's media description (ijkplayer's meta/stream shape, fields read by SnailPlayerMetaData).
package com.snail.media.player;

public class MediaInfo {
    public Meta mMeta;

    public static class Meta {
        public String mFormat;
        public long mDurationUS;
        public long mBitrate;
        public Stream mVideoStream;
        public Stream mAudioStream;
    }

    public static class Stream {
        public long mBitrate;
        public String mCodecName;
        public String mCodecProfile;
        public int mWidth;
        public int mHeight;
        public int mFpsNum;
        public int mFpsDen;
        public int mSarNum;
        public int mSarDen;
        public int mSampleRate;
        public long mChannelLayout;
    }
}
