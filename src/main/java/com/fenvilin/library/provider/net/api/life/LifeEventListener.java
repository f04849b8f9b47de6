/*
 * Callback pair notified when a LifecycleEvent is attached or detached.
 */
package com.fenvilin.library.provider.net.api.life;

public interface LifeEventListener {

    void onAttached(LifecycleEvent lifecycleEvent);

    void onDetached(LifecycleEvent lifecycleEvent);
}
