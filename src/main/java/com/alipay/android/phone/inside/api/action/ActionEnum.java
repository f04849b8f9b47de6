/*
 * Enumerates the operations a model can request, each paired with a fixed string name that is
 * stored in a field and returned by its getter. Model operations return one of these constants to
 * identify their action.
 */
package com.alipay.android.phone.inside.api.action;

public enum ActionEnum {
    /**
     * Each constant gets its name from the literal in its own constructor call, so a new constant
     * needs its own string. SCAN_CODE and SCAN_CODE_V2 carry different names.
     */
    AUTH("auth"), LOGIN_OUT("loginOut"), SWITCH_USER("switchUser"), ONLINE_PAY("onlinePay"), PRE_CHECK(
        "preCheck"), PUSH("push"), SCAN_CODE("scanCode"), SCAN_CODE_V2("scanCodeV2"), QUERY_PAY_RESULT(
        "queryPayResult"), GENERATE_CODE("generateCode"), OFFLINE_RENDER("offlineRender"), CHECK_ALIPAY_STATUS(
        "checkAlipayStatus"), JUMP_ALIPAY_SCHEME("jumpAlipayScheme"), ACCOUNT_MANAGER_ACTION(
        "accountManagerAction"), CHANGE_CODE_AUTH_ACTION("changeCodeAuthAction"), BUS_AUTH_ACTION(
        "busAuthAction"), BUS_GEN_ACTION("busGenAction"), BUS_CARD_LIST_ACTION("busCardListAction"), BUS_ALL_CARD_LIST_ACTION(
        "busAllCardListAction"), BUS_CITIES_ACTION("busCitiesAction"), BUS_UNAUTH_ACTION(
        "busUnauthAction"), BUS_RECEIVE_CARD_ACTION("busReceiveCardAction"), JIEBEI_START_ACTION(
        "jiebeiStartAction"), SHARE_TOKEN("shareToken"), JUMP_TOKEN("jumpToken"), JUMP_ALIPAY_FUNC(
        "jumpAlipayFunc");

    private ActionEnum(String actionName) {
        this.actionName = actionName;
    }

    private String actionName;

    public String getActionName() {
        return actionName;
    }
}
