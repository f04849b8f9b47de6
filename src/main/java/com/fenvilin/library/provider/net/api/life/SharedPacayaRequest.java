/*
 * Provides one app-wide PacayaRequest that is tied to no Activity or Fragment, so neither
 * lifecycle manager here ever clears its subscriptions.
 */
package com.fenvilin.library.provider.net.api.life;

public class SharedPacayaRequest {

    private static class InstanceHolder {
        private static final SharedPacayaRequest INSTANCE = new SharedPacayaRequest();
    }

    public static SharedPacayaRequest getInstance() {
        return SharedPacayaRequest.InstanceHolder.INSTANCE;
    }

    /**
     * Created together with the holder and never replaced, so every getRequest call returns this
     * same object.
     */
    private final PacayaRequest request = new PacayaRequest();

    private SharedPacayaRequest() {
    }

    public PacayaRequest getRequest() {
        return request;
    }
}
