/*
 * Multipart upload body holding text fields in a map and files in an ordered list of Part entries.
 * Callers add both with addParams and addFile; body returns only the text map, so the file list
 * must be read through getFileParts. The text produced for logging lists file paths only.
 */
package com.alibaba.gov.android.api.network.request.body;

import android.support.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 文件上传请求
 */
public class ZWMultipartRequestBody extends ZWRequestBody {

    private HashMap<String,String> params = new HashMap<>();

    private List<Part> fileParts = new ArrayList<>();

    /**
     * Adding a name that already exists overwrites its earlier content.
     */
    public void addParams(String name, String content) {
        params.put(name, content);
    }

    /**
     * Parameter order differs from the Part constructor (name, mediaType, file versus key, file,
     * mediaType); repeated names are all kept, in insertion order.
     */
    public void addFile(String name, String mediaType, File file) {
        fileParts.add(new Part(name, file, mediaType));
    }

    /**
     * Returns the live map, so changes made by the caller affect this body.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    public List<Part> getFileParts() {
        return fileParts;
    }

    @Override
    public String mediaType() {
        return REQUEST_BODY_MULTIPART;
    }

    @Override
    public Object body() {
        return params;
    }

    @Override
    protected String getBodyString() {
        // Only file paths appear, never text fields; with two files it gives something like
        // [/a/x.jpg, /b/y.png], and with none it gives "null".
        return (getFileParts() != null && getFileParts().size() > 0) ? Arrays.toString(getFileParts().toArray()) : "null";
    }

    /**
     * One file entry: the form field key, the file and the media type sent with it.
     */
    public final static class Part {

        private String key;
        private File file;
        private String mediaType;

        public Part(String key, File file, String mediaType) {
            this.key = key;
            this.file = file;
            this.mediaType = mediaType;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public String getMediaType() {
            return mediaType;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        @NonNull
        @Override
        public String toString() {
            // Prints the absolute file path, or "null" when no file is set.
            return file != null ? file.getAbsolutePath() : "null";
        }
    }
}
