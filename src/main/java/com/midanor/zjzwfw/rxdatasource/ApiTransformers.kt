/*
 * Turns Rx streams of server responses into either their payload or a typed error, so callers see
 * only data or a failure. Each transformer flatMaps every response the same way. On success it
 * emits the payload; otherwise resultCode checks pick an exception carrying errorDetail, and any
 * unmatched code becomes ApiException. Only toData separates expired tokens and wrong net voucher
 * passwords; the other variants turn those codes into plain ApiException. Single variants suit
 * one-shot calls, Observable variants handle streams of several responses, and toNoData is a
 * Function for flatMapCompletable.
 */
package com.midanor.zjzwfw.rxdatasource

import com.midanor.zjzwfw.account.api.InvalidLoginException
import com.midanor.zjzwfw.account.api.InvalidTokenException
import com.midanor.zjzwfw.core.ApiException
import com.ali.zw.biz.rxdatasource.model.PageDataInfo
import com.ali.zw.biz.rxdatasource.model.PointTaskBean
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function

object ApiTransformers {
    /**
     * success is tested first, so a response with success true passes its data even if resultCode
     * matches an error. For example, success false with resultCode 9 emits ExpiredTokenException,
     * and with 1902 it emits NetVoucherPwdWrongException.
     */
    fun <T> toData() =
            SingleTransformer<SingleApiResponse<T>, T> { upstream ->
                return@SingleTransformer upstream.flatMap { response ->
                    when {
                        response.success -> Single.just(response.data)
                        response.isLoginInvalid -> Single.error(InvalidLoginException(response.errorDetail))
                        response.isTokenInvalid -> Single.error(InvalidTokenException(response.errorDetail))
                        response.isTokenExpired -> Single.error(ExpiredTokenException(response.errorDetail))
                        response.isNetVoucherPwdWrong -> Single.error(NetVoucherPwdWrongException(response.errorDetail))
                        else -> Single.error(ApiException(response.errorDetail))
                    }
                }
            }


    /**
     * Same mapping as toData but without the expired or net voucher branches, so success false
     * with resultCode 9 ends in ApiException rather than ExpiredTokenException.
     */
    fun <T> toPageData() =
            SingleTransformer<PagingApiResponse<T>, PageDataInfo<T>> { upstream ->
                return@SingleTransformer upstream.flatMap { response ->
                    when {
                        response.success -> Single.just(response.data)
                        response.isLoginInvalid -> Single.error(InvalidLoginException(response.errorDetail))
                        response.isTokenInvalid -> Single.error(InvalidTokenException(response.errorDetail))
                        else -> Single.error(ApiException(response.errorDetail))
                    }
                }
            }

    /**
     * Unwraps a ListingApiResponse to its list; codes other than 20 and 3 become ApiException.
     */
    fun <T> toListingData() =
            SingleTransformer<ListingApiResponse<T>, List<T>> { upstream ->
                return@SingleTransformer upstream.flatMap { response ->
                    when {
                        response.success -> Single.just(response.data)
                        response.isLoginInvalid -> Single.error(InvalidLoginException(response.errorDetail))
                        response.isTokenInvalid -> Single.error(InvalidTokenException(response.errorDetail))
                        else -> Single.error(ApiException(response.errorDetail))
                    }
                }
            }

    /**
     * Each upstream emission is checked on its own, and the first failing one ends the whole
     * stream with its error, dropping any later responses.
     */
    fun <T> toCacheData() =
            ObservableTransformer<SingleApiResponse<T>, T> { upstream ->
                return@ObservableTransformer upstream.flatMap { response ->
                    when {
                        response.success -> Observable.just(response.data)
                        response.isLoginInvalid -> Observable.error(InvalidLoginException(response.errorDetail))
                        response.isTokenInvalid -> Observable.error(InvalidTokenException(response.errorDetail))
                        else -> Observable.error(ApiException(response.errorDetail))
                    }
                }
            }

    /**
     * Observable counterpart of toListingData: each emitted response is unwrapped to its list
     * until one fails.
     */
    fun <T> toCacheListingData() =
            ObservableTransformer<ListingApiResponse<T>, List<T>> { upstream ->
                return@ObservableTransformer upstream.flatMap { response ->
                    when {
                        response.success -> Observable.just(response.data)
                        response.isLoginInvalid -> Observable.error(InvalidLoginException(response.errorDetail))
                        response.isTokenInvalid -> Observable.error(InvalidTokenException(response.errorDetail))
                        else -> Observable.error(ApiException(response.errorDetail))
                    }
                }
            }


    /**
     * Returns a Function rather than a transformer, so it is applied through flatMapCompletable;
     * success completes without a value.
     */
    fun toNoData(): Function<in VoidApiResponse, out Completable> =
            Function<VoidApiResponse, Completable> { response ->
                when {
                    response.success -> Completable.complete()
                    response.isLoginInvalid -> Completable.error(InvalidLoginException(response.errorDetail))
                    response.isTokenInvalid -> Completable.error(InvalidTokenException(response.errorDetail))
                    else -> Completable.error(ApiException(response.errorDetail))
                }
            }

    /**
     * Emits the pointData field instead of data; its error mapping matches toPageData.
     */
    fun toPointData() =
        SingleTransformer<PointDataResponse, PointTaskBean> { upstream ->
            return@SingleTransformer upstream.flatMap { response ->
                when {
                    response.success -> Single.just(response.pointData)
                    response.isLoginInvalid -> Single.error(InvalidLoginException(response.errorDetail))
                    response.isTokenInvalid -> Single.error(InvalidTokenException(response.errorDetail))
                    else -> Single.error(ApiException(response.errorDetail))
                }
            }
        }
}
