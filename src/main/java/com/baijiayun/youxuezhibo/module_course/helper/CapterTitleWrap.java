/*
 * Holds the values CapterTitleHelper needs to build a course summary. Each setter returns the same
 * instance, so callers can chain them after create().
 */
package com.baijiayun.youxuezhibo.module_course.helper;

public class CapterTitleWrap {
    /**
     * Start and end play are passed unchanged to LiveTimeHelper and only affect the summary for
     * type 1.
     */
    private long startPlay,endPlay;
    private int chapterCount;
    /**
     * Selects the template in CapterTitleHelper; an unset type stays 0, which produces an empty
     * summary.
     */
    private int type;
    private int salesNum;
    private int browseNum;

    /**
     * Static factory that starts a setter chain, e.g. create().setType(5).setChapterCount(3);
     * unset fields keep their Java default of 0.
     */
    public static CapterTitleWrap create(){
        return new CapterTitleWrap();
    }

    public long getStartPlay() {
        return startPlay;
    }

    public CapterTitleWrap setStartPlay(long startPlay) {
        this.startPlay = startPlay;
        return this;
    }

    public long getEndPlay() {
        return endPlay;
    }

    public CapterTitleWrap setEndPlay(long endPlay) {
        this.endPlay = endPlay;
        return this;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public CapterTitleWrap setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
        return this;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public CapterTitleWrap setSalesNum(int salesNum) {
        this.salesNum = salesNum;
        return this;
    }

    public int getType() {
        return type;
    }

    public CapterTitleWrap setType(int type) {
        this.type = type;
        return this;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public CapterTitleWrap setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
        return this;
    }
}
