/*
 * Defines the literal string keys and values of a protocol document, plus integer codes for
 * component status and card-group edges. It holds only static constants, with no state and no call
 * order to follow.
 */
package com.alibaba.android.tesseract.sdk.datamodel.imp;

public class ProtocolConst {
    /**
     * Each key constant's value is the exact field name it matches, so changing a value changes
     * which field is matched, while renaming the constant does not.
     */
    public static final String KEY_SIGNATURE = "signature";
    public static final String KEY_STRUCTURE = "structure";
    public static final String KEY_PROTOCOL_VERSION = "protocolVersion";
    public static final String KEY_OPERATOR = "operator";
    public static final String KEY_OPERATOR_EVENT = "operatorEvent";
    public static final String KEY_OPERATOR_TIME = "operatorTime";
    public static final String KEY_SUB_OPERATOR = "subOperator";
    public static final String KEY_ROOT = "root";
    public static final String KEY_EXTEND_BLOCK = "extendBlock";
    public static final String KEY_CONTAINER = "container";
    public static final String KEY_BIZNAME = "bizName";
    public static final String KEY_HIERARCHY = "hierarchy";
    public static final String KEY_NEXT_RENDER_ROOT = "nextRenderRoot";
    public static final String KEY_COMMON = "common";
    public static final String KEY_CSS = "css";
    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_FEATURES = "features";
    public static final String KEY_POSITION = "position";
    public static final String KEY_CONTAINER_TYPE = "containerType";
    public static final String KEY_CORNER_TYPE = "cornerType";
    public static final String KEY_HIDDEN = "hidden";
    public static final String KEY_RELOAD = "reload";
    public static final String KEY_DATA = "data";
    public static final String KEY_REQUEST = "request";
    public static final String KEY_ENDPOINT = "endpoint";
    public static final String KEY_QUERYPARAMS = "queryParams";
    public static final String KEY_VALIDATEPARAMS = "validateParams";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_SUBMITPARAMS = "submitParams";
    public static final String KEY_LINKAGE = "linkage";
    public static final String KEY_GLOBAL = "global";
    public static final String KEY_INPUT = "input";
    public static final String KEY_COMPRESS = "compress";
    public static final String KEY_EVENTS = "events";
    public static final String KEY_TAG = "tag";
    public static final String KEY_SUBMIT = "submit";
    public static final String KEY_FIELDS = "fields";
    public static final String KEY_CARDGROUP = "cardGroup";

    /**
     * This key stands apart from the block above it.
     */
    public static final String KEY_HAS_MORE = "hasMore";

    /**
     * From here on, the constants are field values to compare against, not field names.
     */
    public static final String VAL_NATIVE = "native";
    public static final String VAL_UNKNOWN = "unknown";
    /**
     * These four strings are the values of the position field.
     */
    public static final String VAL_POSITION_STICKY_BOTTOM = "stickyBottom";
    public static final String VAL_POSITION_HEADER = "header";
    public static final String VAL_POSITION_FOOTER = "footer";
    public static final String VAL_POSITION_STICKY_TOP = "stickyTop";
    /**
     * These are corner-type values, and "both" is a separate string of its own rather than a
     * combination of "top" and "bottom".
     */
    public static final String VAL_CORNER_TYPE_TOP = "top";
    public static final String VAL_CORNER_TYPE_BOTTOM = "bottom";
    public static final String VAL_CORNER_TYPE_BOTH = "both";


    /**
     * Status codes run from 0 to 2, from hidden through disabled to normal.
     */
    public static final int KEY_COMPONENT_STATUS_HIDDEN = 0;
    public static final int KEY_COMPONENT_STATUS_DISABLE = 1;
    public static final int KEY_COMPONENT_STATUS_NORMAL = 2;

    /**
     * The card-group codes act as bit flags: BOTH is TOP | BOTTOM, 1 | 16 = 17, so a test like (x
     * & KEY_CARD_GROUP_TOP) != 0 holds for both TOP and BOTH.
     */
    public static final int KEY_CARD_GROUP_BOTTOM = 16;
    public static final int KEY_CARD_GROUP_TOP = 1;
    public static final int KEY_CARD_GROUP_BOTH = 17;

    /**
     * Instances carry no state, since every member is static.
     */
    public ProtocolConst() {
    }
}
