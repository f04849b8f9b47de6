/*
 * An empty class carrying the @Module annotation named "Search".
 */
package com.midanor.dtsearch.module;

import com.midanor.annotation.Module;

@Module("Search")
public class SearchModule {
}
