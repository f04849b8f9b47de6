/*
 * Abstraction over biometric prompting, where authenticate requires a CancellationSignal that the
 * caller can use to abort the prompt.
 */
package cn.com.norronix.zjessc.fingerprintcompat;

import android.os.CancellationSignal;
import android.support.annotation.NonNull;

public interface IBiometricPromptImpl {

    void authenticate(@NonNull CancellationSignal cancellationSignal);
}
