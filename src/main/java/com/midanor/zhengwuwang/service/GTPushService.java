package com.midanor.zhengwuwang.service;

import com.igexin.sdk.PushService;

/**
 * The app's own Getui push service, the class MainActivity hands to PushManager.initialize (the
 * push SDK runs its channel in the app's subclass of its service).
 */
public class GTPushService extends PushService {
}
