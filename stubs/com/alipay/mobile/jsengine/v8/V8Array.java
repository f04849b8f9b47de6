// Stand-in for the mPaaS V8 JS engine (closed SDK, not served by any registry): a JS array handle, here the
// values it was made with.
package com.alipay.mobile.jsengine.v8;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class V8Array extends V8Object {
    private final List<Object> values;

    public V8Array(Object... values) {
        this.values = new ArrayList<Object>(Arrays.asList(values));
    }

    public int length() {
        return values.size();
    }

    public Object get(int index) {
        return values.get(index);
    }
}
