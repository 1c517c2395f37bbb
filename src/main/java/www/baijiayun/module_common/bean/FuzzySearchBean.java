package www.baijiayun.module_common.bean;

import com.baijiayun.basic.bean.Result;

import java.util.List;

/** Titles suggested while the search word is typed. */
public class FuzzySearchBean extends Result<List<FuzzySearchBean.DataBean>> {

    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
