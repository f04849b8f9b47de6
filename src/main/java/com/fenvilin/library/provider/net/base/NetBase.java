/*
 * Public class that declares no fields, constructors or methods.
 */
package com.fenvilin.library.provider.net.base;

public class NetBase {
}
