/*
 * Builds every server address the app calls as a string constant, computed once when the class is
 * first initialised. The static block reads the api_base_url resource through VrApplication's
 * stored context and makes it end in "/". Every later constant is then concatenated from BASE_URL
 * in declaration order, so nothing may touch this class before VrApplication.onCreate has run.
 * Image constants are prefixes that callers finish with a file name, the api constants are whole
 * endpoints, and the web constants at the end are page addresses.
 */
package com.jt.hanyong.http;

import com.jt.hanyong.R;
import com.jt.hanyong.application.VrApplication;

/**
 * Server addresses. Every constant is the base address (the string resource api_base_url, always
 * ending in "/") plus a relative path. Names on consecutive lines that share a value are aliases
 * of one endpoint. ENDPOINTS.txt under stubs/server lists the same table.
 */
public class ApiUrls {

    /** Base address; UpdateManager also prefixes download paths with it. */
    public static final String BASE_URL;

    static {
        // Runs during class initialisation. VrApplication's context field is null until its
        // onCreate runs, so loading this class earlier makes getString throw; the class is then
        // marked as failed, and each later access to any constant here throws
        // NoClassDefFoundError. Because the value is read at run time, none of these fields is a
        // compile-time constant, so they can't serve as case labels or annotation values. This
        // block must stay above the fields that read BASE_URL, because javac rejects reading a
        // blank final before it is assigned.
        String base = VrApplication.getContext().getString(R.string.api_base_url);
        // Lets each path below be written without a leading slash: a resource value B becomes B/
        // and B/ is kept, so LOGIN is B/api/user/login in both cases. Only this one check is made,
        // so a value already ending in two slashes keeps both.
        BASE_URL = base.endsWith("/") ? base : base + "/";
    }

    // Image prefixes: the caller appends an image file name
    public static final String IMAGE_BASE_URL = BASE_URL + "images/";
    /**
     * Every name in this block holds the IMAGE_BASE_URL string itself (base B plus images/), so
     * the names are interchangeable; a caller appending an image name gets B/images/ followed by
     * that name. Changing IMAGE_BASE_URL moves them all, so serving one kind of image from another
     * place means giving that one name its own initializer.
     */
    public static final String ACTIVITY_IMAGE_BASE_URL = IMAGE_BASE_URL;
    public static final String AVATAR_BASE_URL = IMAGE_BASE_URL;
    public static final String BASE_IMAGE_URL = IMAGE_BASE_URL;
    public static final String COLUMN_IMAGE_URL = IMAGE_BASE_URL;
    public static final String COLUMN_IMG_BASE_URL = IMAGE_BASE_URL;
    public static final String COLUMN_TYPE_ICON_URL = IMAGE_BASE_URL;
    public static final String COMPANY_IMG_URL = IMAGE_BASE_URL;
    public static final String FILE_BASE_URL = IMAGE_BASE_URL;
    public static final String GAME_IMAGE_URL = IMAGE_BASE_URL;
    public static final String HEAD_BASE_URL = IMAGE_BASE_URL;
    public static final String HEAD_IMAGE_PREFIX = IMAGE_BASE_URL;
    public static final String HEAD_IMAGE_ROOT = IMAGE_BASE_URL;
    public static final String HEAD_IMAGE_URL = IMAGE_BASE_URL;
    public static final String HEAD_IMG_URL = IMAGE_BASE_URL;
    public static final String ICON_BASE_URL = IMAGE_BASE_URL;
    public static final String IMAGE_HOST = IMAGE_BASE_URL;
    public static final String IMAGE_URL = IMAGE_BASE_URL;
    public static final String IMG_BASE_URL = IMAGE_BASE_URL;
    public static final String IMG_URL = IMAGE_BASE_URL;
    public static final String LIVE_IMAGE_BASE_URL = IMAGE_BASE_URL;
    public static final String LIVE_IMG_URL = IMAGE_BASE_URL;
    public static final String NEWS_IMAGE_HOST = IMAGE_BASE_URL;
    public static final String NEWS_IMAGE_URL = IMAGE_BASE_URL;
    public static final String RECORD_IMAGE_URL = IMAGE_BASE_URL;
    public static final String ROOM_IMAGE_PREFIX = IMAGE_BASE_URL;
    public static final String ROOM_IMAGE_ROOT = IMAGE_BASE_URL;
    public static final String ROOM_IMAGE_URL = IMAGE_BASE_URL;
    public static final String TOPIC_IMAGE_BASE_URL = IMAGE_BASE_URL;
    public static final String TYPE_IMAGE_URL = IMAGE_BASE_URL;
    public static final String USER_HEAD_HOST = IMAGE_BASE_URL;
    public static final String VOD_IMAGE_URL = IMAGE_BASE_URL;
    public static final String headImageUrl = IMAGE_BASE_URL;
    public static final String imageBaseUrl = IMAGE_BASE_URL;
    public static final String imageUrl = IMAGE_BASE_URL;

    // App
    public static final String CHECK_VERSION_URL = BASE_URL + "api/app/version";
    public static final String REGISTER_GIFT = BASE_URL + "api/app/register-gift";
    /**
     * Same ad list path as AD_URL; either name gives the identical string.
     */
    public static final String AD_URL = BASE_URL + "api/ad/list";
    public static final String AD_LIST_URL = BASE_URL + "api/ad/list";

    // User and certification
    public static final String USER_INFO = BASE_URL + "api/user/info";
    /**
     * Its reply has the shape of User: code, msg and a result with the token and the user's
     * profile.
     */
    public static final String LOGIN = BASE_URL + "api/user/login";
    public static final String REGISTER = BASE_URL + "api/user/register";
    public static final String UPDATE_USER_INFO = BASE_URL + "api/user/update";
    public static final String CHANGE_PASSWORD_URL = BASE_URL + "api/user/password";
    public static final String UPLOAD_HEAD = BASE_URL + "api/user/head";
    public static final String UPLOAD_FILE = BASE_URL + "api/file/upload";
    public static final String PERSONAL_HOME_PAGE = BASE_URL + "api/user/home";
    public static final String CHANNEL_STATUS_URL = BASE_URL + "api/user/channel-status";
    public static final String CERTIFICATION_URL = BASE_URL + "api/user/certification";
    public static final String CERTIFICATE_FAIL = BASE_URL + "api/user/certification/fail";
    /**
     * Same path as CERTIFICATE_FAIL above; the two names are interchangeable.
     */
    public static final String CERTIFICATE_FAIL_URL = BASE_URL + "api/user/certification/fail";
    public static final String UPLOAD_IDENTITY_CARD = BASE_URL + "api/user/identity-card/upload";
    public static final String EDIT_IDENTITY_CARD = BASE_URL + "api/user/identity-card/edit";

    // Attention and fans
    public static final String ADD_ATTENTION = BASE_URL + "api/attention/add";
    /**
     * ADD_ATTENTION, this name and ADD_ATTENTION_RECORD below all hold one path.
     */
    public static final String ADD_ATTENTION_URL = BASE_URL + "api/attention/add";
    public static final String ADD_ATTENTION_RECORD = BASE_URL + "api/attention/add";
    public static final String ATTENTION_LIST_URL = BASE_URL + "api/attention/list";
    public static final String FANS_LIST_URL = BASE_URL + "api/attention/fans";
    public static final String ATTENTION_WEEK_URL = BASE_URL + "api/attention/week";
    /**
     * Listed with the attention paths but built on api/live, unlike ATTENTION_WEEK_URL above,
     * which uses api/attention/week.
     */
    public static final String WEEK_SCHEDULE_URL = BASE_URL + "api/live/week-schedule";

    // Collect
    public static final String ADD_COLLECT_URL = BASE_URL + "api/collect/add";
    /**
     * Cancel and delete are two separate collect paths, not aliases; IS_COLLECT_URL and
     * COLLECT_STATUS below likewise differ.
     */
    public static final String CANCEL_COLLECT_URL = BASE_URL + "api/collect/cancel";
    public static final String DELETE_COLLECT_URL = BASE_URL + "api/collect/delete";
    public static final String COLLECT_LIST_URL = BASE_URL + "api/collect/list";
    public static final String IS_COLLECT_URL = BASE_URL + "api/collect/is-collected";
    public static final String COLLECT_STATUS = BASE_URL + "api/collect/status";

    // History
    public static final String GET_HISTORY = BASE_URL + "api/history/list";
    public static final String RECORD = BASE_URL + "api/history/record";
    public static final String WATCH_TIME_URL = BASE_URL + "api/history/watch-time";

    // Account, pay and reward
    public static final String ACCOUNT_BALANCE = BASE_URL + "api/account/balance";
    public static final String CHARGE_LIST = BASE_URL + "api/account/charge/options";
    public static final String CHARGE_ORDER = BASE_URL + "api/account/charge/order";
    public static final String CUSTOM_CHARGE_ORDER = BASE_URL + "api/account/charge/custom-order";
    public static final String CANCEL_ORDER = BASE_URL + "api/account/charge/cancel";
    public static final String PAY_CHARGE_LIST = BASE_URL + "api/account/statement";
    public static final String RECHARGE_RECORD = BASE_URL + "api/account/recharge-records";
    public static final String CONTRIBUTION_LIST = BASE_URL + "api/account/contributions";
    /**
     * RECHARGE, RECHARGE_URL and ae hold the same recharge path.
     */
    public static final String RECHARGE = BASE_URL + "api/account/recharge";
    public static final String RECHARGE_URL = BASE_URL + "api/account/recharge";
    public static final String ae = BASE_URL + "api/account/recharge";
    /**
     * GIVE_REWARD, GIVE_REWARD_URL and ag hold the same reward path.
     */
    public static final String GIVE_REWARD = BASE_URL + "api/reward/give";
    public static final String GIVE_REWARD_URL = BASE_URL + "api/reward/give";
    public static final String ag = BASE_URL + "api/reward/give";
    /**
     * Grouped with account and pay, yet PAY_STATUS, PAY_STATUS_URL and bk all point under
     * api/live.
     */
    public static final String PAY_STATUS = BASE_URL + "api/live/pay-status";
    public static final String PAY_STATUS_URL = BASE_URL + "api/live/pay-status";
    public static final String bk = BASE_URL + "api/live/pay-status";

    // Live
    public static final String ENTERTAINMENT_LIVE_URL = BASE_URL + "api/live/entertainment";
    /**
     * LVB_STATUS, LVB_STATUS_URL, LIVE_STATUS_URL and bR are four names of one live status path.
     */
    public static final String LVB_STATUS = BASE_URL + "api/live/status";
    public static final String LVB_STATUS_URL = BASE_URL + "api/live/status";
    public static final String LIVE_STATUS_URL = BASE_URL + "api/live/status";
    public static final String bR = BASE_URL + "api/live/status";
    /**
     * Four names of one password check path: VERIFY_PASSWORD, VERIFY_PASSWORD_URL,
     * PASSWORD_VERIFY_URL and bb.
     */
    public static final String VERIFY_PASSWORD = BASE_URL + "api/live/verify-password";
    public static final String VERIFY_PASSWORD_URL = BASE_URL + "api/live/verify-password";
    public static final String PASSWORD_VERIFY_URL = BASE_URL + "api/live/verify-password";
    public static final String bb = BASE_URL + "api/live/verify-password";
    public static final String LIVE_LIST_DETAIL_URL = BASE_URL + "api/live/list";
    /**
     * RECOMMEND_DETAIL is the live recommend path, separate from RECOMMEND_URL and
     * RECOMMEND_LIST_URL in the video group.
     */
    public static final String RECOMMEND_DETAIL = BASE_URL + "api/live/recommend";
    /**
     * SEARCH_LIVE_LIST and SEARCH_LIST_URL are one live search path; SEARCH_VIDEO further down is
     * a separate path under api/video.
     */
    public static final String SEARCH_LIVE_LIST = BASE_URL + "api/live/search";
    public static final String SEARCH_LIST_URL = BASE_URL + "api/live/search";
    public static final String ONLINE_COUNT_URL = BASE_URL + "api/live/online-count";
    public static final String DELETE_RECORD_URL = BASE_URL + "api/live/replay/delete";
    /**
     * It holds the live type list path, api/live/types.
     */
    public static final String RELEASE_LIVE_SORT = BASE_URL + "api/live/types";
    /**
     * CREATE_HOUSE and CREATE_LIVE_ROOM are two different paths, house/create and room/create.
     */
    public static final String CREATE_HOUSE = BASE_URL + "api/live/house/create";
    public static final String CREATE_LIVE_ROOM = BASE_URL + "api/live/room/create";
    public static final String UPLOAD_LIVE_PICTURE = BASE_URL + "api/live/room/picture";
    /**
     * ACTIVITY_LIST and the two activity constants after it use the api/activity prefix although
     * they sit in the live group; COLUMN_DETAIL belongs to the column paths under api/column.
     */
    public static final String ACTIVITY_LIST = BASE_URL + "api/activity/list";
    /** an activity's live room (id) -> ActivityLiveBean */
    public static final String ACTIVITY_LIVE = BASE_URL + "api/activity/live";
    /** an activity was viewed (id) */
    public static final String ACTIVITY_VIEW = BASE_URL + "api/activity/view";
    /** one column (id) -> its ColumnBean */
    public static final String COLUMN_DETAIL = BASE_URL + "api/column/detail";

    // Video and topics
    public static final String VIDEO_TYPES = BASE_URL + "api/video/types";
    public static final String RECOMMEND_URL = BASE_URL + "api/video/recommend";
    /**
     * Not an alias: RECOMMEND_URL ends at api/video/recommend, while this one adds /list.
     */
    public static final String RECOMMEND_LIST_URL = BASE_URL + "api/video/recommend/list";
    public static final String SEARCH_VIDEO = BASE_URL + "api/video/search";
    public static final String VOD_DETAIL_URL = BASE_URL + "api/video/detail";
    public static final String TOPIC_LIST = BASE_URL + "api/topic/list";
    /**
     * TOPIC_LIST and TOPIC_LIST_URL are one path; TOPIC_VOD_PAGE_URL and VOD_BY_TOPIC_URL below
     * share another.
     */
    public static final String TOPIC_LIST_URL = BASE_URL + "api/topic/list";
    public static final String TOPIC_VOD_PAGE_URL = BASE_URL + "api/topic/vods";
    public static final String VOD_BY_TOPIC_URL = BASE_URL + "api/topic/vods";

    // News
    public static final String ALL_CLASSIFY = BASE_URL + "api/news/classify";
    public static final String NEWS_LIST = BASE_URL + "api/news/list";
    public static final String NEWS_DETAIL = BASE_URL + "api/news/detail";
    public static final String NEWS_DETAIL_URL = BASE_URL + "api/news/detail";
    /**
     * Holds the news detail path, the same string as NEWS_DETAIL and NEWS_DETAIL_URL, not a
     * separate comments path.
     */
    public static final String newsCommentsUrl = BASE_URL + "api/news/detail";
    /**
     * ADD_COMMENT, ADD_COMMENT_URL, ADD_NEWS_COMMENT and addCommentUrl are four names of the news
     * comment path; column comments go to SEND_COMMENT instead.
     */
    public static final String ADD_COMMENT = BASE_URL + "api/news/comment/add";
    public static final String ADD_COMMENT_URL = BASE_URL + "api/news/comment/add";
    public static final String ADD_NEWS_COMMENT = BASE_URL + "api/news/comment/add";
    public static final String addCommentUrl = BASE_URL + "api/news/comment/add";
    public static final String NEWS_VIEW_URL = BASE_URL + "api/news/view";

    // Columns
    public static final String COLUMN_FIRST = BASE_URL + "api/column/list";
    public static final String SPECIAL_COLUMN = BASE_URL + "api/column/special";
    public static final String COLUMN_INTRODUCTION = BASE_URL + "api/column/introduction";
    public static final String COLUMN_COURSE_LIST = BASE_URL + "api/column/courses";
    public static final String COLUMN_COMMENT_LIST = BASE_URL + "api/column/comments";
    /**
     * Posts to api/column/comment/add, which is not the news comment path above.
     */
    public static final String SEND_COMMENT = BASE_URL + "api/column/comment/add";

    // Games
    public static final String GAME_TYPES = BASE_URL + "api/game/types";
    /**
     * GAME_TYPES holds the types path and GAME_TYPE_URL the subtypes path; the two differ despite
     * the similar names.
     */
    public static final String GAME_TYPE_URL = BASE_URL + "api/game/subtypes";
    public static final String GAME_LIST_URL = BASE_URL + "api/game/list";
    public static final String GAME_DETAIL_URL = BASE_URL + "api/game/detail";
    public static final String GAME_CLICK_URL = BASE_URL + "api/game/click";
    public static final String GAME_DOWNLOAD_REPORT_URL = BASE_URL + "api/game/download";

    // Zoom meetings
    public static final String ZOOM_HALL = BASE_URL + "api/zoom/hall";
    public static final String ZOOM_SPECIAL = BASE_URL + "api/zoom/special";
    public static final String NEW_MEETING_LIST_URL = BASE_URL + "api/zoom/meetings";
    public static final String OPEN_MEETING = BASE_URL + "api/zoom/meeting/open";
    public static final String START_MEETING = BASE_URL + "api/zoom/meeting/start";
    public static final String START_MEETING_SESSION = BASE_URL + "api/zoom/meeting/session";
    public static final String JOIN_MEETING = BASE_URL + "api/zoom/meeting/join";
    public static final String PAY_MEETING = BASE_URL + "api/zoom/meeting/pay";
    /**
     * Holds the meeting/paid path, separate from PAY_MEETING's meeting/pay.
     */
    public static final String CHECK_ZOOM_PAY_MONEY = BASE_URL + "api/zoom/meeting/paid";
    public static final String MEETING_STATE = BASE_URL + "api/zoom/meeting/state";
    public static final String UPDATE_MEETING_STATE = BASE_URL + "api/zoom/meeting/state/update";
    public static final String MEET_PRICE = BASE_URL + "api/zoom/price";
    /**
     * VIP, VIP_INFO and VIP_INFO_URL are one path; the price paths below extend it.
     */
    public static final String VIP = BASE_URL + "api/zoom/vip";
    public static final String VIP_INFO = BASE_URL + "api/zoom/vip";
    public static final String VIP_INFO_URL = BASE_URL + "api/zoom/vip";
    public static final String VIP_PRICE = BASE_URL + "api/zoom/vip/price";
    public static final String SPECIAL_VIP_PRICE = BASE_URL + "api/zoom/special-vip/price";
    public static final String SPECIAL_VIP_PRICE_LIST = BASE_URL + "api/zoom/special-vip/price/list";
    public static final String SPECIAL_VIP_PRICE_DETAIL = BASE_URL + "api/zoom/special-vip/price/detail";
    public static final String ZOOM_PURCHASE = BASE_URL + "api/zoom/purchase";
    /**
     * Same path as ZOOM_PURCHASE; BUY_ZOOM, the record path and the cancel path below are each
     * distinct.
     */
    public static final String ZOOM_PURCHASE_LIST = BASE_URL + "api/zoom/purchase";
    public static final String ZOOM_PURCHASE_RECORD = BASE_URL + "api/zoom/purchase/record";
    public static final String BUY_ZOOM = BASE_URL + "api/zoom/purchase/buy";
    public static final String CANCEL_ZOOM_PURCHASE = BASE_URL + "api/zoom/purchase/cancel";

    // Web pages (the caller appends an id where noted)
    public static final String newsDetailUrl = BASE_URL + "web/news/";
    /**
     * This constant and newsDetailUrl above both end in "/", so an id is appended directly:
     * COLUMN_WEB_URL plus 7 gives B/web/column/7. Both lie under web/, not api/.
     */
    public static final String COLUMN_WEB_URL = BASE_URL + "web/column/";
    /**
     * No trailing slash: this is a whole page path, not a prefix.
     */
    public static final String MEETING_HELP_URL = BASE_URL + "web/meeting/help";
}
