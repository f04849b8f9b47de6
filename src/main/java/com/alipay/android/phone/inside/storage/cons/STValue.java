/*
 * Holds string constants for storage logging: the trace tag, the exception type, and the
 * error-code names that EncryptFileUtils and FileUtils pass in their exception reports.
 */
package com.alipay.android.phone.inside.storage.cons;

public class STValue {
    public static final String TAG = "inside";
    public static final String EX_TYPE = "storage";
    //ec
    public static final String EC_FILE_ENCRYPT = "FileEncryptEx";
    public static final String EC_FILE_DECRYPT = "FileDecryptEx";
    public static final String EC_FILE_WRITE = "FileWriteEx";
    public static final String EC_PREF_DECRYPT = "PrefDecryptEx";
    public static final String EC_PREF_ENCRYPT = "PrefEncryptEx";
    public static final String EC_PREF_GET_BOOL = "GetPrefBooleanEx";
}
