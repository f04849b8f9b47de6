package ph.c;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The picture the user picked (the ACTION_PICK result the bridge's getImage asks for) as Base64
 * text without line breaks; "" when there is no picture or it cannot be read.
 */
public class ImgUtil {
    private static final ImgUtil INSTANCE = new ImgUtil();

    public static ImgUtil getInstance() {
        return INSTANCE;
    }

    public String getImageBase64(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return "";
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
