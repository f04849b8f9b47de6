/*
 * Unwraps server response envelopes into RxJava streams. Each factory returns an operator that
 * passes the payload on when the envelope reports success. Otherwise it turns the envelope's
 * failure flags into a typed exception carrying the envelope's error detail. The four factories
 * cover a single payload as Single or Maybe, a list payload as Single, and no payload as
 * Completable. After success the flags are tested in a fixed order, so an envelope that sets
 * several reports only the first match.
 */
package com.ali.zw.biz.certificate.other;

import com.ali.zw.biz.account.api.InvalidLoginException;
import com.ali.zw.biz.account.api.InvalidTokenException;
import com.ali.zw.biz.account.helper.ApiException;
import com.ali.zw.biz.rxdatasource.ExpiredTokenException;
import com.ali.zw.biz.rxdatasource.ListingApiResponse;
import com.ali.zw.biz.rxdatasource.NetVoucherPwdWrongException;
import com.ali.zw.biz.rxdatasource.SingleApiResponse;
import com.ali.zw.biz.rxdatasource.VoidApiResponse;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 网络请求处理数据辅助
 */
public class ApiTransformer {
    /**
     * Apply with compose on a Single of a single-payload envelope. It maps four failure flags to
     * their own exception types and every other failure to ApiException, so subscribers can branch
     * on the exception class.
     */
    public static <T> SingleTransformer<SingleApiResponse<T>, T> toData() {
        return new SingleTransformer<SingleApiResponse<T>, T>() {
            @Override
            public SingleSource<T> apply(Single<SingleApiResponse<T>> upstream) {
                return upstream.flatMap(new Function<SingleApiResponse<T>,
                        SingleSource<? extends T>>() {
                    @Override
                    public SingleSource<? extends T> apply(SingleApiResponse<T> response) throws Exception {
                        if (response.getSuccess()) {
                            // Single.just rejects null in RxJava 2, so a successful envelope with
                            // null data throws NullPointerException here, and flatMap delivers
                            // that as onError; maybeData is the variant that tolerates an absent
                            // payload.
                            return Single.just(response.getData());
                        } else if (response.isLoginInvalid()) {
                            return Single.error(new InvalidLoginException(response.getErrorDetail()));
                        } else if (response.isTokenInvalid()) {
                            return Single.error(new InvalidTokenException(response.getErrorDetail()));
                        } else if (response.isTokenExpired()) {
                            return Single.error(new ExpiredTokenException(response.getErrorDetail()));
                        } else if (response.isNetVoucherPwdWrong()) {
                            // 网络凭证密码错误
                            return Single.error(new NetVoucherPwdWrongException(response.getErrorDetail()));
                        } else {
                            return Single.error(new ApiException(response.getErrorDetail()));
                        }
                    }
                });
            }
        };
    }

    /**
     * Maybe variant of toData. It checks the login, token-invalid and token-expired flags in that
     * order, and any other failure flag, the net-voucher one included, ends as ApiException.
     */
    public static <T> MaybeTransformer<SingleApiResponse<T>, T> maybeData() {
        return new MaybeTransformer<SingleApiResponse<T>, T>() {
            @Override
            public MaybeSource<T> apply(Maybe<SingleApiResponse<T>> upstream) {
                return upstream.flatMap(new Function<SingleApiResponse<T>,
                        MaybeSource<T>>() {
                    @Override
                    public MaybeSource<T> apply(SingleApiResponse<T> response) throws Exception {
                        if (response.getSuccess()) {
                            // Null data completes the Maybe empty instead of failing, so
                            // subscribers get onComplete without onSuccess.
                            return response.getData() == null
                                    ? Maybe.<T>empty()
                                    : Maybe.just(response.getData());
                        } else if (response.isLoginInvalid()) {
                            return Maybe.error(new InvalidLoginException(response.getErrorDetail()));
                        } else if (response.isTokenInvalid()) {
                            return Maybe.error(new InvalidTokenException(response.getErrorDetail()));
                        } else if (response.isTokenExpired()) {
                            return Maybe.error(new ExpiredTokenException(response.getErrorDetail()));
                        } else {
                            return Maybe.error(new ApiException(response.getErrorDetail()));
                        }
                    }
                });
            }
        };
    }

    /**
     * A plain Function rather than a transformer, so it fits flatMapCompletable on a Single of a
     * no-payload envelope. Only the login and token-invalid flags get their own exceptions; every
     * other failure, an expired token included, becomes ApiException.
     */
    public static Function<? super VoidApiResponse, ? extends Completable> toNoData() {
        return new Function<VoidApiResponse, Completable>() {
            @Override
            public Completable apply(VoidApiResponse response) throws Exception {
                if (response.getSuccess()) {
                    return Completable.complete();
                } else if (response.isLoginInvalid()) {
                    return Completable.error(new InvalidLoginException(response.getErrorDetail()));
                } else if (response.isTokenInvalid()) {
                    return Completable.error(new InvalidTokenException(response.getErrorDetail()));
                } else {
                    return Completable.error(new ApiException(response.getErrorDetail()));
                }
            }
        };
    }

    /**
     * List variant of toData with the same Single.just null rule. It recognises only the login and
     * token-invalid flags before falling back to ApiException, and passes the envelope's list on
     * unchanged, so an empty list still succeeds.
     */
    public static <T> SingleTransformer<ListingApiResponse<T>, List<T>> toListingData() {
        return new SingleTransformer<ListingApiResponse<T>, List<T>>() {
            @Override
            public SingleSource<List<T>> apply(Single<ListingApiResponse<T>> upstream) {
                return upstream.flatMap(new Function<ListingApiResponse<T>,
                        SingleSource<? extends List<T>>>() {
                    @Override
                    public SingleSource<? extends List<T>> apply(ListingApiResponse<T> response) throws Exception {
                        if (response.getSuccess()) {
                            return Single.just(response.getData());
                        } else if (response.isLoginInvalid()) {
                            return Single.error(new InvalidLoginException(response.getErrorDetail()));
                        } else if (response.isTokenInvalid()) {
                            return Single.error(new InvalidTokenException(response.getErrorDetail()));
                        } else {
                            return Single.error(new ApiException(response.getErrorDetail()));
                        }
                    }
                });
            }
        };
    }
}
