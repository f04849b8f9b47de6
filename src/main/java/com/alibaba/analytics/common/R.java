package com.alibaba.analytics.common;

public final class R {
}
