/*
 * Holds a result class and a flow type, and with() combines them with an identity card, name and
 * sign number into a new ProcedureFlow ready for callback setup.
 */
package cn.com.norronix.zjmpay.builder;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

@SuppressWarnings({"WeakerAccess", "unused"})
public class FunctionBuilder<T> {

    Class<? extends T> clazz;
    String type;

    public FunctionBuilder(Class<? extends T> clazz, String type) {
        this.clazz = clazz;
        this.type = type;
    }

    @CheckResult
    @NonNull
    public ProcedureFlow<T> with(String idCard, String name, String signNo) {
        return new ProcedureFlow<>(clazz, type, idCard, name, signNo);
    }
}
