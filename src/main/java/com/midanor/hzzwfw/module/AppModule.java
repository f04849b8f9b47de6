/*
 * Tags its package's module with the alias "App" for the router.
 */
package com.midanor.hzzwfw.module;

import com.midanor.annotation.Module;

@Module("App")
public class AppModule {
}
