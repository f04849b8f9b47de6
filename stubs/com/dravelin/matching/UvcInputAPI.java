// Stand-in for the closed face SDK's image converter (com.dravelin.matching.UvcInputAPI, native, no
// registry serves it): NV21 camera frames (a luma plane, then interleaved V/U at half size) converted to
// RGBA, turned a quarter, mirrored and turned half a turn, in Java.
package com.dravelin.matching;

public class UvcInputAPI {

    /** NV21 to RGBA bytes (4 a pixel, rows of width*4), as Bitmap.copyPixelsFromBuffer reads them. */
    public static int UVCYuvtoRgb(int width, int height, byte[] yuv, byte[] rgba) {
        int frame = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int lum = yuv[y * width + x] & 0xff;
                int uv = frame + (y >> 1) * width + (x & ~1);
                int v = (yuv[uv] & 0xff) - 128, u = (yuv[uv + 1] & 0xff) - 128;
                int o = (y * width + x) * 4;
                rgba[o] = clamp(lum + 1.402f * v);
                rgba[o + 1] = clamp(lum - 0.344f * u - 0.714f * v);
                rgba[o + 2] = clamp(lum + 1.772f * u);
                rgba[o + 3] = (byte) 0xff;
            }
        }
        return 0;
    }

    private static byte clamp(float c) {
        return (byte) Math.max(0, Math.min(255, Math.round(c)));
    }

    /**
     * Turns the frame a quarter clockwise in place (it becomes height wide and width high); a non-zero
     * mirror then flips it left to right. Only the quarter turn is known to its callers.
     */
    public static int UVCYuvSPMirror(int width, int height, byte[] yuv, int degree, int mirror) {
        if (degree != 90 || yuv == null || yuv.length < width * height * 3 / 2) {
            return -1;
        }
        int frame = width * height;
        byte[] out = new byte[frame * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int nx = height - 1 - y, ny = x;
                if (mirror != 0) {
                    nx = height - 1 - nx;
                }
                out[ny * height + nx] = yuv[y * width + x];
            }
        }
        int cw = width / 2, ch = height / 2;
        for (int y = 0; y < ch; y++) {
            for (int x = 0; x < cw; x++) {
                int nx = ch - 1 - y, ny = x;
                if (mirror != 0) {
                    nx = ch - 1 - nx;
                }
                int from = frame + y * width + x * 2, to = frame + ny * height + nx * 2;
                out[to] = yuv[from];
                out[to + 1] = yuv[from + 1];
            }
        }
        System.arraycopy(out, 0, yuv, 0, out.length);
        return 0;
    }

    public static int UVCYuvSPMirror_Safe(int width, int height, byte[] yuv, int degree, int mirror) {
        return UVCYuvSPMirror(width, height, yuv, degree, mirror);
    }

    /** Turns the frame half a turn in place. */
    public static int UVCYuvFlip(int width, int height, byte[] yuv) {
        int frame = width * height;
        if (yuv == null || yuv.length < frame * 3 / 2) {
            return -1;
        }
        for (int i = 0, j = frame - 1; i < j; i++, j--) {
            byte t = yuv[i];
            yuv[i] = yuv[j];
            yuv[j] = t;
        }
        for (int i = frame, j = frame * 3 / 2 - 2; i < j; i += 2, j -= 2) {
            byte v = yuv[i], u = yuv[i + 1];
            yuv[i] = yuv[j];
            yuv[i + 1] = yuv[j + 1];
            yuv[j] = v;
            yuv[j + 1] = u;
        }
        return 0;
    }

    public static int UVCYuvFlip_Safe(int width, int height, byte[] yuv) {
        return UVCYuvFlip(width, height, yuv);
    }
}
