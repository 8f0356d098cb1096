// Stands in for the IM UI kit's TViewHolder: draws one row of a TAdapter list; it is kept as the row view's tag.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.View;

public abstract class TViewHolder {
    protected Context context;
    protected View view;
    protected TAdapter adapter;
    protected int position;

    /** The row's layout. */
    protected abstract int getResId();

    /** Looks up the row's views, once, after the layout was inflated. */
    protected abstract void inflate();

    /** Shows the item. */
    protected abstract void refresh(Object item);

    View getView(TAdapter adapter, Context context, View view) {
        this.adapter = adapter;
        this.context = context;
        this.view = view;
        inflate();
        return view;
    }

    public TAdapter getAdapter() {
        return adapter;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) view.findViewById(resId);
    }
}
