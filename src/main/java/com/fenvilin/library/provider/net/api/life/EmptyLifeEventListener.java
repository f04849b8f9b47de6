/*
 * No-op LifeEventListener: both attach and detach callbacks ignore the event they receive.
 */
package com.fenvilin.library.provider.net.api.life;

public class EmptyLifeEventListener implements LifeEventListener {

    @Override
    public void onAttached(LifecycleEvent lifecycleEvent) {
    }

    @Override
    public void onDetached(LifecycleEvent lifecycleEvent) {
    }
}
