/*
 * Gives Gson the generic type ListingApiResponse<PersonalMsgBean>, so the data field is read as
 * PersonalMsgBean objects rather than untyped maps.
 */
package com.ali.zw.biz.rxdatasource.module.chore

import com.ali.zw.biz.rxdatasource.ListingApiResponse
import com.ali.zw.biz.rxdatasource.model.PersonalMsgBean
import com.google.gson.reflect.TypeToken

class ChoreRepoMyMessagesTypeToken : TypeToken<ListingApiResponse<@JvmWildcard PersonalMsgBean>>()
