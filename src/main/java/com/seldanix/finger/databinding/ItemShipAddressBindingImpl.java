/*
 * Shows one shipping address row. The bound AddressBean's name, phone, first-name value and
 * address go into four text views, and the address also gets a tag label chosen from the bean's
 * default flag. setItemData and invalidateAll mark bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object lock and writes the values
 * into the views. Bit 0x1 means the item changed and bit 0x2 means a full refresh; either one
 * leads to the same full write of all four views.
 */
package com.seldanix.finger.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.seldanix.finger.R;

public class ItemShipAddressBindingImpl extends ItemShipAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the line and tv_edit views are found by id, into slots 5 and 6 of the seven-slot
     * bindings array; mapBindings fills the other slots from view tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.tv_edit, 6);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ItemShipAddressBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns seven views indexed by slot; the
        // private constructor hands them to the base class in its field order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemShipAddressBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (com.seldanix.commonlib.widget.TagTextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Once mapping is done, the tags that located the root and the four bound text views are
        // reset to null.
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvFirst.setTag(null);
        this.tvMobile.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so this call replaces the all-ones start value
        // of mDirtyFlags with 0x2. The first pass therefore binds even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from an item change or a full
            // refresh.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the itemData variable
        if (1 == variableId) {
            setItemData((com.seldanix.finger.bean.mine.AddressBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.seldanix.finger.bean.mine.AddressBean ItemData) {
        // The field is written before the dirty bit so that the pass requested below reads the new
        // item. notifyPropertyChanged(1) tells property listeners on this binding that itemData
        // changed.
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a local field count of 0, so no observable field is tracked and field
        // changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed inside one lock. A setItemData arriving during the pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAddress = null;
        java.lang.String itemMobile = null;
        java.lang.String itemFirst = null;
        int itemOrDefault = 0;
        com.seldanix.finger.bean.mine.AddressBean itemData = mItemData;
        java.lang.String tagManagerpostTag = null;
        java.lang.String itemName = null;
        boolean tagManagerpostTagBoolean = false;

        // Either bit 0x1 or 0x2 triggers a full read of the item. A null item leaves all strings
        // null and orDefault at 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemData != null) {
                    // read itemData.address
                    itemAddress = itemData.getAddress();
                    // read itemData.phone
                    itemMobile = itemData.getPhone();
                    // read itemData.firstName
                    itemFirst = itemData.getFirstName();
                    // read itemData.name
                    itemName = itemData.getName();
                    // read itemData.orDefault
                    itemOrDefault = itemData.getOrDefault();
                }


                // read itemData.orDefault == 1
                tagManagerpostTagBoolean = (itemOrDefault) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(tagManagerpostTagBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read itemData.orDefault == 1 ? "" : "默认"
                tagManagerpostTag = ((tagManagerpostTagBoolean) ? ("") : ("默认"));
        }

        // Worked through: orDefault 1 gives an empty tag string. An orDefault of 0, any other
        // value, or a null item gives the fixed non-empty label, which setTagTextView receives
        // together with the address text.
        if ((dirtyFlags & 0x3L) != 0) {

                com.seldanix.finger.utils.DatabindingAdapters.setTagTextView(this.tvAddress, tagManagerpostTag, itemAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirst, itemFirst);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMobile, itemMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
