/*
 * Response type carrying a list of BjyTokenData as its Result payload.
 */
package www.baijiayun.module_common.videoplay.res;

import com.baijiayun.basic.bean.Result;

import java.util.List;

import www.baijiayun.module_common.videoplay.BjyTokenData;

public class BjyTokensRes extends Result<List<BjyTokenData>> {


}
