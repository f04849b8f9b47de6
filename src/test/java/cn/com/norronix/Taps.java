package cn.com.norronix;

import com.ali.zw.biz.account.util.ClickFilter;

import java.lang.reflect.Field;

/**
 * The account screens drop a tap within three seconds of the last accepted one (ClickFilter; the
 * middle generation's screens use the older zhengwuwang copy of it).
 */
public final class Taps {

    /** Lets the next tap through, as if that time had passed. */
    public static void allowNext() throws ReflectiveOperationException {
        for (Class<?> filter : new Class<?>[] {ClickFilter.class, com.midanor.zhengwuwang.utils.ClickFilter.class}) {
            Field last = filter.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        }
    }
}
