package com.quarivel.tiny.core;

public class CompressEngine {

    /**
     * Each _ARRAY value is the multi-item form of a single kind listed earlier.
     */
    public enum SourceType {
        FILE,  //文件
        BITMAP,  //位图
        URI,  //系统文件的Uri
        BYTE_ARRAY,  //字节数组
        INPUT_STREAM,  //输入流
        RES_ID,  //资源文件Id
        FILE_ARRAY,  //文件数组
        BITMAP_ARRAY,  //位图数组
        URI_ARRAY,  //系统文件的Uri数组
        RES_ID_ARRAY;  //资源文件Id数组
    }
}
