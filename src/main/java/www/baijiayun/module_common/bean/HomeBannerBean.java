package www.baijiayun.module_common.bean;

import com.baijiayun.basic.bean.Result;

import java.util.List;

/** Banner list of the home page. */
public class HomeBannerBean extends Result<List<BannerBean>> {
}
