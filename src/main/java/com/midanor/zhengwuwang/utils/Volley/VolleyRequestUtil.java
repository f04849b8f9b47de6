package com.midanor.zhengwuwang.utils.Volley;

/**
 * The older app's name for the live Volley helper: requests whose replies go out on the EventBus
 * as a CallbackMessage with the success or failure code the caller gave.
 */
public class VolleyRequestUtil extends com.ali.zw.foundation.network.volley.VolleyRequestUtil {
}
