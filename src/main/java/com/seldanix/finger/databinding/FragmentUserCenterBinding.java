/*
 * Declares the abstract binding for the user center screen. It exposes every view of that screen
 * with an id as a public final field. Its static inflate overloads inflate that layout and return
 * the binding. The bind overloads wrap a view that is already inflated. The overloads without a
 * component use DataBindingUtil's default component. The two-argument and four-argument inflate
 * variants and the two-argument bind variant take an explicit component and are marked deprecated.
 * The concrete subclass supplies the views through the protected constructor.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanix.commonlib.widget.ItemInfoView;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

/**
 * The fields hold views the subclass has already cast to their types, so callers can use them
 * without calling findViewById.
 */
public abstract class FragmentUserCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFlag1;

  @NonNull
  public final ImageView ivFlag2;

  @NonNull
  public final ImageView ivFlag3;

  /**
   * The head image is a CircleImageView from the NIM UI kit, not a plain ImageView. A view with
   * that id in the layout has to match that type.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final FrameLayout layoutMsg;

  @NonNull
  public final LinearLayout layoutNick;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView tvLookMe;

  @NonNull
  public final TextView tvMyAsset;

  @NonNull
  public final TextView tvMyCollection;

  @NonNull
  public final TextView tvMyDynamic;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvNoticeNum;

  @NonNull
  public final TextView tvUserSign;

  @NonNull
  public final ItemInfoView viewAddress;

  /**
   * The head background is typed only as View, so callers get nothing more specific than View
   * methods on it.
   */
  @NonNull
  public final View viewHeadBg;

  @NonNull
  public final ItemInfoView viewInvate;

  @NonNull
  public final ItemInfoView viewMarketOrder;

  @NonNull
  public final ItemInfoView viewMyActivity;

  @NonNull
  public final ItemInfoView viewMyComment;

  @NonNull
  public final ItemInfoView viewOfflineOrder;

  @NonNull
  public final ItemInfoView viewPlatform;

  @NonNull
  public final ItemInfoView viewSet;

  @NonNull
  public final ItemInfoView viewShop;

  @NonNull
  public final ItemInfoView viewVipOrder;

  /**
   * The order of the parameters is fixed. The subclass passes views by bindings slot in exactly
   * this order, so reordering these parameters would silently swap fields of the same type.
   */
  protected FragmentUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFlag1, ImageView ivFlag2, ImageView ivFlag3, CircleImageView ivHead,
      FrameLayout layoutMsg, LinearLayout layoutNick, RecyclerView recyclerView,
      StateView stateView, TextView tvLookMe, TextView tvMyAsset, TextView tvMyCollection,
      TextView tvMyDynamic, TextView tvNick, TextView tvNoticeNum, TextView tvUserSign,
      ItemInfoView viewAddress, View viewHeadBg, ItemInfoView viewInvate,
      ItemInfoView viewMarketOrder, ItemInfoView viewMyActivity, ItemInfoView viewMyComment,
      ItemInfoView viewOfflineOrder, ItemInfoView viewPlatform, ItemInfoView viewSet,
      ItemInfoView viewShop, ItemInfoView viewVipOrder) {
    // The local field count tells the base class how many observable fields to track. The subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlag1 = ivFlag1;
    this.ivFlag2 = ivFlag2;
    this.ivFlag3 = ivFlag3;
    this.ivHead = ivHead;
    this.layoutMsg = layoutMsg;
    this.layoutNick = layoutNick;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.tvLookMe = tvLookMe;
    this.tvMyAsset = tvMyAsset;
    this.tvMyCollection = tvMyCollection;
    this.tvMyDynamic = tvMyDynamic;
    this.tvNick = tvNick;
    this.tvNoticeNum = tvNoticeNum;
    this.tvUserSign = tvUserSign;
    this.viewAddress = viewAddress;
    this.viewHeadBg = viewHeadBg;
    this.viewInvate = viewInvate;
    this.viewMarketOrder = viewMarketOrder;
    this.viewMyActivity = viewMyActivity;
    this.viewMyComment = viewMyComment;
    this.viewOfflineOrder = viewOfflineOrder;
    this.viewPlatform = viewPlatform;
    this.viewSet = viewSet;
    this.viewShop = viewShop;
    this.viewVipOrder = viewVipOrder;
  }

  /**
   * Inflates the layout with no parent, using the default component that DataBindingUtil holds.
   */
  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false gives a detached root, so the caller has to add
    // binding.getRoot() to a container themselves.
    return ViewDataBinding.<FragmentUserCenterBinding>inflateInternal(inflater, R.layout.fragment_user_center, null, false, component);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component and forwards parent and attachToParent unchanged. With a parent
    // and false, the parent still supplies layout params, but the root is not attached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // All inflate overloads end here, with the fragment_user_center layout fixed.
    return ViewDataBinding.<FragmentUserCenterBinding>inflateInternal(inflater, R.layout.fragment_user_center, parent, attachToParent, component);
  }

  /**
   * For a view that is already inflated from this layout, such as a fragment root. No new views
   * are created.
   */
  public static FragmentUserCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding. The cast narrows it to this type.
    return (FragmentUserCenterBinding)bind(component, view, R.layout.fragment_user_center);
  }
}
