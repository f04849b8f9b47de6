package com.midanor.zhengwuwang.ddhybridengine.controller;

import com.ali.zw.foundation.browser.hybrid.helper.controller.ZWBusCardAuthController;

/**
 * The older container's name for the bus-card authorisation requests (biz data, token check,
 * auth, unauth): the live ZWBusCardAuthController.
 */
public class BusCardAuthController extends ZWBusCardAuthController {
}
