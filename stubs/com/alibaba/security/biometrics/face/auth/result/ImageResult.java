// Stand-in for the RP liveness SDK's ImageResult (closed SDK, not served by any registry): one kept image of
// a liveness check with its time (t), brightness (b), motion blur (mb), gaussian blur (gb) and quality (q).
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;

public class ImageResult implements Serializable {
    protected long t;
    protected float b;
    protected float mb;
    protected float gb;
    protected float q;

    public long getT() { return t; }
    public void setT(long t) { this.t = t; }
    public float getB() { return b; }
    public void setB(float b) { this.b = b; }
    public float getMb() { return mb; }
    public void setMb(float mb) { this.mb = mb; }
    public float getGb() { return gb; }
    public void setGb(float gb) { this.gb = gb; }
    public float getQ() { return q; }
    public void setQ(float q) { this.q = q; }
}
