package com.alipay.android.phone.inside.wallet;

public final class R {

    public static final class style {
        public static final int InsideWalletTransparentTheme = com.alipay.android.phone.inside.portal.R.style.InsideWalletTransparentTheme;
    }
}
