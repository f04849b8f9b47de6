package cn.fenvilin.kx.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.FaceDetector;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.liveness.silent.common.app.CameraActivity;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.ByteArrayOutputStream;
import java.io.File;

import cn.fenvilin.kx.R;

/**
 * The silent liveness screen of the network ID card (NetworkCardActivitySD starts it for a
 * result). Its results are CameraActivity's codes: 2 without the camera permission, 4 when the
 * liveness licence (external files /sensetime/SenseID_Liveness.lic) is missing; otherwise the
 * front camera previews and each frame is searched for one face: the first frame with a face
 * becomes the photo (SilentLivenessImageHolderSD, RESULT_OK), and no face within the time limit
 * ends with 15 (detection failed). The liveness engine itself is a closed SDK that this build does
 * not hold, so the face search stands in for it; the photo is checked by the card service.
 */
public class SilentLivenessActivitySD extends CameraActivity {
    static final String LICENSE_PATH = "/sensetime/SenseID_Liveness.lic";
    private static final long FRAME_INTERVAL_MS = 100;
    private static final long TIME_LIMIT_MS = 20000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startedAt;
    private boolean done;

    private final Runnable readFrame = new Runnable() {
        @Override
        public void run() {
            if (done) {
                return;
            }
            byte[] frame = getPreviewData();
            Size size = getPreviewSize();
            if (frame != null && size != null) {
                Bitmap face = findFace(frame, size);
                if (face != null) {
                    SilentLivenessImageHolderSD.setImageData(face);
                    finishWith(RESULT_OK);
                    return;
                }
            }
            if (System.currentTimeMillis() - startedAt > TIME_LIMIT_MS) {
                finishWith(RESULT_CODE_DETECT_FAIL);
            } else {
                handler.postDelayed(this, FRAME_INTERVAL_MS);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sd_activity_silent_liveness);
        if (!checkPermission(Manifest.permission.CAMERA)) {
            finishWith(RESULT_CODE_NO_PERMISSIONS);
        } else if (!new File(getExternalFilesDir(null), LICENSE_PATH).exists()) {
            finishWith(RESULT_CODE_LICENSE_FILE_NOT_FOUND);
        } else {
            initCameraView(R.id.camera_preview, true, new Size(640, 480), new Size(640, 480));
            startedAt = System.currentTimeMillis();
            handler.post(readFrame);
        }
    }

    /** The frame (NV21) as a picture when it holds a face, else null. */
    private Bitmap findFace(byte[] nv21, Size size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, size.getWidth(), size.getHeight(), null)
                .compressToJpeg(new Rect(0, 0, size.getWidth(), size.getHeight()), 90, out);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap picture = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size(), options);
        if (picture == null || picture.getWidth() % 2 != 0) {
            return null;
        }
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        int found = new FaceDetector(picture.getWidth(), picture.getHeight(), 1).findFaces(picture, faces);
        return found > 0 ? picture : null;
    }

    private void finishWith(int code) {
        done = true;
        handler.removeCallbacks(readFrame);
        setResult(code);
        finish();
    }

    @Override
    protected void onDestroy() {
        done = true;
        handler.removeCallbacks(readFrame);
        super.onDestroy();
    }
}
