// Stand-in for the Mapbar route planner's failure (closed SDK): errCode 1-13 as the SDK numbers them
// (11: no data authorisation at the start point).
package com.ellaza.navi;

public class RouterErrorInfo {
    public int errCode;

    public RouterErrorInfo(int errCode) {
        this.errCode = errCode;
    }
}
