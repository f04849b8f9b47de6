// Stand-in for the Mapbar navigation's time-of-arrival estimate (closed SDK, not served by any
// registry); the navigation screen only keeps one.
package com.ellaza.navi;

public class Eta {
}
