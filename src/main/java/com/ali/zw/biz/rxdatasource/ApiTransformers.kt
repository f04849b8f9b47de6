/*
 * Unwraps server response envelopes in Rx streams. A successful response becomes its payload, and
 * every failure becomes a typed exception. Each transformer flatMaps the upstream response through
 * an ordered when. Success is tested first, then login invalidation, then token invalidation. Only
 * toData and maybeData go on to test token expiry, and only toData tests a wrong net voucher
 * password, before the catch-all ApiException. Single, Observable, Maybe and Completable variants
 * share this shape so callers can apply the one that matches their stream type.
 */
package com.ali.zw.biz.rxdatasource

import com.ali.zw.biz.account.api.InvalidLoginException
import com.ali.zw.biz.account.api.InvalidTokenException
import com.ali.zw.biz.account.helper.ApiException
import com.ali.zw.biz.rxdatasource.model.PageDataInfo
import com.ali.zw.biz.rxdatasource.model.PointTaskBean
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function

object ApiTransformers {
    /**
     * Because the branches run in order, a failed response that is also token-expired yields
     * ExpiredTokenException here but a plain ApiException from toPageData or toListingData, which
     * do not test expiry.
     */
    fun <T> toData() = SingleTransformer<SingleApiResponse<T>, T> { upstream ->
        upstream.flatMap { response ->
            when {
                // The success flag wins over every error check, so the error predicates are never
                // consulted for a successful response.
                response.success -> Single.just(response.data)
                response.isLoginInvalid() -> Single.error(
                    InvalidLoginException(response.errorDetail)
                )
                response.isTokenInvalid() -> Single.error(
                    InvalidTokenException(response.errorDetail)
                )
                response.isTokenExpired() -> Single.error(ExpiredTokenException(
                    response.errorDetail))
                // Only toData checks this case; the other transformers send the same response to
                // the ApiException fallback.
                response.isNetVoucherPwdWrong() -> Single.error(NetVoucherPwdWrongException(
                    response.errorDetail))
                else -> Single.error(ApiException(response.errorDetail))
            }
        }
    }

    /**
     * Emits the PageDataInfo payload as it is, without unwrapping it further.
     */
    fun <T> toPageData() = SingleTransformer<PagingApiResponse<T>, PageDataInfo<T>> { upstream ->
        upstream.flatMap { response ->
            when {
                response.success -> Single.just(response.data)
                response.isLoginInvalid() -> Single.error(
                    InvalidLoginException(response.errorDetail)
                )
                response.isTokenInvalid() -> Single.error(
                    InvalidTokenException(response.errorDetail)
                )
                else -> Single.error(ApiException(response.errorDetail))
            }
        }
    }

    fun <T> toListingData() = SingleTransformer<ListingApiResponse<T>, List<T>> { upstream ->
        upstream.flatMap { response ->
            when {
                response.success -> Single.just(response.data)
                response.isLoginInvalid() -> Single.error(
                    InvalidLoginException(response.errorDetail)
                )
                response.isTokenInvalid() -> Single.error(
                    InvalidTokenException(response.errorDetail)
                )
                else -> Single.error(ApiException(response.errorDetail))
            }
        }
    }

    /**
     * In the Observable form each emitted response is checked on its own, so a later failing
     * emission ends the stream with an error even after earlier emissions delivered data.
     */
    fun <T> toCacheData() = ObservableTransformer<SingleApiResponse<T>, T> { upstream ->
        upstream.flatMap { response ->
            when {
                response.success -> Observable.just(response.data)
                response.isLoginInvalid() -> Observable.error(
                    InvalidLoginException(response.errorDetail)
                )
                response.isTokenInvalid() -> Observable.error(
                    InvalidTokenException(response.errorDetail)
                )
                else -> Observable.error(ApiException(response.errorDetail))
            }
        }
    }

    /**
     * List counterpart of toCacheData, so a failure in any emitted response ends the stream.
     */
    fun <T> toCacheListingData() = ObservableTransformer<ListingApiResponse<T>, List<T>> { upstream ->
        upstream.flatMap { response ->
            when {
                response.success -> Observable.just(response.data)
                response.isLoginInvalid() -> Observable.error(
                    InvalidLoginException(response.errorDetail)
                )
                response.isTokenInvalid() -> Observable.error(
                    InvalidTokenException(response.errorDetail)
                )
                else -> Observable.error(ApiException(response.errorDetail))
            }
        }
    }

    /**
     * Returns a mapping function instead of a transformer, which fits a flatMapCompletable step; a
     * successful response completes with no value.
     */
    fun toNoData(): Function<in VoidApiResponse, out Completable> = Function<VoidApiResponse, Completable> { response ->
        when {
            response.success -> Completable.complete()
            response.isLoginInvalid() -> Completable.error(InvalidLoginException(response.errorDetail))
            response.isTokenInvalid() -> Completable.error(InvalidTokenException(response.errorDetail))
            else -> Completable.error(ApiException(response.errorDetail))
        }
    }

    /**
     * Reads the pointData field rather than data, and otherwise follows the same success, login,
     * token and fallback order.
     */
    fun toPointData() = SingleTransformer<PointDataResponse, PointTaskBean> { upstream ->
        upstream.flatMap { response ->
            when {
                response.success -> Single.just(response.pointData)
                response.isLoginInvalid() -> Single.error(
                    InvalidLoginException(response.errorDetail)
                )
                response.isTokenInvalid() -> Single.error(
                    InvalidTokenException(response.errorDetail)
                )
                else -> Single.error(ApiException(response.errorDetail))
            }
        }
    }

    fun<T> maybeData() = MaybeTransformer<SingleApiResponse<T>, T> { upstream ->
        upstream.flatMap { response ->
            when {
                // RxJava 2 does not accept null items, so a successful response with null data
                // completes empty instead of emitting.
                response.success -> if (response.data == null) Maybe.empty() else Maybe.just(response.data)
                response.isLoginInvalid() -> Maybe.error(
                    InvalidLoginException(response.errorDetail)
                )
                response.isTokenInvalid() -> Maybe.error(
                    InvalidTokenException(response.errorDetail)
                )
                response.isTokenExpired() -> Maybe.error(ExpiredTokenException(
                    response.errorDetail))
                else -> Maybe.error(ApiException(response.errorDetail))
            }
        }
    }
}
