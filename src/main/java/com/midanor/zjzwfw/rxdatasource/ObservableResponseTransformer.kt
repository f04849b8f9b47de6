/*
 * Adapts RxJava Observable streams of API response wrappers into streams of their payload, either
 * one item or a list. Each emitted response is flat-mapped. A successful one becomes its data. Any
 * other becomes a stream error whose exception type is picked by the first true failure flag, and
 * the response's errorDetail is passed to it.
 */
package com.midanor.zjzwfw.rxdatasource

import com.midanor.zjzwfw.account.api.InvalidLoginException
import com.midanor.zjzwfw.account.api.InvalidTokenException
import com.midanor.zjzwfw.account.api.MissAgentException
import com.midanor.zjzwfw.core.ApiException
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

object ObservableResponseTransformer {
    /**
     * Transform a network response that can be identified as success or failure to a data.
     *
     */
    fun <T> toData(): ObservableTransformer<SingleApiResponse<T>, T> =
            ObservableTransformer { it ->
                it.flatMap {
                    // Branches are tried top to bottom, so success wins over every failure flag. A
                    // response with several flags set maps to the earliest one: for example,
                    // isLoginInvalid and isTokenExpired both true gives InvalidLoginException. No
                    // flag true gives ApiException.
                    when {
                        it.success -> Observable.just(it.data)
                        it.isLoginInvalid -> Observable.error(InvalidLoginException(it.errorDetail))
                        it.isTokenInvalid -> Observable.error(InvalidTokenException(it.errorDetail))
                        it.isMissingAgent -> Observable.error(MissAgentException(it.errorDetail))
                        it.isTokenExpired -> Observable.error(ExpiredTokenException(it.errorDetail))
                        else -> Observable.error(ApiException(it.errorDetail))
                    }
                }
            }

    /**
     * Transform a network response that can be identified as success or failure to a list of data.
     *
     */
    fun <T> toListingData(): ObservableTransformer<ListingApiResponse<T>, List<T>> =
            ObservableTransformer {
                // Uses the same branch order as toData; the emitted value is the whole list, so an
                // empty list on success still passes through as one emission.
                it.flatMap {
                    when {
                        it.success -> Observable.just(it.data)
                        it.isLoginInvalid -> Observable.error(InvalidLoginException(it.errorDetail))
                        it.isTokenInvalid -> Observable.error(InvalidTokenException(it.errorDetail))
                        it.isMissingAgent -> Observable.error(MissAgentException(it.errorDetail))
                        it.isTokenExpired -> Observable.error(ExpiredTokenException(it.errorDetail))
                        else -> Observable.error(ApiException(it.errorDetail))
                    }
                }
            }

}
