/*
 * Holds compile-time String, int and String-array constants in a class with no instance state, so
 * other code can refer by name to shared literal keys, numeric codes, display-mode labels, file
 * paths and URL parts. Every int and String field here is static final and set to a constant
 * expression, so Java inlines those values into the classes that read them. After a value is
 * edited, those classes must be recompiled to see the change. The numeric groups reuse the same
 * small values, so only the group names tell them apart.
 */
package com.jt.hanyong.main.home.contract;

public class Constants2 {

    /**
     * Keys mix capitalized, camel-case and lowercase spellings, and String comparison is
     * case-sensitive, so an equals check or lookup matches only the exact spelling and case
     * written here.
     */
    public static final String channelIdKey = "ChannelId";
    public static final String livingUidKey = "LivingUid";
    public static final String groupIdKey = "GroupID";
    public static final String giftGroupKey = "GiftGroup";
    public static final String roomImgKey = "RoomImg";
    public static final String livingStateKey = "LivingState";
    public static final String roomNoDataKey = "RoomNoData";
    public static final String roomIdKey = "RoomId";
    public static final String listTypeKey = "listType";
    public static final String videoTypeKey = "videoType";

    /**
     * codeZero to codeSeven run 0 to 7 in order. codeOne has the same value, 1, as modeOne,
     * kindOne and stateOne, so two of these can't be case labels in one switch, because Java
     * rejects duplicate case values.
     */
    public static final int codeZero = 0;
    public static final int codeOne = 1;
    public static final int codeTwo = 2;
    public static final int codeThree = 3;
    public static final int codeFour = 4;
    public static final int codeFive = 5;
    public static final int codeSix = 6;
    public static final int codeSeven = 7;

    /**
     * modeOne to modeEight run 1 to 8, and modeNine and modeTen further down continue the run to
     * 10. Unlike the code, kind and state groups, this group has no zero member.
     */
    public static final int modeOne = 1;
    public static final int modeTwo = 2;
    public static final int modeThree = 3;
    public static final int modeFour = 4;
    public static final int modeFive = 5;
    public static final int modeSix = 6;
    public static final int modeSeven = 7;
    public static final int modeEight = 8;

    public static final int kindZero = 0;

    public static final String letterBoxMode = "LetterBox";
    public static final String panScanMode = "PanScan";
    public static final String fullWindowMode = "FullWindow";

    public static final String zoomInMode = "ZoomIn";
    public static final String autoMode = "Auto";
    /**
     * The ratio labels put a space on each side of the colon, so an exact match against "16:9"
     * without spaces fails.
     */
    public static final String aspectOneToOne = "1 : 1";
    public static final String aspectFourToThree = "4 : 3";
    public static final String aspectSixteenToNine = "16 : 9";

    public static final String aspectTwoToOne = "2 : 1";
    public static final String aspectTwoPointThreeThreeToOne = "2.33 : 1";
    public static final String motionMode = "Motion";
    public static final String touchMode = "Touch";
    public static final String fovMode = "Fov";

    public static final String projectionTypeKey = "ProjectionType";

    public static final String videoSpliceFormatKey = "VidepSpliceFormat";

    public static final String playUrlKey = "play_url";
    public static final String playHeadKey = "play_HEAD";
    public static final String playUsernameKey = "play_username";
    public static final String playIdKey = "play_id";

    public static final String sensorModeKey = "sensormode";
    public static final String scaleKey = "scale";
    public static final String logSettingKey = "log_setting";
    public static final String historyUrlKey = "history_url";



    public static final String playModeKey = "plear_mode";
    public static final String zoomIdKey = "zoom_id";
    public static final String hostIdKey = "host_id";
    public static final int modeNine = 9;
    public static final int modeTen = 10;



    /**
     * downloaderPath and tempFilePath both sit under samplePlayerPath, and all three are absolute
     * literals, so moving the base directory means editing all three.
     */
    public static final String downloaderPath = "/sdcard/SamplePlayer/Downloader";
    public static final String samplePlayerPath = "/sdcard/SamplePlayer";
    public static final String tempFilePath = "/sdcard/SamplePlayer/temp.vi";
    /**
     * appDataPath ends with a slash, so appending a name gives a full directory: "/data/data/" +
     * "pkg" yields "/data/data/pkg".
     */
    public static final String appDataPath = "/data/data/";
    public static final String historyFileName = "history.txt";
    public static final String warningLevel = "Warning";
    public static final String errorLevel = "Error";
    public static final String httpPrefix = "http://";
    public static final String httpsPrefix = "https://";
    public static final String rtspPrefix = "rtsp://";
    public static final String mtvPrefix = "mtv://";
    /**
     * ".htm" does not match names ending in ".html", because "a.html".endsWith(".htm") is false,
     * so each suffix needs its own check.
     */
    public static final String htmSuffix = ".htm";
    public static final String htmlSuffix = ".html";
    public static final String phpSuffix = ".php";
    public static final String aspSuffix = ".asp";
    public static final String aspxSuffix = ".aspx";
    public static final String[] wwwPrefixes =  {"www.", "http://www.", "https://www.", "rtsp://", "http://winserver1/test/"};

    public static final String stopAction = "Stop";
    public static final String startAction = "Start";
    public static final String pauseAction = "Pause";
    public static final String runAction = "Run";
    public static final String muteAction = "Mute";
    public static final String unmuteAction = "Unmute";
    public static final String originalMode = "Original";

    public static final int kindOne = 1;

    public static final String startUrlKey = "start_url";
    public static final String joinUrlKey = "join_url";

    public static final String uuidKey = "uuid";
    public static final String uidKey = "uid";
    public static final String typeKey = "type";
    public static final String idKey = "id";
    public static final String hymeetIdKey = "hymeetid";
    public static final String zoomPasswordKey = "zoom_password";
    public static final String zoomPriceKey = "zoom_price";
    public static final String isVipZoomKey = "isvipzoom";
    public static final String zoomTypeKey = "zoom_type";
    public static final String currentUidKey = "current_uid";
    public static final String lastIdHallKey = "last_id_hall";
    public static final String lastIdSpecialKey = "last_id_special";
    public static final String userVipKey = "user_vip";
    public static final String lastStartNameHallKey = "last_start_name_hall";
    public static final String lastStartNameSpecialKey = "last_start_name_special";
    public static final String lastStartJoinNameHallKey = "last_start_join_name_hall";
    public static final String lastStartJoinNameSpecialKey = "last_start_join_name_special";
    public static final String lastJoinNameHallKey = "last_join_name_hall";
    public static final String lastJoinNameSpecialKey = "last_join_name_special";
    public static final String liveListTypeKey = "live_list_type";
    public static final String adTitleKey = "adTitle";
    public static final String accountKey = "account";
    public static final String seeMode = "See";
    public static final String descKey = "desc";
    public static final String vidKey = "vid";
    public static final String yidKey = "Yid";
    public static final String allowShareKey = "AllowShare";
    public static final String livingPushUrlKey = "LivingPushUrl";

    public static final String livingPlayUrlKey = "LivingPlayUrl";
    public static final String channelNameKey = "ChannelName";
    public static final String userNameKey = "UserName";
    public static final String headKey = "Head";


    public static final int kindTwo = 2;
    public static final int kindThree = 3;

    /**
     * stateZero and stateOne form a two-value pair, 0 and 1, with the same values as codeZero and
     * codeOne.
     */
    public static final int stateZero = 0;
    public static final int stateOne = 1;

    public static final String datasKey = "Datas";
    public static final String positionKey = "position";
    public static final String videoPlayUrlKey = "PlayUrl";
    public static final String playTypeKey = "PlayType";
    public static final String playRecordTypeKey = "PlayRecordType";
    public static final String topicIdKey = "TopicId";
    public static final String topicTitleKey = "TopicTitle";
    public static final String topicClickKey = "TopicClick";
    public static final String searchHistoryKey = "SearchHistory";
    public static final String liveListSearchKey = "live_list_search";


}
