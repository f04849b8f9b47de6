package gov.valbenix.iam.comm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class PropertiesUtil {

    /**
     * The file at the given path of the file system (the certificate file lies outside the class
     * path, e.g. /opt/app/tacs.cer); null when there is none.
     */
    public static InputStream getResourceAsStream(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
