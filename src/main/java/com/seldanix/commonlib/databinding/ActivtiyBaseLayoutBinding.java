/*
 * Abstract binding for activtiy_base_layout, a toolbar layout with a left icon, a title, a
 * right-side group and a content frame, each exposed as a final view field. The static inflate and
 * bind overloads pass R.layout.activtiy_base_layout to ViewDataBinding, and the overloads without
 * a component argument use DataBindingUtil.getDefaultComponent(). No bindable variables are
 * declared, so the class only gives typed access to views.
 */
package com.seldanix.commonlib.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldanix.commonlib.R;

public abstract class ActivtiyBaseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contanerLayout;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout vgRight;

  /**
   * The parameters come in alphabetical order of field name (container, left icon, toolbar, title,
   * right group), not in the subclass's slot order, so each argument has to be matched by name and
   * type.
   */
  protected ActivtiyBaseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contanerLayout, ImageView ivLeft, Toolbar toolbar, TextView tvTitle,
      LinearLayout vgRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contanerLayout = contanerLayout;
    this.ivLeft = ivLeft;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vgRight = vgRight;
  }

  /**
   * Same attachment rules as LayoutInflater: with a null root nothing is attached, whatever
   * attachToRoot says.
   */
  @NonNull
  public static ActivtiyBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivtiyBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivtiyBaseLayoutBinding>inflateInternal(inflater, R.layout.activtiy_base_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, the same as the four-argument form with a null root
   * and false.
   */
  @NonNull
  public static ActivtiyBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivtiyBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivtiyBaseLayoutBinding>inflateInternal(inflater, R.layout.activtiy_base_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from activtiy_base_layout; the cast depends on the view coming
   * from that layout.
   */
  public static ActivtiyBaseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivtiyBaseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivtiyBaseLayoutBinding)bind(component, view, R.layout.activtiy_base_layout);
  }
}
