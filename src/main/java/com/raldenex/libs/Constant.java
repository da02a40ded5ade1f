/*
 * Holds shared constants: four fragment flags, a refresh code of 1000, a 2048-byte IO buffer size,
 * a default fragment flag and a 12-entry array of tab titles.
 */
package com.raldenex.libs;

public class Constant {
    public static final String FRAGMENT_FLAG_NEWS="新闻";
    public static final String FRAGMENT_FLAG_CONTACTS="联系人";
    public static final String FRAGMENT_FLAG_MESSAGE="消息";
    public static final String FRAGMENT_FLAG_SETTING="设置";

    public static final int REFRESH = 1000;

    /**
     * 缓冲区域 byte 大小
     */
    public final static int IO_BUFFER_SIZE = 2 * 1024;

    /**
     * 默认Fragment切换
     */
    public static final String FRAGMENT_FLAG_SIMPLE = "simple";

    /*体育新闻RadioButton*/
    public static String[] TITLES = {"头条","动态","双色球","大乐透","福彩其他","体彩其他","胜负彩","国际足球","中国足球","NBA","CBA","其他"};

}
