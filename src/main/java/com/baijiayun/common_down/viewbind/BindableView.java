/*
 * Callback a view implements to redraw from a model's current state.
 */
package com.baijiayun.common_down.viewbind;

import android.content.Context;

public interface BindableView<T> {
    void infoChanged(Context context, T info);
}
