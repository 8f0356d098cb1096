/*
 * Abstract row binding that exposes the avatar HeadImageView and the nickname TextView as public
 * final fields. Each static inflate and bind method reaches ViewDataBinding with
 * R.layout.item_choose_sender, and the library returns the concrete subclass registered for that
 * layout.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.seldanix.finger.R;

/**
 * Binding for R.layout.item_choose_sender, one receiver row: avatar and nick, filled by
 * ChooseReceiverAdapter.
 */
public abstract class ItemChooseSenderBinding extends ViewDataBinding {
  @NonNull
  public final HeadImageView ivHead;

  @NonNull
  public final TextView tvNick;

  /**
   * Subclasses pass the views they found while mapping the layout, plus the number of observable
   * fields they watch.
   */
  protected ItemChooseSenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeadImageView ivHead, TextView tvNick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.tvNick = tvNick;
  }

  @NonNull
  public static ItemChooseSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() so the caller does not have to pass a
    // DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChooseSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root and attaches it there only when attachToRoot is true.
    return ViewDataBinding.<ItemChooseSenderBinding>inflateInternal(inflater, R.layout.item_choose_sender, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseSenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChooseSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the row comes back with no parent.
    return ViewDataBinding.<ItemChooseSenderBinding>inflateInternal(inflater, R.layout.item_choose_sender, null, false, component);
  }

  public static ItemChooseSenderBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseSenderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ItemChooseSenderBinding)bind(component, view, R.layout.item_choose_sender);
  }
}
