/*
 * Converts API response wrappers into RxJava results. A successful reply passes its payload, or
 * plain completion, downstream. A failed reply becomes an error: the first resultCode check that
 * matches picks a typed exception, and anything else falls back to ApiException with errorDetail.
 * There are Single and Observable variants for single-object and list payloads, a Function for
 * replies with no payload, and two point-data variants that differ only in how they treat a
 * missing pointData.
 */
package com.midanor.zjzwfw.account.api

import com.ali.zw.biz.account.model.AccountPointTaskBean
import com.midanor.zjzwfw.core.ApiException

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

object ApiTransformers {

    /**
     * Of all these transformers, only toData maps code 1902 to NetVoucherPwdWrongException, and
     * only it and skipData map 1901 to IdCardConflictException.
     */
    fun <T> toData() = SingleTransformer<SingleApiResponse<T>, T> { upstream ->
        upstream.flatMap { response ->
            if (response.success) {
                // RxJava 2 rejects a null item, so a success reply whose data is null ends in an
                // error rather than a value.
                Single.just(response.data)
            }
            else if (response.isLoginInvalid()) {
                // Both exceptions carry errorDetail. Codes with no check of their own, such as 88
                // or 21, fall through to the final ApiException branch.
                Single.error(InvalidLoginException(response.errorDetail))
            }
            else if (response.isTokenInvalid()) {
                Single.error(InvalidTokenException(response.errorDetail))
            }
            else if (response.isIdCardConflict()) {
                Single.error(IdCardConflictException(response.errorDetail))
            }
            else if (response.isNetVoucherPwdWrong()) {
                Single.error(NetVoucherPwdWrongException(response.errorDetail))
            }
            else {
                // For example, resultCode 33 (requesting a code too often) arrives here as a plain
                // ApiException.
                Single.error(ApiException(response.errorDetail))
            }
        }
    }

    /**
     * Same mapping for list payloads, but only login and token failures are singled out; a 1901
     * reply becomes a plain ApiException here.
     */
    fun <T> toListingData() = SingleTransformer<ListingApiResponse<T>, List<T>> { upstream ->
        upstream.flatMap { response ->
            if (response.success) {
                Single.just(response.data)
            }
            else if (response.isLoginInvalid()) {
                Single.error(InvalidLoginException(response.errorDetail))
            }
            else if (response.isTokenInvalid()) {
                Single.error(InvalidTokenException(response.errorDetail))
            }
            else {
                Single.error(ApiException(response.errorDetail))
            }
        }
    }

    /**
     * The Observable form maps every emitted response. A stream of several replies therefore
     * yields one item per success and terminates at the first failing reply.
     */
    fun <T> toCacheData() = ObservableTransformer<SingleApiResponse<T>, T> { upstream ->
        upstream.flatMap { response ->
            if (response.success) {
                Observable.just(response.data)
            }
            else if (response.isLoginInvalid()) {
                Observable.error(InvalidLoginException(response.errorDetail))
            }
            else if (response.isTokenInvalid()) {
                Observable.error(InvalidTokenException(response.errorDetail))
            }
            else {
                Observable.error(ApiException(response.errorDetail))
            }
        }
    }

    /**
     * The list counterpart of toCacheData; only login and token codes get their own exception
     * types.
     */
    fun <T> toCacheListingData() = ObservableTransformer<ListingApiResponse<T>, List<T>> { upstream ->
        upstream.flatMap { response ->
            if (response.success) {
                Observable.just(response.data)
            }
            else if (response.isLoginInvalid()) {
                Observable.error(InvalidLoginException(response.errorDetail))
            }
            else if (response.isTokenInvalid()) {
                Observable.error(InvalidTokenException(response.errorDetail))
            }
            else {
                Observable.error(ApiException(response.errorDetail))
            }
        }
    }

    /**
     * 这些接口没有返回值
     */
    fun skipData(): Function<in VoidApiResponse, out Completable> = Function<VoidApiResponse, Completable> { response ->
        if (response.success) {
            // Completes without a value and ignores the rest of the reply. Because the return type
            // is a Function to Completable, it fits flatMapCompletable.
            Completable.complete()
        }
        else if (response.isLoginInvalid()) {
            Completable.error(InvalidLoginException(response.errorDetail))
        }
        else if (response.isTokenInvalid()) {
            Completable.error(InvalidTokenException(response.errorDetail))
        }
        else if (response.isIdCardConflict()) {
            Completable.error(IdCardConflictException(response.errorDetail))
        }
        else if (response.isPhoneRegistered()) {
            // Only this transformer turns code 30 into PhoneRegisteredException; toData would
            // report the same reply as ApiException.
            Completable.error(PhoneRegisteredException(response.errorDetail))
        }
        else {
            Completable.error(ApiException(response.errorDetail))
        }
    }

    /**
     * A successful response without pointData (the registration's usual answer) gives the default
     * registration task, as the live copy in com.ali.zw.biz.account.api does; maybePointData
     * completes empty instead.
     */
    @Deprecated("积分字段很可能为null,除非确定是一定有的", ReplaceWith("maybePointData()"), level = DeprecationLevel.WARNING)
    fun toPointData() = SingleTransformer<PointDataResponse, AccountPointTaskBean> { upstream ->
        upstream.flatMap { response ->
            if (response.success) {
                // On success a missing pointData is replaced by a new bean with fixed values, so
                // downstream always receives an item.
                Single.just(response.pointData ?: AccountPointTaskBean(0, "", "用户完成注册", "completeRegister"))
            }
            else if (response.isLoginInvalid()) {
                Single.error(InvalidLoginException(response.errorDetail))
            }
            else if (response.isTokenInvalid()) {
                Single.error(InvalidTokenException(response.errorDetail))
            }
            else {
                Single.error(ApiException(response.errorDetail))
            }
        }
    }

    /**
     * Works on a Maybe, so a Single of PointDataResponse has to be converted with toMaybe before
     * compose.
     */
    fun maybePointData() = MaybeTransformer<PointDataResponse, AccountPointTaskBean> {
        it.flatMap { response ->
            if (response.success) {
                if (response.pointData == null) {
                    // Completing empty lets callers skip the reward step or supply their own
                    // default, for example with defaultIfEmpty.
                    Maybe.empty()
                } else {
                    Maybe.just(response.pointData)
                }
            }
            else if (response.isLoginInvalid()) {
                Maybe.error(InvalidLoginException(response.errorDetail))
            }
            else if (response.isTokenInvalid()) {
                Maybe.error(InvalidTokenException(response.errorDetail))
            }
            else {
                Maybe.error(ApiException(response.errorDetail))
            }
        }
    }
}
