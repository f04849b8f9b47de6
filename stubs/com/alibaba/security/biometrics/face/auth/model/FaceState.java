// Stand-in for the RP liveness SDK's FaceState (closed SDK, not served by any registry): the phase of a
// liveness check (below 3 while the face is placed, 3 while actions run, 5 when it has ended) and the
// index of the running action.
package com.alibaba.security.biometrics.face.auth.model;

public class FaceState {
    protected int currentPhase;
    protected int currentActionIndex;

    public int getCurrentPhase() {
        return currentPhase;
    }

    public void setCurrentPhase(int currentPhase) {
        this.currentPhase = currentPhase;
    }

    public int getCurrentActionIndex() {
        return currentActionIndex;
    }

    public void setCurrentActionIndex(int currentActionIndex) {
        this.currentActionIndex = currentActionIndex;
    }
}
