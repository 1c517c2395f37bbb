/*
 * Multi-type RecyclerView adapter whose view types come from CommonViewTypeFactory, so comment
 * headers and comments each get their own holder.
 */
package www.baijiayun.module_common.apdater;

import android.content.Context;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.ViewTypeFactory;

public class CommonBaseAdapter extends BaseMultTypeRvAdapter {
    public CommonBaseAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewTypeFactory createTypeFactory() {
        return new CommonViewTypeFactory();
    }
}
