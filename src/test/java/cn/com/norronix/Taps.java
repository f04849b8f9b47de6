package cn.com.norronix;

import com.ali.zw.biz.account.util.ClickFilter;

import java.lang.reflect.Field;

/**
 * The account screens drop a tap within three seconds of the last accepted one (ClickFilter; the
 * older app's screens have their own, com.midanor.zhengwuwang.utils.ClickFilter).
 */
public final class Taps {

    /** Lets the next tap through, as if that time had passed. */
    public static void allowNext() throws ReflectiveOperationException {
        Field last = ClickFilter.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Field older = com.midanor.zhengwuwang.utils.ClickFilter.class.getDeclaredField("lastClickTime");
        older.setAccessible(true);
        older.setLong(null, 0L);
    }
}
