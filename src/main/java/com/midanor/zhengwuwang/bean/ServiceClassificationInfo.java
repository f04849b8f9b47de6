package com.midanor.zhengwuwang.bean;

public class ServiceClassificationInfo {
}
