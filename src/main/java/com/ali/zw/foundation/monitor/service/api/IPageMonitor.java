/*
 * An empty interface that declares no members.
 */
package com.ali.zw.foundation.monitor.service.api;

public interface IPageMonitor {
}
