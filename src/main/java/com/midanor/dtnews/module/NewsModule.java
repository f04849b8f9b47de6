/*
 * Tags its package's module with the alias "News" for the router.
 */
package com.midanor.dtnews.module;

import com.midanor.annotation.Module;

@Module("News")
public class NewsModule {
}
