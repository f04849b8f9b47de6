/*
 * Callback through which a request reports its result or an ErrorMessage.
 */
package com.midanor.dtdataengine.inter;

import com.midanor.dtdataengine.info.ErrorMessage;

public interface IRequestCallback<T> {

    void onFetchSuccess(T info);

    void onFetchFail(ErrorMessage errorMessage);

}
