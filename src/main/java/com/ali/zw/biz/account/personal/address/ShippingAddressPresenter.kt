/*
 * Wraps the personal-account repository's shipping-address calls: list, delete, set default, add
 * and update. Each method returns the repository stream with delivery moved to the main thread.
 * The list, delete and set-default calls are scoped to the user ID from AccountUtil, while add and
 * update pass the caller's body through unchanged. Nothing is subscribed here, so the caller owns
 * subscription and disposal.
 */
package com.ali.zw.biz.account.personal.address

import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.AccountPointTaskBean
import com.ali.zw.biz.account.model.personal.AddShippingAddressBody
import com.ali.zw.biz.account.model.personal.EditShippingAddressBody
import com.ali.zw.biz.account.model.personal.ShippingAddressBean
import com.ali.zw.framework.tools.AccountUtil

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class ShippingAddressPresenter {

    private val repo = PersonalAccountRepo.getInstance()

    /**
     * skipCache defaults to true, so a plain getList() call passes true to the repository.
     */
    fun getList(
            skipCache: Boolean = true
    ): Observable<List<ShippingAddressBean>> {
        // The true argument makes errors wait behind items already emitted, so a list that arrives
        // before a failure is still delivered.
        return repo.getAddresses(AccountUtil.getUserIdOrEmpty(), skipCache)
                .observeOn(AndroidSchedulers.mainThread(), true)
    }

    fun deleteAddress(addressId: Int): Completable {
        return repo.deleteAddress(AccountUtil.getUserIdOrEmpty(), addressId)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun setDefaultAddress(addressId: Int): Completable {
        return repo.setDefaultAddress(AccountUtil.getUserIdOrEmpty(), addressId)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the other writes, adding an address may emit an AccountPointTaskBean, or complete
     * without one.
     */
    fun addAddress(body: AddShippingAddressBody): Maybe<AccountPointTaskBean> {
        return repo.addAddress(body)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateAddress(body: EditShippingAddressBody): Completable {
        return repo.updateAddress(body)
                .observeOn(AndroidSchedulers.mainThread())
    }
}
