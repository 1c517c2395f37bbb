package www.baijiayun.module_common.videoplay;

/** Answer of a chapter's token request; list holds the token of that chapter. */
public class BjyTokenBean {
    private BjyTokenData list;

    public BjyTokenData getList() {
        return list;
    }
}
