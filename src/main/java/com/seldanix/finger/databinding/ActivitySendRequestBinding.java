/*
 * Gives typed access to the reason EditText of the send-request layout. Instances are built either
 * by inflating R.layout.activity_send_request or by binding an existing view tree. The shorter
 * inflate and bind overloads forward to the deprecated ones with DataBindingUtil's default
 * component, and those delegate to ViewDataBinding, which chooses the concrete subclass.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.seldanix.finger.R;

/**
 * Holds final references to the id'd views of R.layout.activity_send_request, each set once in the
 * constructor.
 */
public abstract class ActivitySendRequestBinding extends ViewDataBinding {
  @NonNull
  public final EditText etReason;

  /**
   * Only one view has an id here, so etReason is the sole field beyond the superclass state.
   */
  protected ActivitySendRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etReason = etReason;
  }

  @NonNull
  public static ActivitySendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and receives the tree only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySendRequestBinding>inflateInternal(inflater, R.layout.activity_send_request, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached, for the caller to
    // place.
    return ViewDataBinding.<ActivitySendRequestBinding>inflateInternal(inflater, R.layout.activity_send_request, null, false, component);
  }

  public static ActivitySendRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated activity_send_request layout.
    return (ActivitySendRequestBinding)bind(component, view, R.layout.activity_send_request);
  }
}
