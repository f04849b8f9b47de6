/*
 * Stand-in for the closed SenseID silent-liveness SDK (com.sensetime.senseid.sdk.liveness.silent):
 * the engine's result codes, which CameraActivity.convertResultCode maps onto activity results.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public enum ResultCode {
    OK,
    ERROR_NO_LISTENER_SET,
    ERROR_API_KEY_SECRET,
    ERROR_LICENSE_FILE_NOT_FOUND,
    ERROR_WRONG_STATE,
    ERROR_LICENSE_EXPIRE,
    ERROR_LICENSE_PACKAGE_NAME_MISMATCH,
    ERROR_CHECK_LICENSE_FAIL,
    ERROR_TIMEOUT,
    ERROR_CHECK_MODEL_FAIL,
    ERROR_MODEL_FILE_NOT_FOUND,
    ERROR_DETECT_FAIL,
    ERROR_CHECK_CONFIG_FAIL,
    ERROR_SERVER,
    ERROR_FACE_STATE,
    ERROR_VERSION_MISMATCH,
    ERROR_PLATFORM_NOTSUPPORTED
}
