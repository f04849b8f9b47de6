/*
 * Describes a file by name, size, read rights and write rights, and passes between processes as a
 * Parcelable. writeToParcel writes name, size, read rights and write rights in that order, and
 * readFromParcel reads them back in the same order; changing one method without the other shifts
 * every later field.
 */
package com.melvinix.securecore.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FileAttribute implements Parcelable {
    public String mFileName = "";
    public int mFileSize = 0;

    /**
     * Rights are stored and parcelled as given, with no range check.
     */
    public int mReadRights = 0;
    public int mWriteRights = 0;

    public final String getFileName() {
        return mFileName;
    }

    public final void setFileName(String fileName) {
        mFileName = fileName;
    }

    public final int getFileSize() {
        return mFileSize;
    }

    public final void setFileSize(int fileSize) {
        mFileSize = fileSize;
    }

    public final int getReadRights() {
        return mReadRights;
    }

    public final void setReadRights(int readRights) {
        mReadRights = readRights;
    }

    public final int getWriteRights() {
        return mWriteRights;
    }

    public final void setWriteRights(int writeRights) {
        mWriteRights = writeRights;
    }

    /**
     * Produces text such as "FileName:a.txt, FileSize:12, ReadRight:0, WriteRight:0. " with a
     * trailing space.
     */
    public final String toString() {
        String str = "";
        str += "FileName:" + mFileName + ", ";
        str += "FileSize:" + mFileSize + ", ";
        str += "ReadRight:" + mReadRights + ", ";
        str += "WriteRight:" + mWriteRights + ". ";

        return str;
    }
    /////////////////////////////////////////////////
    /////// Parcelable implementations //////
    /////////////////////////////////////////////////

    // 对象序列化为一串二进制（反序列化的时候用到）
    public FileAttribute(Parcel in) {
        // Field initialisers run first, then each field is overwritten from the parcel, so a null
        // name written to the parcel comes back as null rather than "".
        readFromParcel(in);
    }

    /**
     * 0 means the parcel carries no file descriptors, which holds because only a string and ints
     * are written.
     */
    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFileName);
        dest.writeInt(mFileSize);

        dest.writeInt(mReadRights);
        dest.writeInt(mWriteRights);
    }

    public final void readFromParcel(Parcel src) {
        mFileName = src.readString();
        mFileSize = src.readInt();

        mReadRights = src.readInt();
        mWriteRights = src.readInt();
    }

    public static final Parcelable.Creator<FileAttribute> CREATOR =
            new Parcelable.Creator<FileAttribute>() {
                public FileAttribute createFromParcel(Parcel in) {
                    return new FileAttribute(in);
                }

                public FileAttribute[] newArray(int size) {
                    return new FileAttribute[size];
                }
            };
    /////////////////////////////////////////////////
    public FileAttribute() {
        // Repeats the field default, leaving an empty name, size 0 and both rights 0.
        this.mFileName = "";
    }
}
