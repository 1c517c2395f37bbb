/*
 * Holds shared constants: exit codes, an image cache folder name and size, URL prefixes and a page
 * size of 10, plus one mutable static map.
 */
package com.baijiayun.basic.config;

import java.util.Map;

/**
 * @desc 基础配置
 */
public abstract class BaseAppConfig {


    public static final int EXITAPPCODE1 = 202;
    public static final int EXITAPPCODE2 = 203;
    public static final int EXITAPPCODE3 = 204;
    public static final int EXITAPPCODE4 = 205;

    public  static  final  String GLIDE_PATH = "basel_catch"  ;
    public  static  final  int  GLIDE_SIZE = 150 ;

    public static final String BaseUrl = "http://";



    public static final int MXAPAGESIZE = 10;

    private static final String HTTP = "";

    private static final String HTTP_HEAD = "http://";

    /**
     * Never assigned here, so it stays null until other code sets it.
     */
    public static Map<String, Long> map;

}
