/*
 * Represents one file in a library item as a Parcelable. It holds the file's id, name, download
 * path, size and extension. The five fields are written in writeToParcel and read back by the
 * Parcel constructor in the same order. LibraryInfoBean and MyLibraryBean both carry lists of
 * these.
 */
package com.baijiayun.youxuezhibo.module_library.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文库中的一个文件：file_path 为下载地址，file_type 为扩展名
 */
public class LibraryFileBean implements Parcelable {
    private int library_id;
    private String file_name;
    private String file_path;
    /**
     * The size is a String, so it is shown as the server formats it and not computed here.
     */
    private String file_size;
    /**
     * The extension is what LibraryDrawableHelper.getDrawable uses to choose the file icon.
     */
    private String file_type;

    protected LibraryFileBean(Parcel in) {
        // The read order is int id, then name, path, size and type. It must match writeToParcel
        // exactly, or the strings are assigned to the wrong fields.
        library_id = in.readInt();
        file_name = in.readString();
        file_path = in.readString();
        file_size = in.readString();
        file_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the same order the Parcel constructor reads them.
        dest.writeInt(library_id);
        dest.writeString(file_name);
        dest.writeString(file_path);
        dest.writeString(file_size);
        dest.writeString(file_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static field to rebuild a file from a Parcel and to create typed arrays.
     */
    public static final Creator<LibraryFileBean> CREATOR = new Creator<LibraryFileBean>() {
        @Override
        public LibraryFileBean createFromParcel(Parcel in) {
            return new LibraryFileBean(in);
        }

        @Override
        public LibraryFileBean[] newArray(int size) {
            return new LibraryFileBean[size];
        }
    };

    public int getLibrary_id() {
        return library_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getFile_size() {
        return file_size;
    }

    public String getFile_type() {
        return file_type;
    }
}
