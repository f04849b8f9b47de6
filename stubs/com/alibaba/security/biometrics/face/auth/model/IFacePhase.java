// Stand-in for the RP liveness SDK's IFacePhase (closed SDK, not served by any registry): the mark of the
// object that holds a liveness check's phase (FaceContext).
package com.alibaba.security.biometrics.face.auth.model;

public interface IFacePhase {
}
