/*
 * Supplies a RouterCallback whose hooks run around, or instead of, opening a route.
 */
package com.midanor.dtrouter;

/**
 * 路由监听Provider
 */

public interface RouterCallbackProvider {

    RouterCallback provideRouterCallback();

}
