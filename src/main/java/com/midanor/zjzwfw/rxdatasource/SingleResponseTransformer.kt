/*
 * Provides the Single-based counterparts of the Observable response transformers, applied with
 * compose on a Single of an API response. Each transformer flat-maps the one response into its
 * payload or an error. The exception class follows the first true flag in a fixed order: success,
 * login, token, agent, expiry, with ApiException as the fallback.
 */
package com.midanor.zjzwfw.rxdatasource

import com.midanor.zjzwfw.account.api.InvalidLoginException
import com.midanor.zjzwfw.account.api.InvalidTokenException
import com.midanor.zjzwfw.account.api.MissAgentException
import com.midanor.zjzwfw.core.ApiException
import io.reactivex.Single
import io.reactivex.SingleTransformer

/**
 * Transform a network response that can be identified as success or failure to a data.
 *
 */
object SingleResponseTransformer {
    fun <T> toData(): SingleTransformer<SingleApiResponse<T>, T> =
            SingleTransformer { upstream ->
                upstream.flatMap {
                    // The response's errorDetail is handed to each exception, so subscribers can
                    // tell causes apart by exception type and still reach the server's detail.
                    when {
                        it.success -> Single.just(it.data)
                        it.isLoginInvalid -> Single.error(InvalidLoginException(it.errorDetail))
                        it.isTokenInvalid -> Single.error(InvalidTokenException(it.errorDetail))
                        it.isMissingAgent -> Single.error(MissAgentException(it.errorDetail))
                        it.isTokenExpired -> Single.error(ExpiredTokenException(it.errorDetail))
                        else -> Single.error(ApiException(it.errorDetail))
                    }
                }
            }

    /**
     * Transform a network response that can be identified as success or failure to a list of data.
     *
     */
    fun <T> toListingData(): SingleTransformer<ListingApiResponse<T>, List<T>> =
            SingleTransformer { upstream ->
                upstream.flatMap {
                    // Success emits the list as the single value, so an empty list counts as
                    // success, not an error.
                    when {
                        it.success -> Single.just(it.data)
                        it.isLoginInvalid -> Single.error(InvalidLoginException(it.errorDetail))
                        it.isTokenInvalid -> Single.error(InvalidTokenException(it.errorDetail))
                        it.isMissingAgent -> Single.error(MissAgentException(it.errorDetail))
                        it.isTokenExpired -> Single.error(ExpiredTokenException(it.errorDetail))
                        else -> Single.error(ApiException(it.errorDetail))
                    }
                }
            }
}
