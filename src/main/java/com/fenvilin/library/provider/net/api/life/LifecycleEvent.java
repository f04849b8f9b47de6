/*
 * Three lifecycle hooks for start, stop and destroy of an owner.
 */
package com.fenvilin.library.provider.net.api.life;

public interface LifecycleEvent {

    void onStart();

    void onStop();

    void onDestroy();
}
