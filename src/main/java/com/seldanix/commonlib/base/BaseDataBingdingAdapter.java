package com.seldanix.commonlib.base;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.support.annotation.IdRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldanix.commonlib.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseQuickAdapter based adapter that binds each item through data binding.
 * <p>
 * <strong>mBindingVariable</strong> is the id of the layout variable the item is bound to;
 * it must be set to bind the model to the view automatically.
 */

public class BaseDataBingdingAdapter<T, D extends ViewDataBinding> extends BaseQuickAdapter<T, BaseViewHolderDataBinding<D>> {

    /**
     * Variable corresponding to the data set
     */
    private int mBindingVarialble;

    /**
     * Incoming property binding map
     */
    private HashMap<Integer, Object> bindingMaps;

    /**
     * List of IDs of the binding to be registered
     */
    private List<Integer> mOnClickViewsId;

    /**
     * 是否监听了子View点击
     */
    private boolean mChildOnClick;

    /**
     * 是否监听了子View长按
     */
    private boolean mChildOnLongClick;

    /**
     * These fields and the two below are layout variable ids. 0 means unused, because convert only
     * binds values greater than 0.
     */
    private int bindingPosition;

    private int bindingViewHolder;

    private int bindingTag;

    private int mTtag;

    /**
     * BaseDataBinderAdapter
     *
     * @param layoutResId      布局id
     * @param bindingVariable  mBindingVariable
     */
    public BaseDataBingdingAdapter(int layoutResId, int bindingVariable) {
        this(layoutResId, bindingVariable, null, null);
    }

    /**
     * BaseDataBinderAdapter
     *
     * @param layoutResId      布局id
     * @param bindingVariable  mBindingVariable
     * @param map              map key 为变量id，value 为变量值
     */
    public BaseDataBingdingAdapter(int layoutResId, int bindingVariable, HashMap<Integer, Object> map) {
        this(layoutResId, bindingVariable, map, null);
    }

    /**
     * BaseDataBinderAdapter
     *
     * @param layoutResId      布局id
     * @param bindingVariable  mBindingVariable
     * @param map              key 为变量id，value 为变量值
     * @param clickViewIds     要设置点击事件的view
     */
    public BaseDataBingdingAdapter(int layoutResId, int bindingVariable, HashMap<Integer, Object> map, ArrayList<Integer> clickViewIds) {
        super(layoutResId);
        this.mBindingVarialble = bindingVariable;
        this.bindingMaps = map;
        this.mOnClickViewsId = clickViewIds;
    }

    /** The following ensures the binding of the public data and layout
     ------------------------------------------------------------------------------------- */

    /**
     * 配合 view.setVariable(BR.xxx, xxx) 使用,
     * 可用于绑定一些公共数据或其它
     */
    @SuppressLint("UseSparseArrays")
    public void addBindingData(int layoutId, Object object) {
        // The map is created on first use. A later call with the same id replaces the earlier
        // value.
        if (bindingMaps == null) {
            bindingMaps = new HashMap<>();
        }
        bindingMaps.put(layoutId, object);
    }

    @Deprecated
    public void setOnChildClickViews(ArrayList<Integer> mOnClickViewsId) {
        this.mOnClickViewsId = mOnClickViewsId;
    }

    public void addOnChildClickViews(@IdRes Integer... mOnClickViewsId) {
        if (this.mOnClickViewsId == null) {
            this.mOnClickViewsId = new ArrayList<>();
        }
        // Ids are appended, and duplicates are kept.
        this.mOnClickViewsId.addAll(Arrays.asList(mOnClickViewsId));
    }

    public void setBindingPosition(int bindingPosition) {
        this.bindingPosition = bindingPosition;
    }


    public void setBindingTag(int bindingTag, int tag) {
        this.bindingTag = bindingTag;
        this.mTtag = tag;
    }

    public void setBaseViewHolder(int viewHolder) {
        this.bindingViewHolder = viewHolder;
    }

    /**************************************************************************************** */

    @Override
    protected void convert(BaseViewHolderDataBinding<D> helper, T item) {

        D binding = helper.getBinding();
        // The item is bound only when a variable id was given and the holder has a binding.
        if (mBindingVarialble > 0 && binding != null) {
            binding.setVariable(mBindingVarialble, item);
        }
        // The position passed is the data index, with header rows excluded, as computed by
        // getItemPosition.
        if (bindingPosition > 0) {
            //position
            binding.setVariable(bindingPosition, getItemPosition(helper));
        }
        if (bindingTag > 0) {
            //tag
            binding.setVariable(bindingTag, mTtag);
        }
        if (bindingViewHolder > 0) {
            //viewHolder
            binding.setVariable(bindingViewHolder, helper);
        }

        // Map entries are set after the item, so an entry that uses the item's variable id
        // overrides the item.
        if (!Utils.isEmpty(bindingMaps)) {
            for (Map.Entry<Integer, Object> entry : bindingMaps.entrySet()) {
                //绑定model
                binding.setVariable(entry.getKey(), entry.getValue());
            }
        }

        //立即执行绑定
        binding.executePendingBindings();

        // Child listeners are registered only when a matching listener was set before this row was
        // bound. Rows bound earlier get them when they are bound again.
        if (!Utils.isEmpty(mOnClickViewsId)) {
            for (int id : mOnClickViewsId) {
                if (mChildOnClick) {
                    helper.addOnClickListener(id);
                }
                if (mChildOnLongClick) {
                    helper.addOnLongClickListener(id);
                }
            }
        }
    }

    /**
     * 记录有item的点击
     */
    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        // This flag enables child click registration in convert.
        super.setOnItemChildClickListener(listener);
        mChildOnClick = true;
    }

    /**
     * 记录是否有long
     */
    @Override
    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        // This flag enables child long-click registration in convert.
        super.setOnItemChildLongClickListener(listener);
        mChildOnLongClick = true;
    }

    /**
     * 刷新第position个item
     */
    public void refreshItemAddPayload(int position) {
        // Positions outside the data are ignored silently.
        if (position < 0) {
            return;
        }
        if (getData() == null || position >= getData().size()) {
            return;
        }
        // Adapter positions count header rows. With 2 headers, data position 3 refreshes adapter
        // row 5. The non-null payload marks the change as a partial update.
        notifyItemChanged(position + getHeaderLayoutCount(), "1");
    }

    /**
     * return item index
     *
     * @param helper viewHolder
     * @return item index
     */
    private int getItemPosition(BaseViewHolderDataBinding<D> helper) {
        // Rows at or after the headers map to their data index, so with 1 header, layout position
        // 4 gives 3. Header rows map to 0.
        return helper.getLayoutPosition() >= getHeaderLayoutCount() ? (helper.getLayoutPosition() - getHeaderLayoutCount()) : 0;
    }

}
