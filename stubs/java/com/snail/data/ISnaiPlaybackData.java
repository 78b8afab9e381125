// Stand-in for the Snail playback-statistics record (public String fields filled by PlayerStatistical).
package com.snail.data;

public class ISnaiPlaybackData {
    public String download_speed;
    public String sdk_version;
    public String user_behavior;
    public String video_codec;
    public String is_authed;
    public String video_buffered_times;
    public String error_code;
    public String max_buffered_time;
    public String drop_per;
    public String prepare_dur;
}
