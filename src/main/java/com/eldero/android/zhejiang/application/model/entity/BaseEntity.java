package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

/** A street-service reply: the payload under "data". */
public class BaseEntity<T> implements Serializable {

    private T data;

    public T getData() {
        return data;
    }
}
