/*
 * Environment check contract: a pass or fail result, plus a code for the last failure.
 */
package com.alibaba.security.biometrics.face.auth.service.enviroment;

import android.os.Bundle;

/**
 * 环境检测器接口
 */

public interface Inspector {
    boolean checkEnvironment(Bundle options);

    int getErrorCode();
}
