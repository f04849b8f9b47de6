/*
 * Plain holder for a block cipher call's IV, feedback bit length and padding type; the setters
 * store values unchecked and keep the caller's IV array itself.
 */
package com.melvinix.securecore.bean;

public class BlockCipherParam {
    public byte[] mIV;

    public byte[] getIV() {
        return mIV;
    }

    public void setIV(byte[] IV) {
        mIV = IV;
    }

    public int getFeedBitLen() {
        return mFeedBitLen;
    }

    public void setFeedBitLen(int feedBitLen) {
        mFeedBitLen = feedBitLen;
    }

    public void setPaddingType(PaddingType paddingtype) {
        mPaddingType = paddingtype;
    }

    public PaddingType getPaddingType() {
        return mPaddingType;
    }

    public int mFeedBitLen;

    public PaddingType mPaddingType;

}
