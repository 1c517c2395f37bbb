/*
 * Describes one purchased library item in the user's library, with its shop name, author, cover
 * and downloadable files.
 */
package com.baijiayun.youxuezhibo.module_library.bean;

import java.util.List;

/**
 * 我的文库：已购买的文库及其文件
 */
public class MyLibraryBean {
    private String shop_name;
    private String author;
    private String img;
    /**
     * The same LibraryFileBean type as on the detail page, so the file rows and icons can be
     * shared.
     */
    private List<LibraryFileBean> files;

    public String getShop_name() {
        return shop_name;
    }

    public String getAuthor() {
        return author;
    }

    public String getImg() {
        return img;
    }

    public List<LibraryFileBean> getFiles() {
        return files;
    }
}
