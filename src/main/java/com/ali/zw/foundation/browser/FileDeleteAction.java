/*
 * RxJava Action that deletes its file when run; the boolean result of File.delete is ignored.
 */
package com.ali.zw.foundation.browser;

import io.reactivex.functions.Action;

import java.io.File;

final class FileDeleteAction implements Action{

    private final File file;

    private FileDeleteAction(File file) {
        this.file = file;
    }

    static Action create(File file) {
        return new FileDeleteAction(file);
    }

    @Override
    public void run() {
        file.delete();
    }
}
