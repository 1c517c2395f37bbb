/*
 * Holds four string settings with getters and setters and nothing else; BalanceInfo nests one of
 * these as its config, and each field is null until set.
 */
package www.baijiayun.module_common.bean;

import android.support.annotation.Keep;

@Keep
public class BalanceConfigBean {
    private String balance_name;
    private String balance_img;
    private String balance_rules;
    private String first_party;

    public String getFirst_party() {
        return first_party;
    }

    public void setFirst_party(String first_party) {
        this.first_party = first_party;
    }

    public String getBalance_name() {
        return balance_name;
    }

    public void setBalance_name(String balance_name) {
        this.balance_name = balance_name;
    }

    public String getBalance_img() {
        return balance_img;
    }

    public void setBalance_img(String balance_img) {
        this.balance_img = balance_img;
    }

    public String getBalance_rules() {
        return balance_rules;
    }

    public void setBalance_rules(String balance_rules) {
        this.balance_rules = balance_rules;
    }
}
