/*
 * Holds string constants, one per public static final field, that name stored settings and cached
 * values; the class has no methods and no state beyond these literals. Each field is a
 * compile-time constant, so Java copies its text into every class that reads it: a changed value
 * takes effect there only after that class is recompiled, and any entry already stored under the
 * old text is no longer reached through the field. Most values repeat their field name exactly, a
 * few are lower-case, and two end in an underscore and are named as prefixes. Java string
 * comparison is case-sensitive, so each value's exact spelling, not the field name, decides which
 * entry it matches.
 */
package com.android.mltcode.paycertificationapi;

/**
 * Keys under which app settings and cached data are stored.
 */

public final class PreferenceKeys {

    /**
     * The value repeats the field name letter for letter, so renaming the field in code leaves the
     * stored text, and anything saved under it, unchanged; editing the literal instead would point
     * the field at a different entry.
     */
    @NotNullValue
    public static final String MY_CARD_CODE_LIST = "MY_CARD_CODE_LIST";
    /**
     * Paired with BLOOD_PRESSURE_DIASTOLIC further down; the two strings differ only after the
     * shared "BLOOD_PRESSURE_" part, so each names its own entry and neither is a prefix of the
     * other.
     */
    @NotNullValue
    public static final String BLOOD_PRESSURE_SYSTOLIC = "BLOOD_PRESSURE_SYSTOLIC";
    @NotNullValue
    public static final String SEVER_MUSIC_LIST_DATA = "SEVER_MUSIC_LIST_DATA";
    @NotNullValue
    public static final String GOOGLE_PAY_TOKEN = "GOOGLE_PAY_TOKEN";
    @NotNullValue
    public static final String STOCK_SYNC_TIME = "STOCK_SYNC_TIME";
    /**
     * The value is lower-case although the field name is upper-case; because comparison is
     * case-sensitive, "UPGRADE_FAILED_DEVICE_LIST" would be a different key, so the literal must
     * stay exactly as written.
     */
    @NotNullValue
    public static final String UPGRADE_FAILED_DEVICE_LIST = "upgrade_failed_device_list";
    @NotNullValue
    public static final String AUDIO_BOOK_ALREADY_HAVE = "AUDIO_BOOK_ALREADY_HAVE";
    @NotNullValue
    public static final String STOCK_COLOR_TYPE = "STOCK_COLOR_TYPE";
    @NotNullValue
    public static final String LOCATION_FUNCTION_STATUS_END = "LOCATION_FUNCTION_STATUS_END";
    @NotNullValue
    public static final String LAST_BIND_DEVICE_DATA = "LAST_BIND_DEVICE_DATA";
    /**
     * One of several keys sharing the text "DEVELOPER_", with DEVELOPER_BUFFER_SIZE,
     * DEVELOPER_AUTO_SHUTDOWN, DEVELOPER_UPDATE_BLE_NAME, DEVELOPER_OTA_FILE and
     * DEVELOPER_AUTO_UPDATE; a startsWith("DEVELOPER_") test selects all six together.
     */
    @NotNullValue
    public static final String DEVELOPER_SIGNAL_VALUE = "DEVELOPER_SIGNAL_VALUE";
    @NotNullValue
    public static final String WATCH_FACE_PURCHASE_HISTORY = "WATCH_FACE_PURCHASE_HISTORY";
    /**
     * Distinct from CHECK_FIRMWARE_VERSION declared further down: this value is that one plus
     * "_V2", so equals tells them apart, but startsWith(CHECK_FIRMWARE_VERSION) returns true for
     * both.
     */
    @NotNullValue
    public static final String CHECK_FIRMWARE_VERSION_V2 = "CHECK_FIRMWARE_VERSION_V2";
    @NotNullValue
    public static final String VIP_FREE_WATCH_FACE = "VIP_FREE_WATCH_FACE";
    @NotNullValue
    public static final String IS_SHOW_AD_TEST_MODE = "IS_SHOW_AD_TEST_MODE";
    @NotNullValue
    public static final String DEVELOPER_BUFFER_SIZE = "DEVELOPER_BUFFER_SIZE";
    @NotNullValue
    public static final String OTA_SYNCHRONOUS_FAILURE_TIME = "OTA_SYNCHRONOUS_FAILURE_TIME";
    /**
     * Lower-case like UPGRADE_FAILED_DEVICE_LIST; "PRIVACY_AGREE" in upper case would not equal
     * this value.
     */
    @NotNullValue
    public static final String PRIVACY_AGREE = "privacy_agree";
    @NotNullValue
    public static final String TERA_BOX_REFRESH_TOKEN = "TERA_BOX_REFRESH_TOKEN";
    @NotNullValue
    public static final String BROADCAST_CHECK_STATUS = "BROADCAST_CHECK_STATUS";
    @NotNullValue
    public static final String UPLOAD_SLEEP_HYKY_DATE = "UPLOAD_SLEEP_HYKY_DATE";
    @NotNullValue
    public static final String DEVELOPER_AUTO_SHUTDOWN = "DEVELOPER_AUTO_SHUTDOWN";
    @NotNullValue
    public static final String MY_TEAM_SPORTS_LIST = "MY_TEAM_SPORTS_LIST";
    /**
     * One of three match keys with MATCH_PRO1_SET and MATCH_PRO2_SET; none of the three values is
     * a prefix of another, so even a prefix test keeps them apart.
     */
    @NotNullValue
    public static final String MATCH_YOUTH_SET = "MATCH_YOUTH_SET";
    @NotNullValue
    public static final String MUSIC_CONTROL_APP_TARGET = "MUSIC_CONTROL_APP_TARGET";
    /**
     * The battery keys end in 10, 20 and 100. "BATTERY_POWER_IS_LESS_10" is a prefix of this
     * value, so "BATTERY_POWER_IS_LESS_100".startsWith("BATTERY_POWER_IS_LESS_10") is true; only
     * an exact equals separates the 10 and 100 entries.
     */
    @NotNullValue
    public static final String BATTERY_POWER_IS_LESS_100 = "BATTERY_POWER_IS_LESS_100";
    @NotNullValue
    public static final String AI_TRANSLATION_RIGHT_LANGUAGE = "AI_TRANSLATION_RIGHT_LANGUAGE";
    @NotNullValue
    public static final String BLOOD_PRESSURE_DIASTOLIC = "BLOOD_PRESSURE_DIASTOLIC";
    @NotNullValue
    public static final String CUR_BOUND_JL_DEVICE = "CUR_BOUND_JL_DEVICE";
    @NotNullValue
    public static final String AI_SPARK_CHAIN_AUTHORIZE = "AI_SPARK_CHAIN_AUTHORIZE";
    @NotNullValue
    public static final String WINDOW_FLOAT_STATUS = "WINDOW_FLOAT_STATUS";
    @NotNullValue
    public static final String TERA_BOX_CHECK_LIST_ID = "TERA_BOX_CHECK_LIST_ID";
    @NotNullValue
    public static final String COURSE_LIST_DATA = "COURSE_LIST_DATA";
    @NotNullValue
    public static final String IS_SKIP_SET_PHONE = "IS_SKIP_SET_PHONE";
    @NotNullValue
    public static final String SELECT_THEME = "SELECT_THEME";
    @NotNullValue
    public static final String MATCH_PRO1_SET = "MATCH_PRO1_SET";
    @NotNullValue
    public static final String USER_MEMBER_DATA_TIME = "USER_MEMBER_DATA_TIME";
    @NotNullValue
    public static final String WX_AUTH_KEY = "WX_AUTH_KEY";
    @NotNullValue
    public static final String WATCHFACE_TOTAL = "WATCHFACE_TOTAL";
    @NotNullValue
    public static final String TRANSFER_RECORD_FILE_TEXT = "TRANSFER_RECORD_FILE_TEXT";
    @NotNullValue
    public static final String WATCHFACE_TIME = "WATCHFACE_TIME";
    @NotNullValue
    public static final String HYKY_AUTH_STATE = "HYKY_AUTH_STATE";
    @NotNullValue
    public static final String CHECK_FIRMWARE_VERSION = "CHECK_FIRMWARE_VERSION";
    /**
     * The value is the 13-character text "notification_". The lower-case values of
     * NOTIFICATION_CALL, NOTIFICATION_MIRROR_PHONE and NOTIFICATION_SMS begin with it, so
     * startsWith(NOTIFICATION_PREFIX) is true for those three, and substring(13) on them yields
     * "call", "mirror_phone" and "sms". NOTIFICATION_BAR does not match, because its value is
     * upper-case.
     */
    @NotNullValue
    public static final String NOTIFICATION_PREFIX = "notification_";
    @NotNullValue
    public static final String TERA_BOX_SHARE_URL = "TERA_BOX_SHARE_URL";
    /**
     * Lower-case value; it does not overlap LAST_BIND_DEVICE_DATA, whose value is upper-case and
     * differently worded, so the two name separate entries.
     */
    @NotNullValue
    public static final String BIND_DEVICE_LIST = "bind_device_list";
    @NotNullValue
    public static final String SEVER_MUSIC_CHECK_LIST_ID = "SEVER_MUSIC_CHECK_LIST_ID";
    /**
     * Three keys share "LOCATION_FUNCTION_STATUS_" and end in START, GOING and END; each value is
     * a full, distinct string, so an exact match picks one state, while a prefix test on the
     * shared part matches all three.
     */
    @NotNullValue
    public static final String LOCATION_FUNCTION_STATUS_GOING = "LOCATION_FUNCTION_STATUS_GOING";
    @NotNullValue
    public static final String PHONE_SPORT_SHOW_DATA = "phone_sport_show_data";
    @NotNullValue
    public static final String SERVER_NAME = "SERVER_NAME";
    /**
     * This lower-case value ends with the value of FIRMWARE_UPGRADE_FAILED
     * ("firmware_upgrade_failed"), so an endsWith or contains test on that text matches both keys;
     * equals separates them.
     */
    @NotNullValue
    public static final String GPS_FIRMWARE_UPGRADE_FAILED = "gps_firmware_upgrade_failed";
    @NotNullValue
    public static final String SELECTED_COURSES = "SELECTED_COURSES";
    @NotNullValue
    public static final String SPORT_SETTING_VOICE_BROADCAST = "SPORT_SETTING_VOICE_BROADCAST";
    @NotNullValue
    public static final String HIDE_LIVE_RECORD_TIP_STATUS = "HIDE_LIVE_RECORD_TIP_STATUS";
    @NotNullValue
    public static final String FIRMWARE_UPGRADE_FAILED = "firmware_upgrade_failed";
    @NotNullValue
    public static final String IS_SUPPORT_AMAZON_COMMENT = "IS_SUPPORT_AMAZON_COMMENT";
    @NotNullValue
    public static final String SPORT_SCREEN_ALWAY_ON = "SPORT_SCREEN_ALWAY_ON";
    @NotNullValue
    public static final String CLASSIC_NOTE_POPUP = "CLASSIC_NOTE_POPUP";
    /**
     * Player-list keys come in several variants: HOME_PLAYERS and GUEST_PLAYERS plus team-sport
     * forms prefixed "RUGBY_" and "FIELD_HOCKEY_". Each value is a separate string, so the lists
     * never share an entry.
     */
    @NotNullValue
    public static final String RUGBY_HOME_PLAYERS = "RUGBY_HOME_PLAYERS";
    @NotNullValue
    public static final String WATCHFACE_LIST_BANNER = "WATCHFACE_LIST_BANNER";
    /**
     * Starts with NOTIFICATION_PREFIX; stripping those 13 characters leaves "call".
     */
    @NotNullValue
    public static final String NOTIFICATION_CALL = "notification_call";
    @NotNullValue
    public static final String IS_SUPPORT_AMAZON_COMMENT_TIME_OUT = "IS_SUPPORT_AMAZON_COMMENT_TIME_OUT";
    @NotNullValue
    public static final String UPLOADED_LOG_TIME = "UPLOADED_LOG_TIME";
    @NotNullValue
    public static final String SUPPORT_NETWORK_CHAT = "SUPPORT_NETWORK_CHAT";
    @NotNullValue
    public static final String SWITCH_SPORT_LAST_STYLE = "SWITCH_SPORT_LAST_STYLE";
    @NotNullValue
    public static final String IS_WHETHER_REMIND = "IS_WHETHER_REMIND";
    @NotNullValue
    public static final String DEVICE_LANGUAGE_PACKS_UPDATABLE = "DEVICE_LANGUAGE_PACKS_UPDATABLE";
    /**
     * This value ends with the whole value of RUGBY_GUEST_PLAYERS, so
     * "FIELD_HOCKEY_RUGBY_GUEST_PLAYERS".endsWith("RUGBY_GUEST_PLAYERS") is true; lookups that
     * match by suffix would confuse the two.
     */
    @NotNullValue
    public static final String FIELD_HOCKEY_RUGBY_GUEST_PLAYERS = "FIELD_HOCKEY_RUGBY_GUEST_PLAYERS";
    @NotNullValue
    public static final String SWITCH_LANGUAGE_CODE = "SWITCH_LANGUAGE_CODE";
    @NotNullValue
    public static final String SHOW_PURCHASE_TIP = "SHOW_PURCHASE_TIP";
    @NotNullValue
    public static final String ONLINE_DEVICE_LIST_OBJECT = "ONLINE_DEVICE_LIST_OBJECT";
    @NotNullValue
    public static final String WX_DEVICE_ID = "WX_DEVICE_ID";
    @NotNullValue
    public static final String MEETING_SUMMARY_TEMPLATES = "MEETING_SUMMARY_TEMPLATES";
    @NotNullValue
    public static final String GOOGLE_FIT_SYNC = "GOOGLE_FIT_SYNC";
    @NotNullValue
    public static final String TRANSLATE_CHECK_STATUS = "TRANSLATE_CHECK_STATUS";
    /**
     * Also a suffix of the GUEST_PLAYERS value's longer forms: every guest key ends in
     * "GUEST_PLAYERS", so only exact equality picks one list.
     */
    @NotNullValue
    public static final String RUGBY_GUEST_PLAYERS = "RUGBY_GUEST_PLAYERS";
    @NotNullValue
    public static final String FIELD_HOCKEY_HOME_PLAYERS = "FIELD_HOCKEY_HOME_PLAYERS";
    @NotNullValue
    public static final String ONLINE_DEVICE_WATCH_FACE_LIST = "ONLINE_DEVICE_WATCH_FACE_LIST";
    @NotNullValue
    public static final String IS_START_SEARCH = "IS_START_SEARCH";
    /**
     * Starts with NOTIFICATION_PREFIX; the remainder after the 13 prefix characters is
     * "mirror_phone", which itself contains an underscore, so splitting that remainder on '_'
     * would yield two parts rather than one.
     */
    @NotNullValue
    public static final String NOTIFICATION_MIRROR_PHONE = "notification_mirror_phone";
    @NotNullValue
    public static final String AGPS_SYNC_TIME = "AGPS_SYNC_TIME";
    @NotNullValue
    public static final String RECEIPT_CODE_LIST = "RECEIPT_CODE_LIST";
    @NotNullValue
    public static final String AUTO_SHUTDOWN_THRESHOLD_MINUTES = "AUTO_SHUTDOWN_THRESHOLD_MINUTES";
    @NotNullValue
    public static final String IS_SELECT_LOGIN = "IS_SELECT_LOGIN";
    @NotNullValue
    public static final String EVALUATION_POP_UP_TIME = "EVALUATION_POP_UP_TIME";
    @NotNullValue
    public static final String FIRST_SHOW_NOTIFICATION_BAR_CONTROL = "FIRST_SHOW_NOTIFICATION_BAR_CONTROL";
    @NotNullValue
    public static final String GAME_USER_IS_NEED_REFRESH = "GAME_USER_IS_NEED_REFRESH";
    @NotNullValue
    public static final String AIGC_JOBID = "AIGC_JOBID";
    @NotNullValue
    public static final String HEATH_REPORTS_AUTHORIZE = "HEATH_REPORTS_AUTHORIZE";
    @NotNullValue
    public static final String TERA_BOX_REFRESH_TOKEN_TIME = "TERA_BOX_REFRESH_TOKEN_TIME";
    @NotNullValue
    public static final String GUEST_PLAYERS = "GUEST_PLAYERS";
    @NotNullValue
    public static final String IS_LOGIN_QUERY_USER = "IS_LOGIN_QUERY_USER";
    @NotNullValue
    public static final String IS_FAMILY_HISTORY = "IS_FAMILY_HISTORY";
    @NotNullValue
    public static final String HIDE_SIMULTANEOUS_TIP_STATUS = "HIDE_SIMULTANEOUS_TIP_STATUS";
    @NotNullValue
    public static final String LOCATION_WHERE = "LOCATION_WHERE";
    @NotNullValue
    public static final String APP_LAST_LOCATION_INFO = "APP_LAST_LOCATION_INFO";
    @NotNullValue
    public static final String DEVELOPER_UPDATE_BLE_NAME = "DEVELOPER_UPDATE_BLE_NAME";
    @NotNullValue
    public static final String RAW_WEATHER_REALTIME = "RAW_WEATHER_REALTIME";
    @NotNullValue
    public static final String DIAL_SYNCHRONOUS_FAILURE_TIME = "DIAL_SYNCHRONOUS_FAILURE_TIME";
    @NotNullValue
    public static final String TERA_BOX_ACCESS_TOKEN = "TERA_BOX_ACCESS_TOKEN";
    @NotNullValue
    public static final String UPLOAD_ZEWA_FIT_FIRST_UPLOAD_DATE = "UPLOAD_ZEWA_FIT_FIRST_UPLOAD_DATE";
    @NotNullValue
    public static final String HOME_PLAYERS = "HOME_PLAYERS";
    /**
     * The shortest of the three battery keys; its value is a prefix of BATTERY_POWER_IS_LESS_100's
     * value but not of BATTERY_POWER_IS_LESS_20's, since the character after "LESS_" is '1' versus
     * '2'.
     */
    @NotNullValue
    public static final String BATTERY_POWER_IS_LESS_10 = "BATTERY_POWER_IS_LESS_10";
    @NotNullValue
    public static final String POWER_INTERVAL_TIME = "POWER_INTERVAL_TIME";
    @NotNullValue
    public static final String HEATH_REPORTS_MEASUREMENT_TIME = "HEATH_REPORTS_MEASUREMENT_TIME";
    @NotNullValue
    public static final String AIGC_STYLE = "AIGC_STYLE";
    @NotNullValue
    public static final String WEATHER_FORECAST_INTERVAL = "WEATHER_FORECAST_INTERVAL";
    @NotNullValue
    public static final String ONLY_SHOW_TRANSLATION_STATUS = "ONLY_SHOW_TRANSLATION_STATUS";
    @NotNullValue
    public static final String WATCHFACE_URL = "WATCHFACE_URL";
    /**
     * Differs from AI_COACH_PLAN_MOBILE_PHONE only by the trailing "_V2", so the two keys hold
     * separate values; startsWith(AI_COACH_PLAN_MOBILE_PHONE) is true for both.
     */
    @NotNullValue
    public static final String AI_COACH_PLAN_MOBILE_PHONE_V2 = "AI_COACH_PLAN_MOBILE_PHONE_V2";
    @NotNullValue
    public static final String DEVICE_POWER = "DEVICE_POWER";
    @NotNullValue
    public static final String AI_RECORD_HELP = "AI_RECORD_HELP";
    @NotNullValue
    public static final String CLASSIC_BLE_DEVICE = "CLASSIC_BLE_DEVICE";
    @NotNullValue
    public static final String LOCATION_FUNCTION_STATUS_START = "LOCATION_FUNCTION_STATUS_START";
    @NotNullValue
    public static final String AI_TRANSLATION_LEFT_LANGUAGE = "AI_TRANSLATION_LEFT_LANGUAGE";
    @NotNullValue
    public static final String AI_SUMMARY_TEMPLATE_POPUP_STATE = "AI_SUMMARY_TEMPLATE_POPUP_STATE";
    @NotNullValue
    public static final String USER_GAME_MEMBER_DATA_TIME = "USER_GAME_MEMBER_DATA_TIME";
    @NotNullValue
    public static final String CONNECTION_TIMEOUT_TIME = "CONNECTION_TIMEOUT_TIME";
    @NotNullValue
    public static final String LAST_CLICK_DEVICE_DATA = "LAST_CLICK_DEVICE_DATA";
    /**
     * One of the lower-case values, like BIND_DEVICE_LIST and PRIVACY_AGREE; the upper-case field
     * name is not the stored text.
     */
    @NotNullValue
    public static final String LAST_SMS_ID = "last_sms_id";
    /**
     * WATCHFACE_LIST_BANNER and WATCHFACE_LIST_V2 both begin with this value, so a prefix test on
     * "WATCHFACE_LIST" matches three keys; only equals picks this one.
     */
    @NotNullValue
    public static final String WATCHFACE_LIST = "WATCHFACE_LIST";
    @NotNullValue
    public static final String HIDE_CALL_TRANSLATION_STATUS = "HIDE_CALL_TRANSLATION_STATUS";
    @NotNullValue
    public static final String SPORT_PAGE_USER_TYPE = "SPORT_PAGE_USER_TYPE";
    @NotNullValue
    public static final String IS_ADMOB_PRIVACY_OPTIONS = "IS_ADMOB_PRIVACY_OPTIONS";
    @NotNullValue
    public static final String IS_LOGIN_USERINFO_ERROR = "IS_LOGIN_USERINFO_ERROR";
    @NotNullValue
    public static final String DEVELOPER_OTA_FILE = "DEVELOPER_OTA_FILE";
    @NotNullValue
    public static final String TIME_CHECK_BLE_DEVICE_VERSION = "TIME_CHECK_BLE_DEVICE_VERSION";
    @NotNullValue
    public static final String AI_VOICE_TEST_LOG = "AI_VOICE_TEST_LOG";
    @NotNullValue
    public static final String MEETING_SUMMARY_POPUP_TEMPLATES = "MEETING_SUMMARY_POPUP_TEMPLATES";
    @NotNullValue
    public static final String STATUS_CARD_ORDER = "STATUS_CARD_ORDER";
    @NotNullValue
    public static final String AI_COACH_PLAN_MOBILE_PHONE = "AI_COACH_PLAN_MOBILE_PHONE";
    @NotNullValue
    public static final String MAIN_STEP_TRANSVERSE = "MAIN_STEP_TRANSVERSE";
    @NotNullValue
    public static final String TEST_MODE_SELECT_PLATFORM = "TEST_MODE_SELECT_PLATFORM";
    @NotNullValue
    public static final String WA_SESSION = "WA_SESSION";
    @NotNullValue
    public static final String THIRD_PARTY_DEVICE = "THIRD_PARTY_DEVICE";
    @NotNullValue
    public static final String USER_FREE_MEMBER = "USER_FREE_MEMBER";
    @NotNullValue
    public static final String AI_VOICE_TIP_MEMBER = "AI_VOICE_TIP_MEMBER";
    @NotNullValue
    public static final String IS_OPEN_DEBUG_MODE = "IS_OPEN_DEBUG_MODE";
    @NotNullValue
    public static final String IS_SLEEP_FIX = "IS_SLEEP_FIX";
    @NotNullValue
    public static final String BATTERY_POWER_IS_LESS_20 = "BATTERY_POWER_IS_LESS_20";
    @NotNullValue
    public static final String DEVICE_DATA_AUTO_SYNC = "DEVICE_DATA_AUTO_SYNC";
    @NotNullValue
    public static final String HIDE_DIALOGUE_TIP_STATUS = "HIDE_DIALOGUE_TIP_STATUS";
    /**
     * Three keys share the literal text "HEATH_REPORTS_"; entries written under these exact
     * spellings are found only while the literals keep them letter for letter.
     */
    @NotNullValue
    public static final String HEATH_REPORTS_ITEM_AUTHORIZE_NUMBER = "HEATH_REPORTS_ITEM_AUTHORIZE_NUMBER";
    @NotNullValue
    public static final String CALL_NOTIFICATION_RECEIVE_TIME = "CALL_NOTIFICATION_RECEIVE_TIME";
    @NotNullValue
    public static final String WEATHER_SYNC_TIME = "WEATHER_SYNC_TIME";
    @NotNullValue
    public static final String IS_AI_LANGUAGE_FOLLOW_SYSTEM = "IS_AI_LANGUAGE_FOLLOW_SYSTEM";
    @NotNullValue
    public static final String ONLINE_DEVICE_LIST = "ONLINE_DEVICE_LIST";
    @NotNullValue
    public static final String NO_LOGIN_USER_INFO = "NO_LOGIN_USER_INFO";
    @NotNullValue
    public static final String OPENAI_KEY = "OPENAI_KEY";
    @NotNullValue
    public static final String LOCATION_LAST_POINT_SPORT_MODE = "LOCATION_LAST_POINT_SPORT_MODE";
    @NotNullValue
    public static final String WA_AUTH_TOKEN = "WA_AUTH_TOKEN";
    @NotNullValue
    public static final String RECOMMEND_SEARCH = "RECOMMEND_SEARCH";
    @NotNullValue
    public static final String IS_SHOW_ALLDAYSLEEP = "IS_SHOW_ALLDAYSLEEP";
    @NotNullValue
    public static final String IS_CALL_NOTIFICATION_RECEIVE = "IS_CALL_NOTIFICATION_RECEIVE";
    @NotNullValue
    public static final String SHOW_ORIGINAL_TEXT_STATUS = "SHOW_ORIGINAL_TEXT_STATUS";
    @NotNullValue
    public static final String OID_WE_CHAT_IS_REPLACED = "OID_WE_CHAT_IS_REPLACED";
    @NotNullValue
    public static final String DEVICE_DATA_SYNC_STATUS = "DEVICE_DATA_SYNC_STATUS";
    @NotNullValue
    public static final String API_BASE_URL = "API_BASE_URL";
    @NotNullValue
    public static final String MUSIC_CONTROL_APP_LIST = "MUSIC_CONTROL_APP_LIST";
    /**
     * LAUNCHER_CAN_DISPLAY_AD_TIME and LAUNCHER_CAN_DISPLAY_AD_NUMBER share everything up to the
     * last underscore, so they name two separate entries under a common prefix.
     */
    @NotNullValue
    public static final String LAUNCHER_CAN_DISPLAY_AD_TIME = "LAUNCHER_CAN_DISPLAY_AD_TIME";
    @NotNullValue
    public static final String WEATHER_REALTIME_INTERVAL = "WEATHER_REALTIME_INTERVAL";
    @NotNullValue
    public static final String IS_SKIP_SET_EMAIL_V2 = "IS_SKIP_SET_EMAIL_V2";
    @NotNullValue
    public static final String SPORT_DETAIL_SCROLL_BTN = "SPORT_DETAIL_SCROLL_BTN";
    /**
     * Upper-case, unlike the other notification keys, so
     * NOTIFICATION_BAR.startsWith(NOTIFICATION_PREFIX) is false: 'N' and 'n' differ in a
     * case-sensitive comparison.
     */
    @NotNullValue
    public static final String NOTIFICATION_BAR = "NOTIFICATION_BAR";
    /**
     * Starts with NOTIFICATION_PREFIX; substring(13) on "notification_sms" gives "sms".
     */
    @NotNullValue
    public static final String NOTIFICATION_SMS = "notification_sms";
    @NotNullValue
    public static final String SHOW_LOCATION_POPUP_FLAG = "SHOW_LOCATION_POPUP_FLAG";
    /**
     * Declared without a space before '=', which has no effect; the value still equals the field
     * name.
     */
    @NotNullValue
    public static final String LAUNCHER_CAN_DISPLAY_AD_NUMBER= "LAUNCHER_CAN_DISPLAY_AD_NUMBER";
    @NotNullValue
    public static final String PERMISSION_CHECK_POPUP = "PERMISSION_CHECK_POPUP";
    @NotNullValue
    public static final String WATCHFACE_CATEGORY = "WATCHFACE_CATEGORY";
    @NotNullValue
    public static final String AI_MODEL = "AI_MODEL";
    @NotNullValue
    public static final String USER_INTEGRAL_DETAILS = "USER_INTEGRAL_DETAILS";
    /**
     * The 16-character text "USER_ORDER_LIST_" ends in an underscore, so appending a suffix such
     * as "42" by concatenation gives "USER_ORDER_LIST_42"; an empty suffix leaves the bare prefix,
     * which then names one shared entry.
     */
    @NotNullValue
    public static final String USER_ORDER_LIST_PREFIX = "USER_ORDER_LIST_";
    @NotNullValue
    public static final String DATA_SYNC = "DATA_SYNC";
    @NotNullValue
    public static final String DEVELOPER_AUTO_UPDATE = "DEVELOPER_AUTO_UPDATE";
    @NotNullValue
    public static final String OID_OPENID_DATA = "OID_OPENID_DATA";
    @NotNullValue
    public static final String TEST_MODE_OTA_DEVICE_ADDRESS = "TEST_MODE_OTA_DEVICE_ADDRESS";
    @NotNullValue
    public static final String IS_UPLOAD_ZEWA_FIT = "IS_UPLOAD_ZEWA_FIT";
    @NotNullValue
    public static final String IS_NEED_EARPHONE_COMMAND = "IS_NEED_EARPHONE_COMMAND";
    @NotNullValue
    public static final String IS_SUPPORT_AMAZON_COMMENT_TIME = "IS_SUPPORT_AMAZON_COMMENT_TIME";
    /**
     * Differs from WATCHFACE_LIST only by "_V2"; since equals treats them as different strings,
     * the two lists are stored and read independently.
     */
    @NotNullValue
    public static final String WATCHFACE_LIST_V2 = "WATCHFACE_LIST_V2";
    @NotNullValue
    public static final String HIDE_BINAURAL_TIP_STATUS = "HIDE_BINAURAL_TIP_STATUS";
    /**
     * Completes the MATCH_*_SET trio begun with MATCH_YOUTH_SET and MATCH_PRO1_SET; "PRO1" and
     * "PRO2" differ in one character, so a single wrong digit in a literal would silently swap
     * entries.
     */
    @NotNullValue
    public static final String MATCH_PRO2_SET = "MATCH_PRO2_SET";
    @NotNullValue
    public static final String UPLOAD_ZEWA_FIT_LIST = "UPLOAD_ZEWA_FIT_LIST";
    /**
     * Separate from IS_AI_LANGUAGE_FOLLOW_SYSTEM and AI_TRANSLATION_LEFT_LANGUAGE; none of these
     * values contains another, so no prefix or suffix test links them.
     */
    @NotNullValue
    public static final String AI_LANGUAGE_SET = "AI_LANGUAGE_SET";
}
