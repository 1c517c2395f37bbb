/*
 * Pairs a BalanceConfigBean with an int remain; config is null and remain is 0 until their setters
 * run, and neither setter checks its value.
 */
package www.baijiayun.module_common.bean;

import android.support.annotation.Keep;

@Keep
public class BalanceInfo {
    private BalanceConfigBean config;
    private int remain;

    public BalanceConfigBean getConfig() {
        return config;
    }

    public void setConfig(BalanceConfigBean config) {
        this.config = config;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }
}
