package com.ali.zw.biz.common;

import com.eldero.android.zhejiang.activity.BuildConfig;

/**
 * Endpoint URLs of the Volley requests (VolleyRequestUtil), each a service base of BuildConfig plus
 * its path. The bases are read once, when this class loads; NetworkUtil.transformUrl maps them to
 * the routed bases afterwards. The result codes travel with each request, not here.
 */
public interface ApiConstant {

    String ADD_APPLICATION_URL = BuildConfig.BASE_URL + "app_api/addHotExhibitionService";
    String ADD_BROWSE_VOLUME = BuildConfig.BASE_URL + "app_api/addSpecialPageView";
    String CHECK_SIGN_URL = BuildConfig.BASE_CITY_LOCATION_URL + "app_api/home/checkIfSign";
    String CHECK_VER_CODE_URL = BuildConfig.BASE_USER_URL + "app_api/user/doCheckVerificationCode";
    String CMS_TODAY_CONCERN_DETAIL_URL = BuildConfig.BASE_USER_URL + "app_api/user/getInfoList";
    String COMPLAINT_RECORD_URL = BuildConfig.BASE_CITY_LOCATION_URL + "app_api/personalMsg/complainList";
    String CONLLECTION_NEWS_URL = BuildConfig.BASE_USER_URL + "app_api/favorites/insert";
    String CONSULTATION_RECORD_URL = BuildConfig.BASE_CITY_LOCATION_URL + "app_api/personalMsg/queryList";
    String DELETE_APPLICATION_URL = BuildConfig.BASE_URL + "app_api/deleteHotExhibitionService";
    String DELETE_CONLLECTION_NEWS_URL = BuildConfig.BASE_USER_URL + "app_api/favorites/delete";
    String DELETE_WEB_COLLECTION_NEWS_URL = BuildConfig.BASE_USER_URL + "app_api/favorites/delete";
    String DO_CREATE_USER_URL = BuildConfig.BASE_USER_URL + "app_api/user/doCreateUser";
    String DO_USER_NAME_VERIFY_URL = BuildConfig.BASE_USER_URL + "app_api/user/doUserNameVerify";
    String FEEDBACK_URL = BuildConfig.BASE_CITY_LOCATION_URL + "app_api/feedback/addFeedback";
    String GET_CONLLECTION_NEWS_LIST_URL = BuildConfig.BASE_USER_URL + "app_api/favorites/select";
    String GET_VER_CODE_URL = BuildConfig.BASE_USER_URL + "app_api/user/doGetVerificationCode";
    String GET_WEBID_URL = BuildConfig.BASE_CITY_LOCATION_URL + "city/getDistrictInfo";
    String HOT_BOOTH_ARRAY_INFO_URL = BuildConfig.BASE_URL + "app_api/selectServiceInfoByIdArr";
    String IS_LOCKED_URL = BuildConfig.BASE_SEARCH_URL + "api/v1/appSearch/lockedRegion";
    String LEGAL_FACE_INIT_V3_URL = BuildConfig.BASE_USER_URL + "app_api/v3/legal/faceInit";
    String LEGAL_FACE_RESULT_V3_URL = BuildConfig.BASE_USER_URL + "app_api/v3/legal/faceResult";
    String LEGAL_GET_USER_INFO_V3_URL = BuildConfig.BASE_USER_URL + "app_api/v3/legal/userInfo";
    String LEGAL_LOGIN_PREPARE_V3_URL = BuildConfig.BASE_USER_URL + "app_api/v3/legal/loginPrepare";
    String LEGAL_LOGIN_V3_URL = BuildConfig.BASE_USER_URL + "app_api/v3/legal/login";
    String LEGAL_REGISTER_INFO_URL = BuildConfig.BASE_USER_URL + "app_api/user/doFrInfoVerify";
    String LEGAL_REGISTER_INFO_V3_URL = BuildConfig.BASE_USER_URL + "app_api/v3/legal/register";
    String LEGAL_SEND_CODE_V3_URL = BuildConfig.BASE_USER_URL + "app_api/v3/legal/sendCode";
    String LOCATION_URL = BuildConfig.BASE_CITY_LOCATION_URL + "city/listChildren";
    String LOGIN_POINT_URL = BuildConfig.BASE_CITY_LOCATION_URL + "app_api/home/addEntrySign";
    String MAY_LIKE_BOOTH_URL = BuildConfig.BASE_URL + "app_api/selectService";
    String OFFICE_RECORD_URL = BuildConfig.BASE_CITY_LOCATION_URL + "app_api/personalMsg/apasList";
    String PARTITION_URL = BuildConfig.BASE_CITY_LOCATION_URL + "app_api/refinedDistrict/getRefineDistrictInfo";
    String PAY_RECORD_URL = BuildConfig.BASE_USER_URL + "app_api/personalMsg/pageCertificate";
    String POINT_URL = BuildConfig.BASE_CITY_LOCATION_URL + "pointRecord/addPointAPP";
    String READ_SHARE_URL = BuildConfig.BASE_USER_URL + "app_api/favorites/addPointForReadAndShare";
    String RECOMMEND_BOOTH_URL = BuildConfig.BASE_URL + "app_api/selectService";
    String SEARCH_APPLICATION_DETAIL_URL = BuildConfig.BASE_SEARCH_URL + "api/v2/appSearch/search";
    String SEARCH_APPLICATION_URL = BuildConfig.BASE_SEARCH_URL + "api/v2/appSearch/search";
    String SEARCH_GUIDE_NAME_URL = BuildConfig.BASE_CITY_LOCATION_URL + "app_api/refinedDistrict/getRefineDistrictInfoByUniqueCodeList";
    String SEARCH_GUIDE_URL = BuildConfig.BASE_SEARCH_URL + "api/v2/appSearch/statistics";
    String SEARCH_HOT_WORDS_URL = BuildConfig.BASE_SEARCH_URL + "api/v1/appSearch/hotwords";
    String SELECT_SERVICE_ORDER_STATUS_URL = BuildConfig.BASE_URL + "app_api/selectServiceOrderStatus";
    String SEND_HEAD_URL = BuildConfig.BASE_USER_URL + "img/add";
    String SERVICE_TILED_LIST_URL = BuildConfig.BASE_URL + "app_api/selectServiceByPage";
    String SPECIAL_EX_CONTENT_URL = BuildConfig.BASE_URL + "app_api/selectPageExhibition";
    String SPECIAL_SERVICE_LIST_URL = BuildConfig.BASE_URL + "app_api/selectSpecial";
    String SUBSCRIBE_URL = BuildConfig.BASE_URL + "app_api/updateSubscribe";
    String SYSTEM_MESSAGE_DETAULI_LIST_URL = BuildConfig.BASE_SYSTEM_MESSAGE_URL + "app_api/home/messageList";
    String SYSTEM_MESSAGE_LIST_URL = BuildConfig.BASE_SYSTEM_MESSAGE_URL + "app_api/home/message";
    String UNREAD_MESSAGE_COUNT_URL = BuildConfig.BASE_SYSTEM_MESSAGE_URL + "app_api/home/unReadMessageNum";
    String UPDATE_BADGE_BY_UUID_URL = BuildConfig.BASE_USER_URL + "app_api/user/updateBadgeByUuid";
    String UPDATE_UNREAD_MESSAGE_URL = BuildConfig.BASE_SYSTEM_MESSAGE_URL + "app_api/home/readMessage";
    String UPLOAD_DEVICE_ID_URL = BuildConfig.BASE_USER_URL + "app_api/user/setBothUserDeviceidMaping";
    String UPLOAD_DEVICE_INFO_V2 = BuildConfig.BASE_USER_URL + "app_api/user/uploadDeviceInfoV2";
    String UPLOAD_SEARCH_WORDS_URL = BuildConfig.BASE_SEARCH_URL + "api/v1/appSearch/hotwords";
    String ZWFW_EXHIBITION_URL = BuildConfig.BASE_URL + "app_api/selectService";
}
