// Stand-in for the RP liveness SDK's SensorData (closed SDK, not served by any registry): one sensor event
// kept for the captcha's response.
package com.alibaba.security.biometrics.face.auth.model.captcha;

import java.io.Serializable;

public class SensorData implements Serializable {
    private final long timestamp;
    private final float[] values;
    private final int accuracy;
    private final int type;

    public SensorData(long timestamp, float[] values, int accuracy, int type) {
        this.timestamp = timestamp;
        this.values = values == null ? new float[0] : values.clone();
        this.accuracy = accuracy;
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float[] getValues() {
        return values;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public int getType() {
        return type;
    }
}
