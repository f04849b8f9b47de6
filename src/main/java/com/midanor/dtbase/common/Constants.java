package com.midanor.dtbase.common;

/**
 * Report codes of the home page's section taps (DataApiUtil): one a kind of tap.
 */
public interface Constants {
    int EXHIBITION_SERVICE_MENU_REQUEST_CODE = 1001;
    int EXHIBITION_H4WITHMORE_ITEM_REQUEST_CODE = 1002;
    int EXHIBITION_H8WITHMORE_ITEM_REQUEST_CODE = 1003;
    int EXHIBITION_V1_ALI_REOPRT_CODE = 1004;
    int EXHIBITION_H4PLUS_ITEM_ALI_REOPRT_CODE = 1005;
}
