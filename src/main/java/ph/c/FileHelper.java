package ph.c;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Appends text to a log file in the app's private files directory. */
public class FileHelper {
    private final File dir;

    public FileHelper(Context context) {
        this.dir = context.getApplicationContext().getFilesDir();
    }

    /** Appends text to the named file, creating it when missing. */
    public void append(String fileName, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName), true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public File getFile(String fileName) {
        return new File(dir, fileName);
    }
}
