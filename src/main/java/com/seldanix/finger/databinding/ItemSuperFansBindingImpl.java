/*
 * Fills one super fans row from a SuperFansBean. The nickname, a name-and-count line and a date
 * formatted from recentTime go into text views. A head image and three badge images (member, vip
 * and place) are loaded through DatabindingAdapters.loadImage. A badge is shown only when
 * StringUtils.isEmpty reports its URL as not empty; otherwise its view is set to GONE and the
 * loader is given null. setItemData sets bit 0x1 and invalidateAll sets 0x2, and either bit makes
 * executeBindings rewrite every view from the current item.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.finger.R;

public class ItemSuperFansBindingImpl extends ItemSuperFansBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only tv1 is found by id, into slot 8. Slots 1 to 7 are found from view tags and slot 0 is the
   * root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv1, 8);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * These are bound views that the base class does not expose. Slot 3 receives the name-and-count
   * text and slot 6 the place badge.
   */
  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final ImageView mboundView6;

  public ItemSuperFansBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemSuperFansBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order passed to the base: 4 and 5 are the member and vip badge images, 1 is the head
    // image, 8 is tv1, 2 is the nickname and 7 is the date.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        );
    this.iv1.setTag(null);
    this.iv2.setTag(null);
    this.ivFansHead.setTag(null);
    this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView6 = (android.widget.ImageView) bindings[6];
    this.mboundView6.setTag(null);
    this.tvFansName.setTag(null);
    this.tvTime.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones start value of mDirtyFlags with 0x2, so the first pass binds every
    // view.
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 1 is the id of the itemData variable
    if (1 == variableId) {
      setItemData((com.seldanix.finger.bean.mine.SuperFansBean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItemData(@Nullable com.seldanix.finger.bean.mine.SuperFansBean ItemData) {
    // The new bean is stored before bit 0x1 is set, so the pass requested below sees it.
    this.mItemData = ItemData;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed under the lock. A setItemData racing with the pass adds
      // new bits and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemVipImg = null;
    boolean androidTextMboundView6AndroidStringEmptyItemPlaceImg = false;
    java.lang.String itemHeadPronImg = null;
    java.lang.String itemMemberImg = null;
    boolean androidTextIvAndroidStringEmptyItemMemberImg = false;
    java.lang.String itemNickname = null;
    com.seldanix.finger.bean.mine.SuperFansBean itemData = mItemData;
    java.lang.String itemPlaceImg = null;
    boolean androidTextIv2AndroidStringEmptyItemVipImg = false;
    java.lang.String itemNameAndCount = null;
    int androidVisibilityIv1AndroidStringEmptyItemMemberImgVISIBLEGONE = 0;
    int androidVisibilityMboundView6AndroidStringEmptyItemPlaceImgVISIBLEGONE = 0;
    java.lang.String tvTimeAndroidTextItemRecentTimetvTimeUnknown = null;
    long itemRecentTime = 0;
    int androidVisibilityIv2AndroidStringEmptyItemVipImgVISIBLEGONE = 0;

    // With a null item every string stays null and recentTime stays 0. These defaults still go
    // through the emptiness checks and the yyyy.MM.dd date formatting below.
    if ((dirtyFlags & 0x3L) != 0) {



        if (itemData != null) {
          // read itemData.vipImg
          itemVipImg = itemData.getVipImg();
          // read itemData.placeImg
          itemPlaceImg = itemData.getPlaceImg();
          // read itemData.nickname
          itemNickname = itemData.getNickname();
          // read itemData.memberImg
          itemMemberImg = itemData.getMemberImg();
          // read itemData.nameAndCount
          itemNameAndCount = itemData.getNameAndCount();
          // read itemData.headPronImg
          itemHeadPronImg = itemData.getHeadPronImg();
          // read itemData.recentTime
          itemRecentTime = itemData.getRecentTime();
        }


        // read StringUtils.isEmpty(itemData.vipImg)
        androidTextIv2AndroidStringEmptyItemVipImg = StringUtils.isEmpty(itemVipImg);
        // read StringUtils.isEmpty(itemData.placeImg)
        androidTextMboundView6AndroidStringEmptyItemPlaceImg = StringUtils.isEmpty(itemPlaceImg);
        // read StringUtils.isEmpty(itemData.memberImg)
        androidTextIvAndroidStringEmptyItemMemberImg = StringUtils.isEmpty(itemMemberImg);
        // read TimeUtils.longToString(itemData.recentTime, "yyyy.MM.dd")
        tvTimeAndroidTextItemRecentTimetvTimeUnknown = com.seldanix.commonlib.utils.TimeUtils.longToString(itemRecentTime, "yyyy.MM.dd");
      if((dirtyFlags & 0x3L) != 0) {
        if(androidTextMboundView6AndroidStringEmptyItemPlaceImg) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x2000L;
        }
        else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x1000L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(androidTextIvAndroidStringEmptyItemMemberImg) {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x800L;
        }
        else {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x400L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(androidTextIv2AndroidStringEmptyItemVipImg) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x100L;
        }
      }


        // read !StringUtils.isEmpty(itemPlaceImg) ? View.VISIBLE : View.GONE
        androidVisibilityMboundView6AndroidStringEmptyItemPlaceImgVISIBLEGONE = ((!androidTextMboundView6AndroidStringEmptyItemPlaceImg) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read !StringUtils.isEmpty(itemMemberImg) ? View.VISIBLE : View.GONE
        androidVisibilityIv1AndroidStringEmptyItemMemberImgVISIBLEGONE = ((!androidTextIvAndroidStringEmptyItemMemberImg) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read !StringUtils.isEmpty(itemVipImg) ? View.VISIBLE : View.GONE
        androidVisibilityIv2AndroidStringEmptyItemVipImgVISIBLEGONE = ((!androidTextIv2AndroidStringEmptyItemVipImg) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
        // Empty badge URLs are turned into null before loading. For example, an empty memberImg
        // gives iv1 GONE and loadImage(iv1, null, 1), while a non-empty memberImg gives iv1
        // VISIBLE and loads that URL.
        if ((dirtyFlags & 0x3L) != 0) {
            // read !StringUtils.isEmpty(itemMemberImg) ? itemMemberImg : null
            itemMemberImg = ((androidTextIvAndroidStringEmptyItemMemberImg) ? (null) : (itemMemberImg));
            // read !StringUtils.isEmpty(itemVipImg) ? itemVipImg : null
            itemVipImg = ((androidTextIv2AndroidStringEmptyItemVipImg) ? (null) : (itemVipImg));
            // read !StringUtils.isEmpty(itemPlaceImg) ? itemPlaceImg : null
            itemPlaceImg = ((androidTextMboundView6AndroidStringEmptyItemPlaceImg) ? (null) : (itemPlaceImg));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.iv1.setVisibility(androidVisibilityIv1AndroidStringEmptyItemMemberImgVISIBLEGONE);
            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.iv1, itemMemberImg, 1);
            this.iv2.setVisibility(androidVisibilityIv2AndroidStringEmptyItemVipImgVISIBLEGONE);
            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.iv2, itemVipImg, 1);
            // The head image skips the emptiness check and gets its URL as read. Its last loader
            // argument is 0, where each badge passes 1.
            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.ivFansHead, itemHeadPronImg, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemNameAndCount);
            this.mboundView6.setVisibility(androidVisibilityMboundView6AndroidStringEmptyItemPlaceImgVISIBLEGONE);
            com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.mboundView6, itemPlaceImg, 1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFansName, itemNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, tvTimeAndroidTextItemRecentTimetvTimeUnknown);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
