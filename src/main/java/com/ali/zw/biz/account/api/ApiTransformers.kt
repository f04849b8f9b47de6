/*
 * Unwraps API reply envelopes inside Rx chains: each transformer flatMaps a reply to its payload
 * when success is true, and otherwise to an error whose message is errorDetail. The checks run in
 * a fixed order, success first, then login-invalid before token-invalid, so a result code matters
 * only for replies that are not successful. Variants exist for Single, Observable, Maybe and
 * Completable, and for single items, lists and point data. Only toData and skipData map the extra
 * ID card, net voucher or phone codes to their own exceptions.
 */
package com.ali.zw.biz.account.api

import com.ali.zw.biz.account.helper.ApiException
import com.ali.zw.biz.account.model.AccountPointTaskBean
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

/**
 * request转换器
 */
object ApiTransformers {
    /**
     * 判断调用结果是否正确，errorcode对应的情况做处理
     * <p>
     * 请求和返回成功
     * 其他情况抛出异常（错误提示）
     *
     * @return request返回的data实体
     */
    fun <T> toData(): SingleTransformer<SingleApiResponse<T>, T> {
        // Example: a reply with success false and resultCode 1901 skips the login and token
        // branches and becomes IdCardConflictException carrying errorDetail, while code 88 has no
        // branch here and falls through to a plain ApiException.
        return SingleTransformer { upstream ->
            upstream.flatMap { t ->
                when {
                    t.success -> Single.just(t.data)
                    t.isLoginInvalid() -> Single.error(InvalidLoginException(t.errorDetail))
                    t.isTokenInvalid() -> Single.error(InvalidTokenException(t.errorDetail))
                    t.isIdCardConflict() -> Single.error(IdCardConflictException(t.errorDetail))
                    t.isNetVoucherPwdWrong() -> Single.error(NetVoucherPwdWrongException(t.errorDetail))
                    else -> Single.error(ApiException(t.errorDetail))
                }
            }
        }
    }

    /**
     * 判断调用结果是否正确，errorcode对应的情况做处理
     * <p>
     * 请求和返回成功
     * 其他情况抛出异常（错误提示）
     *
     * @return request返回的data列表
     */
    fun <T> toListingData(): SingleTransformer<ListingApiResponse<T>, List<T>> {
        // Same branching as toData for list replies, but codes 1901 and 1902 are not singled out
        // and end as ApiException.
        return SingleTransformer { upstream ->
            upstream.flatMap { t ->
                when {
                    t.success -> Single.just(t.data)
                    t.isLoginInvalid() -> Single.error(InvalidLoginException(t.errorDetail))
                    t.isTokenInvalid() -> Single.error(InvalidTokenException(t.errorDetail))
                    else -> Single.error(ApiException(t.errorDetail))
                }
            }
        }
    }

    /**
     * Observable form: flatMap unwraps each emitted reply on its own, and the first failing reply
     * ends the stream with its error.
     */
    fun <T> toCacheData(): ObservableTransformer<SingleApiResponse<T>, T> {
        return ObservableTransformer { upstream ->
            upstream.flatMap { t ->
                when {
                    t.success -> Observable.just(t.data)
                    t.isLoginInvalid() -> Observable.error(InvalidLoginException(t.errorDetail))
                    t.isTokenInvalid() -> Observable.error(InvalidTokenException(t.errorDetail))
                    else -> Observable.error(ApiException(t.errorDetail))
                }
            }
        }
    }

    /**
     * List counterpart of toCacheData, with the same three outcomes.
     */
    fun <T> toCacheListingData(): ObservableTransformer<ListingApiResponse<T>, List<T>> {
        return ObservableTransformer { upstream ->
            upstream.flatMap { t ->
                when {
                    t.success -> Observable.just(t.data)
                    t.isLoginInvalid() -> Observable.error(InvalidLoginException(t.errorDetail))
                    t.isTokenInvalid() -> Observable.error(InvalidTokenException(t.errorDetail))
                    else -> Observable.error(ApiException(t.errorDetail))
                }
            }
        }
    }

    /**
     * 判断调用结果是否正确，errorcode对应的情况做处理
     * <p>
     * 请求和返回成功时完成
     * 其他情况抛出异常（错误提示）
     */
    fun skipData(): Function<in VoidApiResponse, out Completable> {
        // Returns a Function rather than a transformer, mapping a reply without payload to a
        // Completable that completes on success; code 30 becomes PhoneRegisteredException, checked
        // after the ID card conflict.
        return Function<VoidApiResponse, Completable> {
            when {
                it.success -> Completable.complete()
                it.isLoginInvalid() -> Completable.error(InvalidLoginException(it.errorDetail))
                it.isTokenInvalid() -> Completable.error(InvalidTokenException(it.errorDetail))
                it.isIdCardConflict() -> Completable.error(IdCardConflictException(it.errorDetail))
                it.isPhoneRegistered() -> Completable.error(PhoneRegisteredException(it.errorDetail))
                else -> Completable.error(ApiException(it.errorDetail))
            }
        }
    }

    /**
     * 把积分接口的响应转换为积分数据，积分为空时返回默认的注册积分
     */
    @Deprecated("积分字段很可能为null,除非确定是一定有的", ReplaceWith("maybePointData()"), DeprecationLevel.WARNING)
    fun toPointData(): SingleTransformer<PointDataResponse, AccountPointTaskBean> {
        // When pointData is missing on a successful reply, a fallback bean describing the
        // completed registration task is emitted in its place.
        return SingleTransformer { upstream ->
            upstream.flatMap { t ->
                when {
                    t.success -> Single.just(
                        t.pointData
                            ?: AccountPointTaskBean(
                                0,
                                "",
                                "用户完成注册",
                                "completeRegister"
                            )
                    )
                    t.isLoginInvalid() -> Single.error(InvalidLoginException(t.errorDetail))
                    t.isTokenInvalid() -> Single.error(InvalidTokenException(t.errorDetail))
                    else -> Single.error(ApiException(t.errorDetail))
                }
            }
        }
    }

    /**
     * Maybe form of toPointData: a successful reply without pointData completes empty instead of
     * emitting a fallback, so callers must handle the no-value case.
     */
    fun maybePointData(): MaybeTransformer<PointDataResponse, AccountPointTaskBean> {
        return MaybeTransformer { upstream ->
            upstream.flatMap { t ->
                when {
                    t.success -> {
                        // 积分数据为null时返回空
                        if (t.pointData == null) {
                            Maybe.empty()
                        }else{
                            Maybe.just(t.pointData)
                        }
                    }
                    t.isLoginInvalid() -> Maybe.error(InvalidLoginException(t.errorDetail))
                    t.isTokenInvalid() -> Maybe.error(InvalidTokenException(t.errorDetail))
                    else -> Maybe.error(ApiException(t.errorDetail))
                }
            }
        }
    }
}
