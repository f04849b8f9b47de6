package cn.fenvilin.kx.gazxing.decoding;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/** The barcode formats a decode may look for, by family. */
public final class DecodeFormatManager {
    public static final Collection<BarcodeFormat> PRODUCT_FORMATS = Collections.unmodifiableList(Arrays.asList(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14));
    public static final Collection<BarcodeFormat> ONE_D_FORMATS;
    public static final Collection<BarcodeFormat> QR_CODE_FORMATS = Collections.singletonList(BarcodeFormat.QR_CODE);
    public static final Collection<BarcodeFormat> DATA_MATRIX_FORMATS = Collections.singletonList(BarcodeFormat.DATA_MATRIX);

    static {
        java.util.List<BarcodeFormat> oneD = new java.util.ArrayList<>(PRODUCT_FORMATS);
        oneD.addAll(Arrays.asList(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF));
        ONE_D_FORMATS = Collections.unmodifiableList(oneD);
    }

    private DecodeFormatManager() {
    }
}
