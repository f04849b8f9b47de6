// Stand-in for the closed face SDK's face detector (com.dravelin.facedetectv1small.FaceDetect, a native
// engine no registry serves): a plain engine that lets its callers run. It finds no face (no detection
// model here); the quality score is measured from the luma of the rect asked about.
package com.dravelin.facedetectv1small;

import android.content.Context;
import android.graphics.Rect;

public class FaceDetect {

    public static class THIDFaceRect {
        public int left;
        public int top;
        public int right;
        public int bottom;
        public float confidence;
    }

    public static class THIDFaceQualityScore {
        public float finalQualityScore;
        public float brightMean;
        public float sharpness;
        public float blur;
    }

    private static FaceDetect sInstance;
    private boolean inited;

    public static synchronized FaceDetect getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FaceDetect();
        }
        return sInstance;
    }

    /** No engine version: the four parts stay as given. */
    public static void THIDGetFaceDetectSDKVersion(long[] version) {
    }

    public int THIDInitFaceDetect() {
        inited = true;
        return 0;
    }

    public int THIDUninitFaceDetect() {
        inited = false;
        return 0;
    }

    /** Reports the number of faces found in faceNum[0]: none, as there is no detection model. */
    public int THIDFaceDetectVer(int mode, byte[] image, int width, int height, Rect roi, int minFace,
            int maxFace, THIDFaceRect[] rects, int[] faceNum) {
        if (!inited || image == null) {
            return -1;
        }
        faceNum[0] = 0;
        return 0;
    }

    /** RGBA bytes to one grey byte a pixel. */
    public void ARGBtoGray(byte[] rgba, byte[] gray, int width, int height) {
        for (int i = 0, n = width * height; i < n; i++) {
            int r = rgba[i * 4] & 0xff, g = rgba[i * 4 + 1] & 0xff, b = rgba[i * 4 + 2] & 0xff;
            gray[i] = (byte) ((r * 299 + g * 587 + b * 114) / 1000);
        }
    }

    public int THIDGetFaceQualityFast(byte[] yuv, int[] rect, THIDFaceQualityScore score, int width, int height) {
        return THIDGetFaceQuality(yuv, rect, score, width, height);
    }

    /**
     * Measures the luma inside rect {left, top, right, bottom}: brightMean is its mean (0-255),
     * sharpness the mean step between neighbouring pixels (0-1), blur its complement; the final score
     * is the sharpness.
     */
    public int THIDGetFaceQuality(byte[] yuv, int[] rect, THIDFaceQualityScore score, int width, int height) {
        int l = Math.max(0, rect[0]), t = Math.max(0, rect[1]);
        int r = Math.min(width, rect[2]), b = Math.min(height, rect[3]);
        if (yuv == null || r - l < 2 || b - t < 1 || yuv.length < width * height) {
            return -1;
        }
        long sum = 0, steps = 0;
        int n = 0;
        for (int y = t; y < b; y++) {
            for (int x = l; x < r; x++) {
                int v = yuv[y * width + x] & 0xff;
                sum += v;
                n++;
                if (x > l) {
                    steps += Math.abs(v - (yuv[y * width + x - 1] & 0xff));
                }
            }
        }
        score.brightMean = (float) sum / n;
        score.sharpness = Math.min(1f, steps / (float) ((r - l - 1) * (b - t)) / 32f);
        score.blur = 1 - score.sharpness;
        score.finalQualityScore = score.sharpness;
        return 0;
    }
}
