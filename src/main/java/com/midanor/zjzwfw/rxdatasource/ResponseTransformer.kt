/*
 * Holds top-level response mappers for two further shapes. A payload-free response is mapped to a
 * Completable, and a point-task response to a Single of PointTaskBean. Both check success first
 * and otherwise turn a failure flag into a typed error carrying errorDetail.
 */
package com.midanor.zjzwfw.rxdatasource

import com.midanor.zjzwfw.account.api.InvalidLoginException
import com.midanor.zjzwfw.account.api.InvalidTokenException
import com.midanor.zjzwfw.account.api.MissAgentException
import com.midanor.zjzwfw.core.ApiException
import com.ali.zw.biz.rxdatasource.model.PointTaskBean
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function

/**
 * Transform a network response that can be identified as success or failure to [io.reactivex.Completable].
 *
 */
fun toNoData(): Function<in VoidApiResponse, out Completable> = Function<VoidApiResponse, Completable> {
    // Returned as a Function so it can be handed to flatMapCompletable; a success completes
    // without reading any payload.
    when {
        it.success -> Completable.complete()
        it.isLoginInvalid -> Completable.error(InvalidLoginException(it.errorDetail))
        it.isTokenInvalid -> Completable.error(InvalidTokenException(it.errorDetail))
        it.isMissingAgent -> Completable.error(MissAgentException(it.errorDetail))
        it.isTokenExpired -> Completable.error(ExpiredTokenException(it.errorDetail))
        else -> Completable.error(ApiException(it.errorDetail))
    }
}

/**
 * Transform a network response that can be identified as success or failure to a data for point.
 *
 */
fun toPointData(): SingleTransformer<PointDataResponse, PointTaskBean> =
        SingleTransformer<PointDataResponse, PointTaskBean> { item ->
            item.flatMap {
                // Only login and token validity are checked here, so a point response flagged as
                // missing agent or expired token fails with the generic ApiException.
                when {
                    it.success -> Single.just(it.pointData)
                    it.isLoginInvalid -> Single.error(InvalidLoginException(it.errorDetail))
                    it.isTokenInvalid -> Single.error(InvalidTokenException(it.errorDetail))
                    else -> Single.error(ApiException(it.errorDetail))
                }
            }
        }
