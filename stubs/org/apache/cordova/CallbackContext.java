/*
 * Stand-in for Apache Cordova's CallbackContext (not served by a reachable registry): the handle of
 * one page call, which execute receives. The older copy's plugins only keep it (their bodies are
 * gone), so no member of it is called.
 */
package org.apache.cordova;

public class CallbackContext {
}
