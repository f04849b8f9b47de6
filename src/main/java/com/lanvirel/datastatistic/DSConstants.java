/*
 * Holds the string names shared across the statistics package: SQLite table and column names that
 * DSDbOpenHelper joins into its create and drop statements, the schema version it passes to
 * SQLiteOpenHelper, and further key names, upload endpoints and request key strings. Many
 * constants in different groups hold the same string, so changing one constant alters only the
 * tables or keys built from that constant, not its look-alikes. Each event, search and page table
 * has a Copy table whose column constants repeat the original's strings, which gives each pair an
 * identical column layout.
 */
package com.lanvirel.datastatistic;

/**
 * Package-private, so only code in this package can read these names; every field is static final,
 * so no instance is ever needed.
 */
class DSConstants {

    /**
     * Plain HTTP endpoint, unlike the HTTPS upload addresses further down.
     */
    public static final String URL_IP = "http://ipof.in/txt";
    /**
     * Same strings as APP_CONSTANTS_GPS/IP and GPS_UPLOAD/IP_UPLOAD, so a map keyed by one of them
     * also answers lookups by the others.
     */
    public static final String GPS="gps";
    public static final String IP="ip";

    /**
     * Column names of the AppConstants table. DSDbOpenHelper also adds login_name,
     * mobile_operator, network_model, gps and sub_app_id from this group to the page, event,
     * search and special tables, so each row there carries a copy of that context.
     */
    public static final String APP_CONSTANTS_CHANNEL_ID = "channel_id";
    public static final String APP_CONSTANTS_DEVICE_ID = "device_id";
    public static final String APP_CONSTANTS_GPS = "gps";
    public static final String APP_CONSTANTS_ID = "id";
    public static final String APP_CONSTANTS_IP = "ip";
    public static final String APP_CONSTANTS_LOGIN_NAME = "login_name";
    public static final String APP_CONSTANTS_MOBILE_DEVICE = "mobile_device";
    public static final String APP_CONSTANTS_MOBILE_OPERATOR = "mobile_operator";
    public static final String APP_CONSTANTS_MOBILE_Resolution = "mobile_resolution";
    public static final String APP_CONSTANTS_MOBILE_SYSTEM = "mobile_system";
    public static final String APP_CONSTANTS_NETWORK_MODEL = "network_model";
    public static final String APP_CONSTANTS_VERSION = "version";
    public static final String APP_CONSTANTS_SUB_APP_ID = "sub_app_id";

    /**
     * Columns of OnEvent; task_id also appears in OnEventAttribute, which gives the two tables a
     * value they can be matched on.
     */
    public static final String ON_EVENT_ID = "id";
    public static final String ON_EVENT_EVENT_ID = "event_id";
    public static final String ON_EVENT_TASK_ID = "task_id";
    public static final String ON_EVENT_TIME = "event_time";
    public static final String ON_EVENT_EVENT_CATEGORY = "event_category";
    public static final String ON_EVENT_CLICK_TYPE = "click_type";

    /**
     * Columns of OnEventAttribute, a key/value table whose schema has none of the shared context
     * columns.
     */
    public static final String ON_EVENT_ATTRIBUTE_ID = "id";
    public static final String ON_EVENT_ATTRIBUTE_TASK_ID = "task_id";
    public static final String ON_EVENT_ATTRIBUTE_TIME = "event_time";
    public static final String ON_EVENT_ATTRIBUTE_KEY = "attribute_key";
    public static final String ON_EVENT_ATTRIBUTE_VALUE = "attribute_value";

    /**
     * Columns of OnSearch, mirrored field for field by DSOnSearchBean, where id is an int and
     * every other field a String.
     */
    public static final String ON_SEARCH_ID = "id";
    public static final String ON_SEARCH_WORD = "search_word";
    public static final String ON_SEARCH_TIME = "search_time";
    public static final String ON_SEARCH_IS_ARTICLE = "is_article";
    public static final String ON_SEARCH_CATEGORY = "search_category";

    /**
     * Columns of OnEventSpecial: the OnEvent set without task_id.
     */
    public static final String ON_EVENT_SPECIAL_ID = "id";
    public static final String ON_EVENT_SPECIAL_EVENT_ID = "event_id";
    public static final String ON_EVENT_SPECIAL_TIME = "event_time";
    public static final String ON_EVENT_SPECIAL_EVENT_CATEGORY = "event_category";
    public static final String ON_EVENT_SPECIAL_CLICK_TYPE = "click_type";

    /**
     * Page-path names; page_name, start_time and end_time equal the STATISTIC_PAGE_PATH values
     * that DSDbOpenHelper uses as columns.
     */
    public static final String PAGE_PATH_PAGE_NAME = "page_name";
    public static final String PAGE_PATH_PAGE_LOGIN_NAME = "page_login_name";
    public static final String PAGE_PATH_START_TIME = "start_time";
    public static final String PAGE_PATH_END_TIME = "end_time";

    /**
     * Page-time names; the page-name key is activity_name, the same string as
     * STATISTIC_PAGE_TIME_PAGE_NAME, so page-time rows name their page under a different column
     * than page-path rows do.
     */
    public static final String PAGE_TIME_PAGE_NAME = "activity_name";
    public static final String PAGE_TIME_PAGE_LOGIN_NAME = "activity_login_name";
    public static final String PAGE_TIME_START_TIME = "start_time";
    public static final String PAGE_TIME_END_TIME = "end_time";
    public static final String PAGE_TIME_SESSION_TIME = "session_time";

    /**
     * Camel-case key names, distinct from the snake_case column names even where they describe the
     * same value, for example deviceId against device_id.
     */
    public static final String LOGIN_NAME = "loginName";
    public static final String VALUE_UPLOAD = "value";
    public static final String KEY_UPLOAD = "key";

    public static final String VERSION_NAME = "versionName";
    public static final String MOBILE_DEVICE = "mobileDevice";
    public static final String MOBILE_SYSTEM = "mobileSystem";
    public static final String MOBILE_RESOLUTION = "mobileResolution";
    public static final String MOBILE_OPERATOR = "mobileOperator";
    public static final String NETWORK_MODEL = "networkModel";
    public static final String DEVICE_ID = "deviceId";
    public static final String CHANNEL_ID = "channelId";
    public static final String SUB_APP_ID = "subAppId";

    /**
     * Snake_case names under the _UPLOAD suffix; several equal column names (gps, ip,
     * network_model, device_id), while operator, resolution and channel are shorter than the
     * matching columns mobile_operator, mobile_resolution and channel_id.
     */
    public static final String OPERATOR_UPLOAD = "operator";
    public static final String MOBILE_VERSION_UPLOAD = "mobile_version";
    public static final String RESOLUTION_UPLOAD = "resolution";
    public static final String GPS_UPLOAD = "gps";
    public static final String IP_UPLOAD = "ip";
    public static final String APP_ID_UPLOAD = "appID";
    /**
     * Capitalised differently from APP_ID_UPLOAD; string keys match case-sensitively, so the exact
     * spelling matters.
     */
    public static final String Sub_APP_ID_UPLOAD = "SubAppID";
    public static final String SKIP_UPLOAD = "skip";
    public static final String NETWORK_MODEL_UPLOAD = "network_model";
    public static final String TASKID_UPLOAD = "taskid";
    public static final String APP_VERSION_UPLOAD = "app_version";
    public static final String DEVICE_ID_UPLOAD = "device_id";
    public static final String MOBILE_MODEL_UPLOAD = "mobile_model";
    public static final String CHANNEL_UPLOAD = "channel";

    public static final String APP_ID = "appId";

    /**
     * Column names DSDbOpenHelper uses for StatisticPageTime; both page tables get a session_time
     * column.
     */
    public static final String STATISTIC_PAGE_TIME_PAGE_ID = "id";
    public static final String STATISTIC_PAGE_TIME_PAGE_NAME = "activity_name";
    public static final String STATISTIC_PAGE_TIME_START_TIME = "start_time";
    public static final String STATISTIC_PAGE_TIME_END_TIME = "end_time";
    public static final String STATISTIC_PAGE_TIME_SESSION_TIME = "session_time";

    public static final String STATISTIC_PAGE_PATH_PAGE_ID = "id";
    public static final String STATISTIC_PAGE_PATH_PAGE_NAME = "page_name";
    public static final String STATISTIC_PAGE_PATH_START_TIME = "start_time";
    public static final String STATISTIC_PAGE_PATH_END_TIME = "end_time";
    public static final String STATISTIC_PAGE_PATH_SESSION_TIME = "session_time";

    /**
     * The _COPY groups repeat their originals' strings one for one; keep each pair equal, or a
     * Copy table's columns stop matching the original's.
     */
    public static final String ON_EVENT_ATTRIBUTE_ID_COPY = "id";
    public static final String ON_EVENT_ATTRIBUTE_TASK_ID_COPY = "task_id";
    public static final String ON_EVENT_ATTRIBUTE_TIME_COPY = "event_time";
    public static final String ON_EVENT_ATTRIBUTE_KEY_COPY = "attribute_key";
    public static final String ON_EVENT_ATTRIBUTE_VALUE_COPY = "attribute_value";

    public static final String ON_EVENT_ID_COPY = "id";
    public static final String ON_EVENT_EVENT_ID_COPY = "event_id";
    public static final String ON_EVENT_TASK_ID_COPY = "task_id";
    public static final String ON_EVENT_TIME_COPY = "event_time";
    public static final String ON_EVENT_EVENT_CATEGORY_COPY = "event_category";
    public static final String ON_EVENT_CLICK_TYPE_COPY = "click_type";

    public static final String ON_EVENT_SPECIAL_ID_COPY = "id";
    public static final String ON_EVENT_SPECIAL_EVENT_ID_COPY = "event_id";
    public static final String ON_EVENT_SPECIAL_TIME_COPY = "event_time";
    public static final String ON_EVENT_SPECIAL_EVENT_CATEGORY_COPY = "event_category";
    public static final String ON_EVENT_SPECIAL_CLICK_TYPE_COPY = "click_type";

    public static final String STATISTIC_PAGE_PATH_PAGE_ID_COPY = "id";
    public static final String STATISTIC_PAGE_PATH_PAGE_NAME_COPY = "page_name";
    public static final String STATISTIC_PAGE_PATH_START_TIME_COPY = "start_time";
    public static final String STATISTIC_PAGE_PATH_END_TIME_COPY = "end_time";
    public static final String STATISTIC_PAGE_PATH_SESSION_TIME_COPY = "session_time";

    public static final String STATISTIC_PAGE_TIME_PAGE_ID_COPY = "id";
    public static final String STATISTIC_PAGE_TIME_PAGE_NAME_COPY = "activity_name";
    public static final String STATISTIC_PAGE_TIME_START_TIME_COPY = "start_time";
    public static final String STATISTIC_PAGE_TIME_END_TIME_COPY = "end_time";
    public static final String STATISTIC_PAGE_TIME_SESSION_TIME_COPY = "session_time";

    public static final String ON_SEARCH_ID_COPY = "id";
    public static final String ON_SEARCH_WORD_COPY = "search_word";
    public static final String ON_SEARCH_TIME_COPY = "search_time";
    public static final String ON_SEARCH_IS_ARTICLE_COPY = "is_article";
    public static final String ON_SEARCH_CATEGORY_COPY = "search_category";

    /**
     * Original table names; DSDbOpenHelper creates and drops exactly these seven plus the six Copy
     * tables below.
     */
    public static final String TABLE_APP_CONSTANTS = "AppConstants";
    public static final String TABLE_STATISTIC_PAGE_TIME = "StatisticPageTime";
    public static final String TABLE_STATISTIC_PAGE_PATH = "StatisticPagePath";
    public static final String TABLE_ON_EVENT = "OnEvent";
    public static final String TABLE_ON_EVENT_ATTRIBUTE = "OnEventAttribute";
    public static final String TABLE_ON_EVENT_SPECIAL = "OnEventSpecial";
    public static final String TABLE_ON_SEARCH = "OnSearch";

    /**
     * There is no Copy table for AppConstants.
     */
    public static final String TABLE_ON_EVENT_ATTRIBUTE_COPY = "OnEventAttributeCopy";
    public static final String TABLE_ON_EVENT_COPY = "OnEventCopy";
    public static final String TABLE_ON_EVENT_SPECIAL_COPY = "OnEventSpecialCopy";
    public static final String TABLE_STATISTIC_PAGE_PATH_COPY = "StatisticPagePathCopy";
    public static final String TABLE_STATISTIC_PAGE_TIME_COPY = "StatisticPageTimeCopy";
    public static final String TABLE_ON_SEARCH_COPY = "OnSearchCopy";


    /**
     * Passed to SQLiteOpenHelper by DSDbOpenHelper's one-argument constructor; raising it, for
     * example from 6 to 7, makes onUpgrade drop and recreate all thirteen tables, which discards
     * every stored row.
     */
    public static final int DATABASE_VERSION = 6;

    /**
     * Six HTTPS upload endpoints, matching by name the six record tables other than AppConstants.
     */
    public static final String URL_UPLOAD_PAGE_TIME = "https://stats.example/report/act/ClickTime_insert_usetime_savelog_sm";
    public static final String URL_UPLOAD_PAGE_PATH = "https://stats.example/report/act/ClickTime_insert_pagepath_savelog_sm";
    public static final String URL_UPLOAD_ON_EVENT_ATTRIBUTE = "https://stats.example/report/act/ClickTime_insert_clickmap_maps_savelog_sm";
    public static final String URL_UPLOAD_ON_EVENT = "https://stats.example/report/act/ClickTime_insert_clickmap_savelog_sm";
    public static final String URL_UPLOAD_SEARCH_WORD = "https://stats.example/report/act/ClickTime_insert_article_keyword_savelog_sm";
    public static final String URL_UPLOAD_ON_EVENT_SPECIAL = "https://stats.example/report/act/ClickTime_insert_SubscribeCollection_savelog_sm";

    /**
     * Every upload uses the same request key string; they are separate constants, so one upload's
     * key can change without touching the others.
     */
    public static final String UPLOAD_PAGE_TIME_KEY = "clickStatistics";
    public static final String UPLOAD_PAGE_PATH_KEY = "clickStatistics";
    public static final String UPLOAD_ON_EVENT_ATTRIBUTE_KEY = "clickStatistics";
    public static final String UPLOAD_ON_EVENT_KEY = "clickStatistics";
    public static final String UPLOAD_SEARCH_WORD_KEY = "clickStatistics";
    public static final String UPLOAD_ON_EVENT_SPECIAl = "clickStatistics";

    /**
     * Field names for upload payloads; note event_type here against the click_type column, and
     * sessiontime without an underscore against session_time.
     */
    public static final String EVENT_CATEGORY_UPLOAD = "event_category";
    public static final String EVENT_CLICK_TYPE_UPLOAD = "event_type";
    public static final String START_TIME_UPLOAD = "start_time";
    public static final String END_TIME_UPLOAD = "end_time";
    public static final String DURATION_UPLOAD = "duration";
    public static final String NEW_VERSION_UPLOAD = "newVersion";
    public static final String SESSION_TIME_UPLOAD = "sessiontime";
    public static final String EVENT_ID_UPLOAD = "event_id";
    public static final String ARTICLE_KEYWORD_UPLOAD = "article_keyword";
    public static final String CREATE_TIME_UPLOAD = "create_time";
    public static final String LOGIN_NAME_UPLOAD = "login_name";
    public static final String EVENT_NAME_UPLOAD = "event_name";

    /**
     * Three names with an XML suffix, each different from every table name above.
     */
    public static final String DS_CONSTANTS_XML="dsConstants";
    public static final String DS_PAGE_TIME_XML="dsPageTime";
    public static final String DS_PAGE_PATH_XML="dsPagePath";
}
