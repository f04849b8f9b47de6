/*
 * Source-retained @StringDef that limits annotated String parameters, such as those of
 * EventBus2.register and post, to the four event keys. KEYS holds the same four literals as an
 * array for iteration.
 */
package cn.com.norronix.zjmpay.eventbus;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(value = {
        ConstantsEvents.KEY_PAY,
        ConstantsEvents.KEY_BACK,
        ConstantsEvents.KEY_ERROR,
        ConstantsEvents.KEY_COMPLETE
})
public @interface ConstantsEvents {

     String KEY_PAY = "pay";
     String KEY_BACK = "back";
     String KEY_ERROR = "error";
     String KEY_COMPLETE = "complete";
     String[] KEYS = new String[]{
            "pay",
            "back",
            "error",
            "complete"
    };


}
