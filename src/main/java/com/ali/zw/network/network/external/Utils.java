/*
 * Declares no members, so it holds no state or behavior.
 */
package com.ali.zw.network.network.external;

public class Utils {

}
