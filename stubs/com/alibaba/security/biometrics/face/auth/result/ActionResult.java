// Stand-in for the RP liveness SDK's ActionResult (closed SDK, not served by any registry): one action of a
// liveness check: its images (is), traps met (ms), end time (et) and result code (r).
package com.alibaba.security.biometrics.face.auth.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionResult implements Serializable {
    protected List<ImageResult> is = new ArrayList<ImageResult>();
    protected List<Mine> ms = new ArrayList<Mine>();
    protected long et;
    protected int r;

    public List<ImageResult> getIs() { return is; }
    public void setIs(List<ImageResult> is) { this.is = is; }
    public List<Mine> getMs() { return ms; }
    public void setMs(List<Mine> ms) { this.ms = ms; }
    public long getEt() { return et; }
    public void setEt(long et) { this.et = et; }
    public int getR() { return r; }
    public void setR(int r) { this.r = r; }
}
