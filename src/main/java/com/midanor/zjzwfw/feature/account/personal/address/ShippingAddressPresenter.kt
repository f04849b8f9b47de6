/*
 * Wraps PersonalAccountRepo for the shipping address screens. Each method adds the current user id
 * where the repo call needs one and moves delivery to the Android main thread. It returns the
 * reactive type without subscribing, so the caller decides when to run it and must dispose it.
 */
package com.midanor.zjzwfw.feature.account.personal.address

import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.AccountPointTaskBean
import com.ali.zw.biz.account.model.personal.AddShippingAddressBody
import com.ali.zw.biz.account.model.personal.EditShippingAddressBody
import com.ali.zw.biz.account.model.personal.ShippingAddressBean

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class ShippingAddressPresenter {
    private val repo = PersonalAccountRepo.getInstance()

    /**
     * skipCache defaults to true, so a plain call bypasses the cache. Passing true to observeOn
     * delays errors, so lists already emitted still reach the main thread before an error is
     * delivered.
     */
    fun getList(skipCache: Boolean = true): Observable<List<ShippingAddressBean>> {
        return repo.getAddresses(AccountUtil.getUserIdOrEmpty(), skipCache)
            .observeOn(
                AndroidSchedulers.mainThread(),
                true
            )
    }

    fun deleteAddress(addressId: Int): io.reactivex.Completable {
        return repo.deleteAddress(AccountUtil.getUserIdOrEmpty(), addressId)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setDefaultAddress(addressId: Int): io.reactivex.Completable {
        return repo.setDefaultAddress(AccountUtil.getUserIdOrEmpty(), addressId)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Add and update take everything from the body; this presenter adds no user id to these two
     * calls.
     */
    fun addAddress(body: AddShippingAddressBody): Maybe<AccountPointTaskBean> {
        return repo.addAddress(body).observeOn(AndroidSchedulers.mainThread())
    }

    fun updateAddress(body: EditShippingAddressBody): io.reactivex.Completable {
        return repo.updateAddress(body).observeOn(AndroidSchedulers.mainThread())
    }
}
