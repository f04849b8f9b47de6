/*
 * Pairs a computed value with an optional DXError; either one may be absent. Callers should ask
 * hasError rather than test the error for null.
 */
package com.taobao.android.dinamicx;

public class DXResult<T> {

    public T result;
    private DXError dxError;

    /**
     * 创建一个 DXResult
     * @param result dx widget tree
     */
    public DXResult(T result) {
        this.result = result;
    }
    public DXResult(DXError error) {
        dxError = error;
    }

    public DXResult(T result, DXError error) {
        this.result = result;
        dxError = error;
    }

    public DXResult() {
    }

    public DXError getDxError() {
        return dxError;
    }

    public void setDxError(DXError dxError) {
        this.dxError = dxError;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public boolean hasError(){
        // An error object with an empty info list counts as no error, so a result can carry an
        // empty DXError and still report none.
        if (dxError != null && dxError.dxErrorInfoList.size() > 0) {
            return true;
        }
        return false;
    }

}
