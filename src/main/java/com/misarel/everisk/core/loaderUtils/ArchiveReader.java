package com.misarel.everisk.core.loaderUtils;

import com.misarel.andJni.JniLib1562072802;

import java.io.File;
import java.io.IOException;

/**
 * Opens a file read-only, hands it to an ArchiveParser and keeps the parsed archive and the file's
 * name for later use. A constructor that returns has a parsed archive. A constructor that fails
 * has already called close before the exception reaches the caller. Closing and finalization go
 * through JniLib1562072802.
 */
public final class ArchiveReader {
    private OrderedRandomAccessFile randomFile;
    private String fileName = null;
    private ArchiveParser archive = null;

    /**
     * The file is opened before parsing because ArchiveParser reads from it. If either step
     * throws, archive is still null, so the finally block calls close and the exception then
     * propagates unchanged.
     */
    public ArchiveReader(File file) throws IOException {
        try {
            this.randomFile = new OrderedRandomAccessFile(file, "r");
            this.archive = new ArchiveParser(this.randomFile);
            this.fileName = file.getName();
        } finally {
            // release the file if the archive could not be parsed
            if (this.archive == null) {
                this.close();
            }
        }
    }


    static long readHeaderOffset(OrderedRandomAccessFile file) {
        return JniLib1562072802.cJ(file, 113);
    }

    public final void close() {
        JniLib1562072802.cV(this, 111);
    }

    // get the parsed archive
    public final ArchiveParser getArchive() {
        return this.archive;
    }

    @Override
    protected final void finalize() {
        JniLib1562072802.cV(this, 112);
    }
}
