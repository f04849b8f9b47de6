/*
 * Wire protobuf message holding one key/value string pair under tags 1 and 2. It offers a copy
 * constructor, tag-based setting through fillTagValue, and value equality over both fields. Its
 * hash is cached in the inherited hashCode field.
 */
package com.alipay.mobileapp.biz.rpc.unifylogin.vo;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

@SuppressWarnings({ "serial", "unchecked" })
public final class ExternParamsWithout extends Message {

    public static final String DEFAULT_KEY   = "";
    public static final String DEFAULT_VALUE = "";

    public static final int    TAG_KEY       = 1;
    public static final int    TAG_VALUE     = 2;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String              key;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String              value;

    public ExternParamsWithout() {
    }

    // Copies both fields; a null source gives an instance whose key and value are both null.
    public ExternParamsWithout(ExternParamsWithout message) {
        if (message != null) {
            this.key = message.key;
            this.value = message.value;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof ExternParamsWithout))
            return false;
        ExternParamsWithout o2 = (ExternParamsWithout) o;
        return (equals(key, o2.key) && equals(value, o2.value));
    }

    // Sets the field for a tag, 1 for key and 2 for value, and returns this for chaining. Any
    // other tag is ignored, and a non-String value throws ClassCastException.
    public final ExternParamsWithout fillTagValue(int id, Object value) {
        switch (id) {
            case 1:
                this.key = (String) value;
                break;
            case 2:
                this.value = (String) value;
                break;
        }
        return this;
    }

    @Override
    public final int hashCode() {
        // A cached value of zero means not yet computed, so a pair whose hash is zero is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = (key != null ? key.hashCode() : 0);
            // Combines the two as key hash times 37 plus value hash; for example, a null key and a
            // value hashing to 5 give 0 * 37 + 5 = 5.
            result = result * 37 + (value != null ? value.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
}
