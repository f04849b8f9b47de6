package com.eldero.android.zhejiang.config;

public class MessageBankeys {
}
