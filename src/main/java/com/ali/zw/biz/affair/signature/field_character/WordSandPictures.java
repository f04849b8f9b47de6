/*
 * Plain serializable holder for one picture placement: start and end positions, a path and a full
 * path (both empty by default), a link type and a faceIndex; toString prints every field.
 */
package com.ali.zw.biz.affair.signature.field_character;

import java.io.Serializable;

/**
 * 正文 沙换图
 */

public class WordSandPictures implements Serializable{
    public int start;  //开始位置
    public int end;
    public String path = "";
    public String allPath = "";
    /**
     * Stays -1 until a link type is assigned.
     */
    public int    type = -1;         //path链接类型
    public int faceIndex;

    @Override public String toString() {
        return "WordSandPictures{" +
            "allPath='" + allPath + '\'' +
            ", start=" + start +
            ", end=" + end +
            ", path='" + path + '\'' +
            ", type=" + type +
            ", faceIndex=" + faceIndex +
            '}';
    }
}
