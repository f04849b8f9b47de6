package com.midanor.zjzwfw.rxdatasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midanor.zjzwfw.account.api.InvalidLoginException;
import com.midanor.zjzwfw.account.api.InvalidTokenException;
import com.midanor.zjzwfw.core.ApiException;

import org.junit.Test;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

/**
 * The older data layer's reply rules, as the user, chore and card repositories apply them to every
 * server answer: the code of a failed reply picks the exception, and ExceptionResolver the text the
 * screens show for it.
 */
public class ApiTransformersTest {

    private static TestObserver<String> replyWith(String json) {
        SingleApiResponse<String> reply = new Gson().fromJson(json,
                new TypeToken<SingleApiResponse<String>>() { }.getType());
        return Single.just(reply).compose(ApiTransformers.INSTANCE.<String>toData()).test();
    }

    private static Throwable errorOf(TestObserver<String> observer) {
        observer.assertNoValues();
        assertEquals(1, observer.errorCount());
        return observer.errors().get(0);
    }

    @Test
    public void successfulReplyPassesItsData() {
        replyWith("{\"success\":true,\"resultCode\":0,\"data\":\"ticket-1\"}").assertResult("ticket-1");
    }

    @Test
    public void badTokenCodesEndTheSessionWithTheirOwnMessages() {
        Throwable login = errorOf(replyWith("{\"success\":false,\"resultCode\":20,\"errorDetail\":\"x\"}"));
        assertTrue(login instanceof InvalidLoginException);
        assertEquals("用户登录失效，请重新登录", ExceptionResolver.INSTANCE.msgFor(login));

        Throwable token = errorOf(replyWith("{\"success\":false,\"resultCode\":3,\"errorDetail\":\"x\"}"));
        assertTrue(token instanceof InvalidTokenException);
        assertEquals("该账号已在另一台设备上登录", ExceptionResolver.INSTANCE.msgFor(token));

        Throwable expired = errorOf(replyWith("{\"success\":false,\"resultCode\":9,\"errorDetail\":\"过期\"}"));
        assertTrue(expired instanceof ExpiredTokenException);
    }

    @Test
    public void observableRepliesEndTheSessionTheSameWay() {
        SingleApiResponse<String> reply = new Gson().fromJson("{\"success\":false,\"resultCode\":20,\"errorDetail\":\"x\"}",
                new TypeToken<SingleApiResponse<String>>() { }.getType());
        Throwable login = Observable.just(reply).compose(ObservableResponseTransformer.INSTANCE.<String>toData()).test().errors().get(0);
        assertTrue(login instanceof InvalidLoginException);
        assertEquals("用户登录失效，请重新登录", ExceptionResolver.INSTANCE.msgFor(login));
    }

    @Test
    public void otherFailuresShowTheServersText() {
        Throwable pwd = errorOf(replyWith("{\"success\":false,\"resultCode\":1902,\"errorDetail\":\"口令错误\"}"));
        assertTrue(pwd instanceof NetVoucherPwdWrongException);

        Throwable other = errorOf(replyWith("{\"success\":false,\"resultCode\":500,\"errorDetail\":\"办件不存在\"}"));
        assertEquals(ApiException.class, other.getClass());
        assertEquals("办件不存在", ExceptionResolver.INSTANCE.msgFor(other));
    }

    @Test
    public void silentFailuresShowNothing() {
        assertNull(ExceptionResolver.INSTANCE.msgFor(new SilentException()));
    }
}
