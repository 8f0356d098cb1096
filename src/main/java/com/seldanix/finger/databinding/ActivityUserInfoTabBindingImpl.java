/*
 * Fills a user header from one StrangerBean: avatar, nickname, address, a follow label, and three
 * icon views that are shown or hidden by whether each icon string is empty. setInfo stores the
 * bean, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock. If either bit is set, it reads every
 * bean field and writes all seven bound views. A null bean leaves every read at its default, so
 * the views receive null strings and the label for isFollow false.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.widget.CircleImageView;
import com.seldanix.commonlib.widget.StateView;
import com.seldanix.finger.R;

public class ActivityUserInfoTabBindingImpl extends ActivityUserInfoTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 8 to 12 are found by id, slots 1 to 7 are the bound views whose tags the constructor
   * clears, and slot 0 is the root, which gives the 13 passed to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv4, 8);
    sViewsWithIds.put(R.id.line, 9);
    sViewsWithIds.put(R.id.tab_layout, 10);
    sViewsWithIds.put(R.id.view_pager, 11);
    sViewsWithIds.put(R.id.state_view, 12);
  }

  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Bit 0x1 means info changed and bit 0x2 means invalidateAll; the value is -1 only until the
   * constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityUserInfoTabBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityUserInfoTabBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order; for example, ivUserAvatar
    // comes from slot 1 and iv4 from slot 8. A slot holding a view of another type fails here with
    // ClassCastException.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[8], (CircleImageView) bindings[1], (View) bindings[9], (StateView) bindings[12], (SlidingScaleTabLayout) bindings[10], (TextView) bindings[7], (RadiusTextView) bindings[3], (TextView) bindings[2], (ViewPager) bindings[11]);
    // Clears the tags of each view that receives bound values; iv4 is not among them.
    this.iv1.setTag(null);
    this.iv2.setTag(null);
    this.iv3.setTag(null);
    this.ivUserAvatar.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvArea.setTag(null);
    this.tvAttention.setTag(null);
    this.tvUserName.setTag(null);
    setRootTag(root);
    // Runs last so the first rebind sees every field assigned.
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
      // 4 is the generated id of the "info" variable
      if (4 == variableId) {
        // A null value is stored as is, while an object of another class throws
        // ClassCastException.
        setInfo((com.seldanix.finger.bean.comm.StrangerBean) variable);
      }
      else {
        // Any other id is reported as not handled.
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setInfo(@Nullable com.seldanix.finger.bean.comm.StrangerBean Info) {
    // mInfo is written outside the lock; only the flag update is synchronized.
    this.mInfo = Info;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 4, the same id setVariable accepts, then schedules
    // executeBindings.
    notifyPropertyChanged(4);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Works on a snapshot of the bean; a setInfo during this pass sets 0x1 again, which leads to
    // another pass.
    com.seldanix.finger.bean.comm.StrangerBean info = mInfo;
    java.lang.String infoMemberIcon = null;
    java.lang.String infoPlaceIcon = null;
    java.lang.String infoHeadPronImg = null;
    java.lang.String infoAddress = null;
    java.lang.String infoNickname = null;
    boolean infoIsFollow = false;
    int infoVipIconEmptyViewGONEViewVISIBLE = 0;
    int infoMemberIconEmptyViewGONEViewVISIBLE = 0;
    boolean infoMemberIconEmpty = false;
    java.lang.String infoVipIcon = null;
    boolean infoPlaceIconEmpty = false;
    int infoPlaceIconEmptyViewGONEViewVISIBLE = 0;
    java.lang.String infoIsFollowTextView = null;
    boolean infoVipIconEmpty = false;

    // A new bean (0x1) or a full invalidate (0x2) recomputes every derived value; no single bean
    // field is tracked on its own.
    if ((dirtyFlags & 0x3L) != 0) {



          // With a null bean, every local keeps its default: null strings and isFollow false.
          if (info != null) {
            // read info.isFollow()
            infoIsFollow = info.isFollow();
            // read info.memberIcon
            infoMemberIcon = info.getMemberIcon();
            // read info.placeIcon
            infoPlaceIcon = info.getPlaceIcon();
            // read info.headPronImg
            infoHeadPronImg = info.getHeadPronImg();
            // read info.address
            infoAddress = info.getAddress();
            // read info.vipIcon
            infoVipIcon = info.getVipIcon();
            // read info.nickname
            infoNickname = info.getNickname();
          }
        if((dirtyFlags & 0x3L) != 0) {
          if(infoIsFollow) {
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }


        // read info.isFollow() ? "already following" : "+ follow"
        infoIsFollowTextView = ((infoIsFollow) ? ("\u5df2\u5173\u6ce8") : ("+ \u5173\u6ce8"));


        // read info.memberIcon.empty
        infoMemberIconEmpty = StringUtils.isEmpty(infoMemberIcon);
        // read info.placeIcon.empty
        infoPlaceIconEmpty = StringUtils.isEmpty(infoPlaceIcon);
        // read info.vipIcon.empty
        infoVipIconEmpty = StringUtils.isEmpty(infoVipIcon);
        if((dirtyFlags & 0x3L) != 0) {
          if(infoMemberIconEmpty) {
                dirtyFlags |= 0x200L;
          }
          else {
                dirtyFlags |= 0x100L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(infoPlaceIconEmpty) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(infoVipIconEmpty) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }


        // read (info.memberIcon.empty) ? View.GONE : View.VISIBLE
        infoMemberIconEmptyViewGONEViewVISIBLE = ((infoMemberIconEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read (info.placeIcon.empty) ? View.GONE : View.VISIBLE
        infoPlaceIconEmptyViewGONEViewVISIBLE = ((infoPlaceIconEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read (info.vipIcon.empty) ? View.GONE : View.VISIBLE
        infoVipIconEmptyViewGONEViewVISIBLE = ((infoVipIconEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // Uses the same mask as the computation, so the views are written only when the values were
    // just recomputed.
    if ((dirtyFlags & 0x3L) != 0) {

      // Visibility and image are set together for each icon: iv1 gets placeIcon, iv2 memberIcon
      // and iv3 vipIcon. For example, a bean whose vipIcon StringUtils.isEmpty reports empty gets
      // iv3 GONE, while iv1 and iv2 follow their own strings.
      this.iv1.setVisibility(infoPlaceIconEmptyViewGONEViewVISIBLE);
      // loadImage is called even when the view was just set to GONE; the three icons pass 1 as the
      // last argument, while the avatar passes 0.
      com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.iv1, infoPlaceIcon, 1);
      this.iv2.setVisibility(infoMemberIconEmptyViewGONEViewVISIBLE);
      com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.iv2, infoMemberIcon, 1);
      this.iv3.setVisibility(infoVipIconEmptyViewGONEViewVISIBLE);
      com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.iv3, infoVipIcon, 1);
      com.seldanix.finger.utils.DatabindingAdapters.loadImage(this.ivUserAvatar, infoHeadPronImg, 0);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvArea, infoAddress);
      // tvAttention gets one of two fixed labels chosen by isFollow.
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAttention, infoIsFollowTextView);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, infoNickname);
    }
  }
}
