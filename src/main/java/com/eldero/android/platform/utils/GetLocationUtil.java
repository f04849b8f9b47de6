package com.eldero.android.platform.utils;

/**
 * The location helper of the JS location plugin. The plugin's bodies, which used it, are gone
 * behind the packer; the plugin only holds one, so no member is called.
 */
public class GetLocationUtil {
}
