// Stand-in for BaseRecyclerViewAdapterHelper's entity.MultiItemEntity (com.chad.library), written from its callers.
package com.chad.library.adapter.base.entity;

/** An item that names its row type for BaseMultiItemQuickAdapter. */
public interface MultiItemEntity {
    int getItemType();
}
