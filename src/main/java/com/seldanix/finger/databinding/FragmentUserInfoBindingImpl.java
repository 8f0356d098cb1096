/*
 * Fills the user-info views from a StrangerBean whenever the bean changes or all bindings are
 * invalidated. The constructor locates 20 view slots through mapBindings, hands the named views to
 * the parent class, keeps the unnamed ones in private fields, and calls invalidateAll so a first
 * pass runs. setBean and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the same lock, derives text and
 * visibility from the bean, and writes them to the views, hiding rows whose source string
 * StringUtils.isEmpty reports as empty.
 */
package com.seldanix.finger.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.seldanix.commonlib.utils.StringUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.comm.StrangerBean;
import com.seldanix.finger.utils.DatabindingAdapters;

public class FragmentUserInfoBindingImpl extends FragmentUserInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These three views carry ids but no bound values, so mapBindings finds them by id; slots 17,
    // 18 and 19 are the ones the constructor reads for tvGreet, tvAttend and tvAddFriend.
    sViewsWithIds.put(R.id.tv_greet, 17);
    sViewsWithIds.put(R.id.tv_attend, 18);
    sViewsWithIds.put(R.id.tv_add_friend, 19);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Of the unnamed views, 13 to 15 receive grade, birthday and emotion text, while 3, 4 and 7 only
   * follow the vip, level and honor visibility.
   */
  @NonNull
  private final android.widget.TextView mboundView13;

  @NonNull
  private final android.widget.TextView mboundView14;

  @NonNull
  private final android.widget.TextView mboundView15;

  @NonNull
  private final android.view.View mboundView3;

  @NonNull
  private final android.widget.TextView mboundView4;

  @NonNull
  private final android.widget.TextView mboundView7;

  /**
   * Starts with every bit set, then invalidateAll in the constructor overwrites it with 0x2; bit
   * 0x1 marks a bean change and 0x2 a full invalidate.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 is the size of the slot array mapBindings fills; it must exceed the highest index the
    // private constructor reads, 19.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private FragmentUserInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageView) bindings[8],
        (ImageView) bindings[5],
        (ImageView) bindings[2],
        (RadiusTextView) bindings[19],
        (RadiusTextView) bindings[18],
        (RadiusTextView) bindings[17],
        (TextView) bindings[9],
        (TextView) bindings[6],
        (TextView) bindings[10],
        (TextView) bindings[12],
        (TextView) bindings[16],
        (TextView) bindings[1],
        (TextView) bindings[11]);
    // Clearing each tag drops the marker mapBindings matched on, so the view is no longer treated
    // as a binding target.
    this.ivHonor.setTag(null);
    this.ivLevel.setTag(null);
    this.ivVip.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView13 = (TextView) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (TextView) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (TextView) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView3 = (View) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.tvHonorName.setTag(null);
    this.tvLevelName.setTag(null);
    this.tvNick.setTag(null);
    this.tvRegTime.setTag(null);
    this.tvUserSign.setTag(null);
    this.tvVipName.setTag(null);
    this.tvZjh.setTag(null);
    // setRootTag attaches this binding to the root view so DataBindingUtil can find it from that
    // view; invalidateAll then forces the first full pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, which replaces a pending 0x1; executeBindings tests both bits
      // through the 0x3 mask, so a bean change is still rendered.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the 0x2 left by the constructor, means executeBindings has not run
      // since the last change.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 3 is the generated id of the "bean" variable
      if (3 == variableId) {
        setBean((StrangerBean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable StrangerBean bean) {
    // The field is written before the dirty bit is set under the lock, so a pass that sees 0x1
    // reads the new bean; notifyPropertyChanged(3) then tells property listeners.
    this.mBean = bean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, since the local field count passed up is 0, so there is no
    // change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means a setBean arriving during this pass sets
    // fresh bits and gets a later pass of its own.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reading the bean once gives the whole pass one snapshot even if setBean runs meanwhile.
    StrangerBean bean = mBean;
    String userGrade = null;
    String nicknameNote = null;
    String placeName = null;
    String placeIcon = null;
    String memberName = null;
    String userBirthday = null;
    String emotion = null;
    String userVip = null;
    String userVipLevel = null;
    String userExplain = null;
    String nailNo = null;
    String regTime = null;
    boolean nicknameNoteEmpty = false;
    // These zero defaults equal View.VISIBLE, but they reach the views only inside the 0x3 branch
    // below, after being overwritten.
    int honorVisibility = 0;
    int levelVisibility = 0;
    int vipVisibility = 0;
    int gradeVisibility = 0;
    int birthdayVisibility = 0;
    int emotionVisibility = 0;
    // Runs when the bean changed (0x1) or everything was invalidated (0x2).
    if ((dirtyFlags & 0x3L) != 0) {
        String memberIcon = null;
        String vipIcon = null;
        long addTime = 0L;

        // With a null bean every string stays null and addTime stays 0, so regTime is still
        // formatted from time 0 rather than left null.
        if (bean != null) {
          userGrade = bean.getUserGrade();
          memberIcon = bean.getMemberIcon();
          nicknameNote = bean.getNicknameNote();
          vipIcon = bean.getVipIcon();
          placeName = bean.getPlaceName();
          placeIcon = bean.getPlaceIcon();
          memberName = bean.getMemberName();
          userBirthday = bean.getUserBirthday();
          addTime = bean.getAddTime();
          emotion = bean.getEmotion();
          userVip = bean.getUserVip();
          userVipLevel = bean.getUserVipLevel();
          userExplain = bean.getUserExplain();
          nailNo = bean.getNailNo();
        }

        boolean userGradeEmpty = StringUtils.isEmpty(userGrade);
        boolean memberIconEmpty = StringUtils.isEmpty(memberIcon);
        nicknameNoteEmpty = StringUtils.isEmpty(nicknameNote);
        boolean vipIconEmpty = StringUtils.isEmpty(vipIcon);
        boolean placeIconEmpty = StringUtils.isEmpty(placeIcon);
        boolean userBirthdayEmpty = StringUtils.isEmpty(userBirthday);
        regTime = TimeUtils.longToString(addTime, "yyyy-MM-dd");
        boolean emotionEmpty = StringUtils.isEmpty(emotion);
      // Each check records which side of an empty test was taken as a bit in the local flags; of
      // these, only 0x20, set when the nickname note is empty, is read afterwards, to decide
      // whether getNickname is called.
      if((dirtyFlags & 0x3L) != 0) {
        if(userGradeEmpty) {
            dirtyFlags |= 0x2000L;
        }
        else {
            dirtyFlags |= 0x1000L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(memberIconEmpty) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(nicknameNoteEmpty) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(vipIconEmpty) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(placeIconEmpty) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(userBirthdayEmpty) {
            dirtyFlags |= 0x8000L;
        }
        else {
            dirtyFlags |= 0x4000L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(emotionEmpty) {
            dirtyFlags |= 0x800L;
        }
        else {
            dirtyFlags |= 0x400L;
        }
      }
        // Example: an empty placeIcon gives honorVisibility GONE, which hides ivHonor, mboundView7
        // and tvHonorName together, while a non-empty vipIcon gives VISIBLE to ivVip, mboundView3
        // and tvVipName.
        gradeVisibility = ((userGradeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        levelVisibility = ((memberIconEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        vipVisibility = ((vipIconEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        honorVisibility = ((placeIconEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        birthdayVisibility = ((userBirthdayEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        emotionVisibility = ((emotionEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
        // the nickname is only needed when no nickname note is set
        String nickname = ((dirtyFlags & 0x20L) != 0 && bean != null) ? bean.getNickname() : null;
        // Falls back to the nickname when the note is empty: an empty note with nickname "abc"
        // shows "abc", while a note "xyz" is shown whatever the nickname.
        String displayNick = ((dirtyFlags & 0x3L) != 0) ? ((nicknameNoteEmpty) ? (nickname) : (nicknameNote)) : null;
      // Every view write sits in this one branch, so a pass with neither 0x1 nor 0x2 set changes
      // nothing on screen.
      if ((dirtyFlags & 0x3L) != 0) {
            this.ivHonor.setVisibility(honorVisibility);
            // Images are loaded even into views just set to GONE, because loadImage runs
            // regardless of the visibility value.
            DatabindingAdapters.loadImage(this.ivHonor, placeIcon, 1);
            this.ivLevel.setVisibility(levelVisibility);
            DatabindingAdapters.loadImage(this.ivLevel, userVipLevel, 1);
            this.ivVip.setVisibility(vipVisibility);
            DatabindingAdapters.loadImage(this.ivVip, userVip, 1);
            this.mboundView13.setVisibility(gradeVisibility);
            // Each row gets a localized label, the value, a gray color read from resources and a
            // null last argument; visibility is set first, so hidden rows still receive their
            // text.
            DatabindingAdapters.setCommText(this.mboundView13, mboundView13.getResources().getString(R.string.user_sex_label), userGrade, getColorFromResource(this.mboundView13, R.color.gray), (String) null);
            this.mboundView14.setVisibility(birthdayVisibility);
            DatabindingAdapters.setCommText(this.mboundView14, mboundView14.getResources().getString(R.string.user_birthday_label), userBirthday, getColorFromResource(this.mboundView14, R.color.gray), (String) null);
            this.mboundView15.setVisibility(emotionVisibility);
            DatabindingAdapters.setCommText(this.mboundView15, mboundView15.getResources().getString(R.string.user_emotion_label), emotion, getColorFromResource(this.mboundView15, R.color.gray), (String) null);
            this.mboundView3.setVisibility(vipVisibility);
            this.mboundView4.setVisibility(levelVisibility);
            this.mboundView7.setVisibility(honorVisibility);
            TextViewBindingAdapter.setText(this.tvHonorName, placeName);
            this.tvHonorName.setVisibility(honorVisibility);
            TextViewBindingAdapter.setText(this.tvLevelName, memberName);
            this.tvLevelName.setVisibility(levelVisibility);
            // tvNick, tvRegTime, tvUserSign and tvZjh get no visibility value here, so only their
            // text changes.
            DatabindingAdapters.setCommText(this.tvNick, tvNick.getResources().getString(R.string.user_nick_label), displayNick, getColorFromResource(this.tvNick, R.color.gray), (String) null);
            DatabindingAdapters.setCommText(this.tvRegTime, tvRegTime.getResources().getString(R.string.reg_time_label), regTime, getColorFromResource(this.tvRegTime, R.color.gray), (String) null);
            DatabindingAdapters.setCommText(this.tvUserSign, tvUserSign.getResources().getString(R.string.signature_label), userExplain, getColorFromResource(this.tvUserSign, R.color.gray), (String) null);
            this.tvVipName.setVisibility(vipVisibility);
            DatabindingAdapters.setCommText(this.tvZjh, tvZjh.getResources().getString(R.string.user_zjh_label), nailNo, getColorFromResource(this.tvZjh, R.color.gray), (String) null);
        }
  }
}
