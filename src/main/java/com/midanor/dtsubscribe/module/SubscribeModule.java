/*
 * Registers this package as the module named "Subscribe".
 */
package com.midanor.dtsubscribe.module;

import com.midanor.annotation.Module;

@Module("Subscribe")
public class SubscribeModule {
}
