package com.alibaba.gov.android.messagecenter.personalmsg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.messagecenter.personalmsg.api.DeleteMessageApi;
import com.alibaba.gov.android.messagecenter.personalmsg.api.PersonalMessageApi;
import com.alibaba.gov.android.messagecenter.personalmsg.api.ReadAllMessageApi;
import com.alibaba.gov.android.messagecenter.personalmsg.api.ReadMessageApi;
import com.alibaba.gov.android.messagecenter.personalmsg.api.UnreadNumApi;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Wraps each message API in an Observable of the parsed JSON body, subscribed on the io scheduler.
 * A missing http service comes back as an error Observable rather than a thrown exception.
 */
public class PersonalMsgRemoteModel {

    public Observable<JSONObject> fetchPersonalMessage(String pageMid) {
        ILoginService loginService =
                (ILoginService) ServiceManager.getInstance()
                        .getService(ILoginService.class.getName());
        // Only this call checks login, and only when a login service is registered. Without one,
        // the request goes out anyway.
        if (loginService != null && !loginService.isLogin()) {
            return Observable.error(new RuntimeException("not login"));
        }

        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService == null) {
            return Observable.error(new RuntimeException("httpService is null"));
        }

        // Page size 10 must match the presenter's full-page check, msgList.size() >= 10.
        PersonalMessageApi personalMessageApi = new PersonalMessageApi(10, pageMid);
        return httpService.execute(personalMessageApi)
                .subscribeOn(Schedulers.io())
                .map(new Function<ZWResponse<?>, JSONObject>() {
                    @Override
                    public JSONObject apply(ZWResponse<?> zwResponse) throws Exception {
                        JSONObject response =
                                JSON.parseObject(zwResponse.getResult());
                        return response;
                    }
                });
    }

    public Observable<JSONObject> markMessageRead(String mid) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService == null) {
            return Observable.error(new RuntimeException("httpService is null"));
        }

        ReadMessageApi readMessageApi = new ReadMessageApi(mid);

        return httpService.execute(readMessageApi)
                .subscribeOn(Schedulers.io())
                .map(new Function<ZWResponse<?>, JSONObject>() {
                    @Override
                    public JSONObject apply(ZWResponse<?> zwResponse) throws Exception {
                        JSONObject response =
                                JSON.parseObject(zwResponse.getResult());
                        return response;
                    }
                });
    }

    public Observable<Integer> getUnreadNum() {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService == null) {
            return Observable.error(new RuntimeException("httpService is null"));
        }

        UnreadNumApi unreadNumApi = new UnreadNumApi();
        return httpService.execute(unreadNumApi)
                .subscribeOn(Schedulers.io())
                .map(new Function<ZWResponse<?>, Integer>() {
                    @Override
                    public Integer apply(ZWResponse<?> zwResponse) throws Exception {
                        // Any failure while parsing the body falls back to 0 unread.
                        // String.valueOf avoids the String cast the other calls use.
                        Integer num = 0;

                        try {
                            JSONObject dataObj =
                                    JSON.parseObject(String.valueOf(zwResponse.getResult()));
                            num = dataObj.getInteger("data");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return num;
                    }
                });
    }

    public Observable<JSONObject> markMessageAllRead() {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService == null) {
            return Observable.error(new RuntimeException("httpService is null"));
        }

        ReadAllMessageApi readAllApi = new ReadAllMessageApi();
        return httpService.execute(readAllApi)
                .subscribeOn(Schedulers.io())
                .map(new Function<ZWResponse<?>, JSONObject>() {
                    @Override
                    public JSONObject apply(ZWResponse<?> zwResponse) throws Exception {
                        JSONObject response =
                                JSON.parseObject(zwResponse.getResult());
                        return response;
                    }
                });
    }


    /**
     * Only sends the request; removing the item from the shown list is left to the caller.
     */
    public Observable<JSONObject> deleteMessage(String mid) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService == null) {
            return Observable.error(new RuntimeException("httpService is null"));
        }

        DeleteMessageApi deleteMessageApi = new DeleteMessageApi(mid);
        return httpService.execute(deleteMessageApi)
                .subscribeOn(Schedulers.io())
                .map(new Function<ZWResponse<?>, JSONObject>() {
                    @Override
                    public JSONObject apply(ZWResponse<?> zwResponse) throws Exception {
                        JSONObject response =
                                JSON.parseObject(zwResponse.getResult());
                        return response;
                    }
                });
    }
}
