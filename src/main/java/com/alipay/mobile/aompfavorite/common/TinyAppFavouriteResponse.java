package com.alipay.mobile.aompfavorite.common;

/**
 * a response class to Result if result ok , you get the data  if result error ,you get the error message
 *
 * @param <T> the type of data
 ***/
public class TinyAppFavouriteResponse<T> {

    // if the operation is success
    public final boolean success;

    // result code of the operation, e.g. error category, error code...etc
    public final String resultCode;

    // result msg of the operation, of course , it usually for error message
    public final String resultMsg;

    // data of the operation
    public final T resultData;

    // integer result code of the operation
    public final int resultIntCode;

    /**
     * Instances come only from Builder.create(), and every field is final.
     */
    private TinyAppFavouriteResponse(boolean success, String resultCode,
                                     String resultMsg, T resultData, int result) {
        this.success = success;
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.resultData = resultData;
        this.resultIntCode = result;
    }

    public static <S> Builder<S> getBuilder() {
        return new Builder<S>();
    }

    public static class Builder<E> {

        /**
         * Builder defaults: not successful, code and message "unknown", null data, integer code 0.
         * Fields that are never set keep these values.
         */
        private boolean success = false;

        private String resultCode = "unknown";

        private String resultMsg = "unknown";

        private E resultData;

        private Integer resultIntCode = 0;

        public Builder<E> setSuccess(boolean s) {
            this.success = s;
            return this;
        }

        public Builder<E> setResultCode(String resultCode_) {
            this.resultCode = resultCode_;
            return this;
        }

        public Builder<E> setResultMsg(String resultMsg_) {
            this.resultMsg = resultMsg_;
            return this;
        }

        public Builder<E> setResultData(E resultData_) {
            this.resultData = resultData_;
            return this;
        }

        public Builder<E> setResultIntCode(Integer resultIntCode_) {

            // Passing null keeps the previous integer code, so create() never unboxes a null.
            if (null != resultIntCode_) {
                this.resultIntCode = resultIntCode_;
            }

            return this;
        }

        /**
         * Each call makes a new response from the current builder state, so the builder can be
         * reused.
         */
        public TinyAppFavouriteResponse<E> create() {
            return new TinyAppFavouriteResponse<E>(success, resultCode, resultMsg, resultData, resultIntCode);
        }
    }

}
