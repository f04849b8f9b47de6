/*
 * Wraps one file in an RxJava Action whose run deletes that file when invoked.
 */
package com.midanor.zhengwuwang.ddhybridengine;

import io.reactivex.functions.Action;

import java.io.File;

final class FileDeleteAction implements Action {

    private final File file;

    private FileDeleteAction(File file) {
        this.file = file;
    }

    /**
     * The factory exposes only the Action type to callers.
     */
    static Action create(File file) {
        return new FileDeleteAction(file);
    }

    @Override
    public void run() {
        file.delete();
    }
}
