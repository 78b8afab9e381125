/*
 * Adapts a MediaInfo object to IMetaData by answering string-keyed lookups from its container,
 * video-stream and audio-stream fields. The constructor keeps the reference, and each getString
 * call reads the fields as they are at that moment, so later changes to that object show up in
 * later results.
 */
package com.snail.media.player;

public class SnailPlayerMetaData implements IMetaData {

    /**
     * Set once by the constructor; every recognised key dereferences it and its mMeta, so those
     * lookups need both to be non-null.
     */
    private MediaInfo mInfo = null;

    public SnailPlayerMetaData(MediaInfo info) {
        mInfo = info;
    }

    @Override
    public String getString(String key) {
        // Stays null for any key not matched below, so unknown keys return null instead of
        // throwing.
        String value = null;
        // A switch on a String throws NullPointerException when key is null.
        switch (key) {
            case "format": {
                value = mInfo.mMeta.mFormat;
                break;
            }
            case "duration": {
                // Numeric fields come back as decimal text, so a stored value of 5000000 is
                // returned as "5000000" and callers must parse it back.
                value = Long.toString(mInfo.mMeta.mDurationUS);
                break;
            }
            case "bitrate": {
                value = Long.toString(mInfo.mMeta.mBitrate);
                break;
            }
            case "video_bitrate": {
                // Video keys go through mVideoStream, which must be non-null; audio keys need
                // mAudioStream in the same way.
                value = Long.toString(mInfo.mMeta.mVideoStream.mBitrate);
                break;
            }
            case "video_codec_name": {
                // String fields are returned as they are, so a null field gives the same null
                // result as an unknown key.
                value = mInfo.mMeta.mVideoStream.mCodecName;
                break;
            }
            case "video_codec_profile": {
                value = mInfo.mMeta.mVideoStream.mCodecProfile;
                break;
            }
            case "video_width": {
                value = Long.toString(mInfo.mMeta.mVideoStream.mWidth);
                break;
            }
            case "video_height": {
                value = Long.toString(mInfo.mMeta.mVideoStream.mHeight);
                break;
            }
            case "video_fps_num": {
                value = Long.toString(mInfo.mMeta.mVideoStream.mFpsNum);
                break;
            }
            case "video_fps_den": {
                value = Long.toString(mInfo.mMeta.mVideoStream.mFpsDen);
                break;
            }
            case "video_sar_num": {
                value = Long.toString(mInfo.mMeta.mVideoStream.mSarNum);
                break;
            }
            case "video_sar_den": {
                value = Long.toString(mInfo.mMeta.mVideoStream.mSarDen);
                break;
            }
            case "audio_bitrate": {
                value = Long.toString(mInfo.mMeta.mAudioStream.mBitrate);
                break;
            }
            case "audio_codec_name": {
                value = mInfo.mMeta.mAudioStream.mCodecName;
                break;
            }
            case "audio_codec_profile": {
                value = mInfo.mMeta.mAudioStream.mCodecProfile;
                break;
            }
            case "audio_sample_rate": {
                value = Long.toString(mInfo.mMeta.mAudioStream.mSampleRate);
                break;
            }
            case "audio_channel_layout": {
                value = Long.toString(mInfo.mMeta.mAudioStream.mChannelLayout);
                break;
            }
            default:
                break;
        }
        return value;
    }
}
