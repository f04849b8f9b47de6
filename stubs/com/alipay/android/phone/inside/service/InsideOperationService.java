// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.service.InsideOperationService):
// runs an action through the Alipay wallet. No wallet service is reachable in this build, so every
// action answers with its "_8000" code (service unavailable) and no result. As in the SDK, an
// action may not be started on the main thread.
package com.alipay.android.phone.inside.service;

import android.content.Context;
import android.os.Looper;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;

public class InsideOperationService {
    private static final InsideOperationService INSTANCE = new InsideOperationService();

    public static InsideOperationService getInstance() {
        return INSTANCE;
    }

    public <T extends ResultCode> OperationResult<T> startAction(Context context, BaseModel<T> model) throws RunInMainThreadException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RunInMainThreadException();
        }
        IBizOperation<T> operation = model.getOperaion();
        String code = codePrefix(operation.getAction()) + "_8000";
        return new OperationResult<>(operation.parseResultCode(context == null ? null : context.getPackageName(), code), null);
    }

    private static String codePrefix(ActionEnum action) {
        switch (action) {
            case BUS_GEN_ACTION:
                return "bus_gen_code";
            case BUS_CARD_LIST_ACTION:
                return "bus_cardlist";
            case BUS_ALL_CARD_LIST_ACTION:
                return "bus_all_cardlist";
            case BUS_CITIES_ACTION:
                return "bus_cities";
            case BUS_RECEIVE_CARD_ACTION:
                return "bus_receivecard";
            case BUS_UNAUTH_ACTION:
                return "bus_unauth";
            case BUS_AUTH_ACTION:
                return "bus_auth";
            default:
                return action.getActionName();
        }
    }

    public static class RunInMainThreadException extends Exception {
        public RunInMainThreadException() {
            super("startAction must not run on the main thread");
        }
    }
}
