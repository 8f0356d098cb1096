/*
 * Turns an Android layout resource id plus the root view of an inflated layout into the matching
 * binding object for this module's 95 layouts. It also answers the reverse lookups: from a
 * root-view tag string to a layout id, and from a small binding-variable id to that variable's
 * name. A resource id first goes through a sparse table that yields an internal number from 1 to
 * 95. That number picks one of two switch methods, which checks the view's tag against the
 * expected string and constructs the binding class. Layouts not listed here give null or 0, and
 * collectDependencies names three further mappers from packages this module builds on. For every
 * layout, four places must agree: its internal constant, its sparse-table entry, its switch case
 * with the tag string, and its tag entry in the reverse table.
 */
package com.seldanix.finger;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.seldanix.finger.databinding.ActivityAddBankBindingImpl;
import com.seldanix.finger.databinding.ActivityAddShipAddressBindingImpl;
import com.seldanix.finger.databinding.ActivityAssetPackageBindingImpl;
import com.seldanix.finger.databinding.ActivityBalanceWithdrawalBindingImpl;
import com.seldanix.finger.databinding.ActivityBankInfoBindingImpl;
import com.seldanix.finger.databinding.ActivityBillBindingImpl;
import com.seldanix.finger.databinding.ActivityChooseLocationBindingImpl;
import com.seldanix.finger.databinding.ActivityCommonProblemBindingImpl;
import com.seldanix.finger.databinding.ActivityEmotionalStateBindingImpl;
import com.seldanix.finger.databinding.ActivityEvaluationFormBindingImpl;
import com.seldanix.finger.databinding.ActivityEvaluationMerchantBindingImpl;
import com.seldanix.finger.databinding.ActivityEvaluationSuccessBindingImpl;
import com.seldanix.finger.databinding.ActivityForgetBankBindingImpl;
import com.seldanix.finger.databinding.ActivityGuideBindingImpl;
import com.seldanix.finger.databinding.ActivityInputBankInfoBindingImpl;
import com.seldanix.finger.databinding.ActivityInviteBenefitsBindingImpl;
import com.seldanix.finger.databinding.ActivityMarketOrderBindingImpl;
import com.seldanix.finger.databinding.ActivityMarketOrderDetailBindingImpl;
import com.seldanix.finger.databinding.ActivityMerchantInfoBindingImpl;
import com.seldanix.finger.databinding.ActivityMsgDetailBindingImpl;
import com.seldanix.finger.databinding.ActivityMyDynamicDetailBindingImpl;
import com.seldanix.finger.databinding.ActivityMyFansBindingImpl;
import com.seldanix.finger.databinding.ActivityMyShipAddressBindingImpl;
import com.seldanix.finger.databinding.ActivityPayManageBindingImpl;
import com.seldanix.finger.databinding.ActivityPayPasswordSetBindingImpl;
import com.seldanix.finger.databinding.ActivitySearchContactsBindingImpl;
import com.seldanix.finger.databinding.ActivitySendRequestBindingImpl;
import com.seldanix.finger.databinding.ActivitySuccessBindingImpl;
import com.seldanix.finger.databinding.ActivitySuperFansBindingImpl;
import com.seldanix.finger.databinding.ActivityTeamInfoBindingImpl;
import com.seldanix.finger.databinding.ActivityTransferIncomeBindingImpl;
import com.seldanix.finger.databinding.ActivityUnicomHomeBindingImpl;
import com.seldanix.finger.databinding.ActivityUserCouponBindingImpl;
import com.seldanix.finger.databinding.ActivityUserDynamicDetailBindingImpl;
import com.seldanix.finger.databinding.ActivityUserGoldBindingImpl;
import com.seldanix.finger.databinding.ActivityUserHomePageBindingImpl;
import com.seldanix.finger.databinding.ActivityUserInfoBindingImpl;
import com.seldanix.finger.databinding.ActivityUserInfoMoreBindingImpl;
import com.seldanix.finger.databinding.ActivityUserInfoTabBindingImpl;
import com.seldanix.finger.databinding.ActivityUserMsgBindingImpl;
import com.seldanix.finger.databinding.ActivityUserPendingBindingImpl;
import com.seldanix.finger.databinding.ActivityVerificationCodeBindingImpl;
import com.seldanix.finger.databinding.ActivityVerifyIdentidyBindingImpl;
import com.seldanix.finger.databinding.ActivityVipGoodsBindingImpl;
import com.seldanix.finger.databinding.ActivityVipGoodsDetailBindingImpl;
import com.seldanix.finger.databinding.ActivityVipOrderBindingImpl;
import com.seldanix.finger.databinding.ActivityVipSureOrderBindingImpl;
import com.seldanix.finger.databinding.ActivityWebviewBindingImpl;
import com.seldanix.finger.databinding.ActivtiyBillDetailBindingImpl;
import com.seldanix.finger.databinding.ActivtiyBusinessMeetBindingImpl;
import com.seldanix.finger.databinding.ActivtiyShopBindingImpl;
import com.seldanix.finger.databinding.FragmentDiscoveryBindingImpl;
import com.seldanix.finger.databinding.FragmentDynamicCommmentBindingImpl;
import com.seldanix.finger.databinding.FragmentEquityBindingImpl;
import com.seldanix.finger.databinding.FragmentFundBindingImpl;
import com.seldanix.finger.databinding.FragmentGuideLayoutBindingImpl;
import com.seldanix.finger.databinding.FragmentMerchantInfoBindingImpl;
import com.seldanix.finger.databinding.FragmentMobileRechargeBindingImpl;
import com.seldanix.finger.databinding.FragmentOfflinePackageBindingImpl;
import com.seldanix.finger.databinding.FragmentOnlineGoodsBindingImpl;
import com.seldanix.finger.databinding.FragmentPlatformRewardBindingImpl;
import com.seldanix.finger.databinding.FragmentPromotionIncomeBindingImpl;
import com.seldanix.finger.databinding.FragmentUserCenterBindingImpl;
import com.seldanix.finger.databinding.FragmentUserDataBindingImpl;
import com.seldanix.finger.databinding.FragmentUserInfoBindingImpl;
import com.seldanix.finger.databinding.FragmentUserVideoBindingImpl;
import com.seldanix.finger.databinding.FragmentVipBindingImpl;
import com.seldanix.finger.databinding.FragmentVipGoldBindingImpl;
import com.seldanix.finger.databinding.FrgmentStoreEvaluationBindingImpl;
import com.seldanix.finger.databinding.ItemChooseSenderBindingImpl;
import com.seldanix.finger.databinding.ItemCommonProblemBindingImpl;
import com.seldanix.finger.databinding.ItemDynamicLikeUserBindingImpl;
import com.seldanix.finger.databinding.ItemLookMeBindingImpl;
import com.seldanix.finger.databinding.ItemMarketOrderBindingImpl;
import com.seldanix.finger.databinding.ItemMineShopBindingImpl;
import com.seldanix.finger.databinding.ItemOfflinePackageBindingImpl;
import com.seldanix.finger.databinding.ItemOnlineGoods1BindingImpl;
import com.seldanix.finger.databinding.ItemOnlineGoodsBindingImpl;
import com.seldanix.finger.databinding.ItemPeopleInfoBindingImpl;
import com.seldanix.finger.databinding.ItemPersonalLabelBindingImpl;
import com.seldanix.finger.databinding.ItemPlatformRewardBindingImpl;
import com.seldanix.finger.databinding.ItemPromotionIncomeBindingImpl;
import com.seldanix.finger.databinding.ItemSearchFriendBindingImpl;
import com.seldanix.finger.databinding.ItemShipAddressBindingImpl;
import com.seldanix.finger.databinding.ItemStoreEvaluationBindingImpl;
import com.seldanix.finger.databinding.ItemSuperFansBindingImpl;
import com.seldanix.finger.databinding.ItemUnicomCardBindingImpl;
import com.seldanix.finger.databinding.ItemUserBankBindingImpl;
import com.seldanix.finger.databinding.ItemUserGoldBindingImpl;
import com.seldanix.finger.databinding.ItemUserInfoBindingImpl;
import com.seldanix.finger.databinding.ItemVipDetailImgBindingImpl;
import com.seldanix.finger.databinding.ItemVipGoodsBindingImpl;
import com.seldanix.finger.databinding.ItemVipMainGoodsBindingImpl;
import com.seldanix.finger.databinding.ItemVipOrderBindingImpl;
import com.seldanix.finger.databinding.ItemVipPriceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, so any number of instances share the same
 * lookups. The nested holder classes defer building two of the tables until the method that reads
 * them is first called.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this module". The ids follow the alphabetical order
   * of the layout names, and none of them leaves this class.
   */
  private static final int LAYOUT_ACTIVITYADDBANK = 1;
  /**
   * Every constant is used in three places: a put in the static block, a case label in one of the
   * two switch methods, and the routing arithmetic in getDataBinder. A value change moves all
   * three together, except the choice of switch method, which depends on the number itself.
   */
  private static final int LAYOUT_ACTIVITYADDSHIPADDRESS = 2;
  private static final int LAYOUT_ACTIVITYASSETPACKAGE = 3;
  private static final int LAYOUT_ACTIVITYBALANCEWITHDRAWAL = 4;
  private static final int LAYOUT_ACTIVITYBANKINFO = 5;
  private static final int LAYOUT_ACTIVITYBILL = 6;
  private static final int LAYOUT_ACTIVITYCHOOSELOCATION = 7;
  private static final int LAYOUT_ACTIVITYCOMMONPROBLEM = 8;
  private static final int LAYOUT_ACTIVITYEMOTIONALSTATE = 9;
  private static final int LAYOUT_ACTIVITYEVALUATIONFORM = 10;
  private static final int LAYOUT_ACTIVITYEVALUATIONMERCHANT = 11;
  private static final int LAYOUT_ACTIVITYEVALUATIONSUCCESS = 12;
  private static final int LAYOUT_ACTIVITYFORGETBANK = 13;
  private static final int LAYOUT_ACTIVITYGUIDE = 14;
  private static final int LAYOUT_ACTIVITYINPUTBANKINFO = 15;
  private static final int LAYOUT_ACTIVITYINVITEBENEFITS = 16;
  private static final int LAYOUT_ACTIVITYMARKETORDER = 17;
  private static final int LAYOUT_ACTIVITYMARKETORDERDETAIL = 18;
  private static final int LAYOUT_ACTIVITYMERCHANTINFO = 19;
  private static final int LAYOUT_ACTIVITYMSGDETAIL = 20;
  private static final int LAYOUT_ACTIVITYMYDYNAMICDETAIL = 21;
  private static final int LAYOUT_ACTIVITYMYFANS = 22;
  private static final int LAYOUT_ACTIVITYMYSHIPADDRESS = 23;
  private static final int LAYOUT_ACTIVITYPAYMANAGE = 24;
  private static final int LAYOUT_ACTIVITYPAYPASSWORDSET = 25;
  private static final int LAYOUT_ACTIVITYSEARCHCONTACTS = 26;
  private static final int LAYOUT_ACTIVITYSENDREQUEST = 27;
  private static final int LAYOUT_ACTIVITYSUCCESS = 28;
  private static final int LAYOUT_ACTIVITYSUPERFANS = 29;
  private static final int LAYOUT_ACTIVITYTEAMINFO = 30;
  private static final int LAYOUT_ACTIVITYTRANSFERINCOME = 31;
  private static final int LAYOUT_ACTIVITYUNICOMHOME = 32;
  private static final int LAYOUT_ACTIVITYUSERCOUPON = 33;
  private static final int LAYOUT_ACTIVITYUSERDYNAMICDETAIL = 34;
  private static final int LAYOUT_ACTIVITYUSERGOLD = 35;
  private static final int LAYOUT_ACTIVITYUSERHOMEPAGE = 36;
  private static final int LAYOUT_ACTIVITYUSERINFO = 37;
  private static final int LAYOUT_ACTIVITYUSERINFOMORE = 38;
  private static final int LAYOUT_ACTIVITYUSERINFOTAB = 39;
  private static final int LAYOUT_ACTIVITYUSERMSG = 40;
  private static final int LAYOUT_ACTIVITYUSERPENDING = 41;
  private static final int LAYOUT_ACTIVITYVERIFICATIONCODE = 42;
  private static final int LAYOUT_ACTIVITYVERIFYIDENTIDY = 43;
  private static final int LAYOUT_ACTIVITYVIPGOODS = 44;
  private static final int LAYOUT_ACTIVITYVIPGOODSDETAIL = 45;
  private static final int LAYOUT_ACTIVITYVIPORDER = 46;
  private static final int LAYOUT_ACTIVITYVIPSUREORDER = 47;
  private static final int LAYOUT_ACTIVITYWEBVIEW = 48;
  /**
   * Id 49; (49 - 1) / 50 = 0, so getDataBinder routes it to internalGetViewDataBinding0, where its
   * case lives.
   */
  private static final int LAYOUT_ACTIVTIYBILLDETAIL = 49;
  /**
   * Id 50 is the highest one the first switch method handles: (50 - 1) / 50 = 0. Renumbering this
   * constant to 51 would send it to internalGetViewDataBinding1, which has no case for it, so its
   * layout would silently get a null binding.
   */
  private static final int LAYOUT_ACTIVTIYBUSINESSMEET = 50;
  /**
   * Id 51 is the first one routed to internalGetViewDataBinding1, because (51 - 1) / 50 = 1. Its
   * case therefore sits in that method, not in the first.
   */
  private static final int LAYOUT_ACTIVTIYSHOP = 51;
  /**
   * Fragment layouts continue the same numbering at 52; the activity, fragment and item layouts
   * share one id space and one lookup table.
   */
  private static final int LAYOUT_FRAGMENTDISCOVERY = 52;
  private static final int LAYOUT_FRAGMENTDYNAMICCOMMMENT = 53;
  private static final int LAYOUT_FRAGMENTEQUITY = 54;
  private static final int LAYOUT_FRAGMENTFUND = 55;
  private static final int LAYOUT_FRAGMENTGUIDELAYOUT = 56;
  private static final int LAYOUT_FRAGMENTMERCHANTINFO = 57;
  private static final int LAYOUT_FRAGMENTMOBILERECHARGE = 58;
  private static final int LAYOUT_FRAGMENTOFFLINEPACKAGE = 59;
  private static final int LAYOUT_FRAGMENTONLINEGOODS = 60;
  private static final int LAYOUT_FRAGMENTPLATFORMREWARD = 61;
  private static final int LAYOUT_FRAGMENTPROMOTIONINCOME = 62;
  private static final int LAYOUT_FRAGMENTUSERCENTER = 63;
  private static final int LAYOUT_FRAGMENTUSERDATA = 64;
  private static final int LAYOUT_FRAGMENTUSERINFO = 65;
  private static final int LAYOUT_FRAGMENTUSERVIDEO = 66;
  private static final int LAYOUT_FRAGMENTVIP = 67;
  private static final int LAYOUT_FRAGMENTVIPGOLD = 68;
  private static final int LAYOUT_FRGMENTSTOREEVALUATION = 69;
  /**
   * Item layouts start at 70 and, like every id above 50, are handled by the second switch method.
   */
  private static final int LAYOUT_ITEMCHOOSESENDER = 70;
  private static final int LAYOUT_ITEMCOMMONPROBLEM = 71;
  private static final int LAYOUT_ITEMDYNAMICLIKEUSER = 72;
  private static final int LAYOUT_ITEMLOOKME = 73;
  private static final int LAYOUT_ITEMMARKETORDER = 74;
  private static final int LAYOUT_ITEMMINESHOP = 75;
  private static final int LAYOUT_ITEMOFFLINEPACKAGE = 76;
  /**
   * item_online_goods and item_online_goods_1 are separate resources with separate ids, 77 and 78,
   * and separate binding classes.
   */
  private static final int LAYOUT_ITEMONLINEGOODS = 77;
  private static final int LAYOUT_ITEMONLINEGOODS1 = 78;
  private static final int LAYOUT_ITEMPEOPLEINFO = 79;
  private static final int LAYOUT_ITEMPERSONALLABEL = 80;
  private static final int LAYOUT_ITEMPLATFORMREWARD = 81;
  private static final int LAYOUT_ITEMPROMOTIONINCOME = 82;
  private static final int LAYOUT_ITEMSEARCHFRIEND = 83;
  private static final int LAYOUT_ITEMSHIPADDRESS = 84;
  private static final int LAYOUT_ITEMSTOREEVALUATION = 85;
  private static final int LAYOUT_ITEMSUPERFANS = 86;
  private static final int LAYOUT_ITEMUNICOMCARD = 87;
  private static final int LAYOUT_ITEMUSERBANK = 88;
  private static final int LAYOUT_ITEMUSERGOLD = 89;
  private static final int LAYOUT_ITEMUSERINFO = 90;
  private static final int LAYOUT_ITEMVIPDETAILIMG = 91;
  private static final int LAYOUT_ITEMVIPGOODS = 92;
  private static final int LAYOUT_ITEMVIPMAINGOODS = 93;
  private static final int LAYOUT_ITEMVIPORDER = 94;
  /**
   * Highest id, 95: (95 - 1) / 50 = 1 still lands in the second method. An id of 101 would give
   * (101 - 1) / 50 = 2, for which getDataBinder's switch has no case, so it would return null.
   */
  private static final int LAYOUT_ITEMVIPPRICE = 95;
  /**
   * Keys are R.layout resource ids, values are the internal ids above. Sized at 95, the number of
   * puts below, so filling it does not grow the arrays; a lookup is a binary search over the
   * sorted keys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(95);
  static {
    // Runs once during class initialisation, before any getDataBinder call can read the table. A
    // layout whose put is missing here gets 0 from the lookup and a null binding, even if its
    // switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_bank, LAYOUT_ACTIVITYADDBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_ship_address, LAYOUT_ACTIVITYADDSHIPADDRESS);
    // Each put pairs a resource id with the internal constant of the same layout; pairing a
    // resource with another layout's constant would route that layout to the wrong case, where the
    // tag check throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_asset_package, LAYOUT_ACTIVITYASSETPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance_withdrawal, LAYOUT_ACTIVITYBALANCEWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bank_info, LAYOUT_ACTIVITYBANKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill, LAYOUT_ACTIVITYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_location, LAYOUT_ACTIVITYCHOOSELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_problem, LAYOUT_ACTIVITYCOMMONPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_emotional_state, LAYOUT_ACTIVITYEMOTIONALSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_evaluation_form, LAYOUT_ACTIVITYEVALUATIONFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_evaluation_merchant, LAYOUT_ACTIVITYEVALUATIONMERCHANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_evaluation_success, LAYOUT_ACTIVITYEVALUATIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_bank, LAYOUT_ACTIVITYFORGETBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_bank_info, LAYOUT_ACTIVITYINPUTBANKINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_benefits, LAYOUT_ACTIVITYINVITEBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_order, LAYOUT_ACTIVITYMARKETORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_order_detail, LAYOUT_ACTIVITYMARKETORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant_info, LAYOUT_ACTIVITYMERCHANTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_detail, LAYOUT_ACTIVITYMSGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_dynamic_detail, LAYOUT_ACTIVITYMYDYNAMICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_fans, LAYOUT_ACTIVITYMYFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_ship_address, LAYOUT_ACTIVITYMYSHIPADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_manage, LAYOUT_ACTIVITYPAYMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_password_set, LAYOUT_ACTIVITYPAYPASSWORDSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_contacts, LAYOUT_ACTIVITYSEARCHCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_request, LAYOUT_ACTIVITYSENDREQUEST);
    // SparseIntArray.put replaces the value for an existing key, so a resource id listed twice
    // would keep only the last internal id given for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_success, LAYOUT_ACTIVITYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_super_fans, LAYOUT_ACTIVITYSUPERFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_info, LAYOUT_ACTIVITYTEAMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_income, LAYOUT_ACTIVITYTRANSFERINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unicom_home, LAYOUT_ACTIVITYUNICOMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_coupon, LAYOUT_ACTIVITYUSERCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_dynamic_detail, LAYOUT_ACTIVITYUSERDYNAMICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_gold, LAYOUT_ACTIVITYUSERGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_home_page, LAYOUT_ACTIVITYUSERHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info_more, LAYOUT_ACTIVITYUSERINFOMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info_tab, LAYOUT_ACTIVITYUSERINFOTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_msg, LAYOUT_ACTIVITYUSERMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_pending, LAYOUT_ACTIVITYUSERPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification_code, LAYOUT_ACTIVITYVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_identidy, LAYOUT_ACTIVITYVERIFYIDENTIDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_goods, LAYOUT_ACTIVITYVIPGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_goods_detail, LAYOUT_ACTIVITYVIPGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_order, LAYOUT_ACTIVITYVIPORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_sure_order, LAYOUT_ACTIVITYVIPSUREORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activtiy_bill_detail, LAYOUT_ACTIVTIYBILLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activtiy_business_meet, LAYOUT_ACTIVTIYBUSINESSMEET);
    // This entry maps to 51, the first id the second switch method receives.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activtiy_shop, LAYOUT_ACTIVTIYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discovery, LAYOUT_FRAGMENTDISCOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_commment, LAYOUT_FRAGMENTDYNAMICCOMMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_equity, LAYOUT_FRAGMENTEQUITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fund, LAYOUT_FRAGMENTFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide_layout, LAYOUT_FRAGMENTGUIDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_merchant_info, LAYOUT_FRAGMENTMERCHANTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_recharge, LAYOUT_FRAGMENTMOBILERECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline_package, LAYOUT_FRAGMENTOFFLINEPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_goods, LAYOUT_FRAGMENTONLINEGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_platform_reward, LAYOUT_FRAGMENTPLATFORMREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promotion_income, LAYOUT_FRAGMENTPROMOTIONINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_center, LAYOUT_FRAGMENTUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_data, LAYOUT_FRAGMENTUSERDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_info, LAYOUT_FRAGMENTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_video, LAYOUT_FRAGMENTUSERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_gold, LAYOUT_FRAGMENTVIPGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frgment_store_evaluation, LAYOUT_FRGMENTSTOREEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_sender, LAYOUT_ITEMCHOOSESENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_problem, LAYOUT_ITEMCOMMONPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_like_user, LAYOUT_ITEMDYNAMICLIKEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_look_me, LAYOUT_ITEMLOOKME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market_order, LAYOUT_ITEMMARKETORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine_shop, LAYOUT_ITEMMINESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_offline_package, LAYOUT_ITEMOFFLINEPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_online_goods, LAYOUT_ITEMONLINEGOODS);
    // The _1 resource gets its own entry; the lookup is by resource id, so the similar names
    // cannot collide.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_online_goods_1, LAYOUT_ITEMONLINEGOODS1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_people_info, LAYOUT_ITEMPEOPLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_label, LAYOUT_ITEMPERSONALLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_platform_reward, LAYOUT_ITEMPLATFORMREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_promotion_income, LAYOUT_ITEMPROMOTIONINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_friend, LAYOUT_ITEMSEARCHFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ship_address, LAYOUT_ITEMSHIPADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_evaluation, LAYOUT_ITEMSTOREEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_super_fans, LAYOUT_ITEMSUPERFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_unicom_card, LAYOUT_ITEMUNICOMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_bank, LAYOUT_ITEMUSERBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_gold, LAYOUT_ITEMUSERGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_info, LAYOUT_ITEMUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_detail_img, LAYOUT_ITEMVIPDETAILIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_goods, LAYOUT_ITEMVIPGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_main_goods, LAYOUT_ITEMVIPMAINGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_order, LAYOUT_ITEMVIPORDER);
    // Last of the 95 puts; its value 95 is the highest internal id the routing in getDataBinder
    // must handle.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_price, LAYOUT_ITEMVIPPRICE);
  }
  /**
   * Builds bindings for internal ids 1 through 50. Each case compares the tag with one string and
   * either constructs the binding or throws, so a returned object always matches both the id and
   * the tag. It returns null only for an id with no case here, which the routing in getDataBinder
   * does not produce.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case ends in a return or a throw, so control never falls from one case into the next
    // and no break is needed.
    switch(internalId) {
      // Example trace: getDataBinder with R.layout.activity_add_bank finds internal id 1; (1 - 1)
      // / 50 = 0 sends it here, and a root tag of "layout/activity_add_bank_0" yields an
      // ActivityAddBankBindingImpl.
      case  LAYOUT_ACTIVITYADDBANK:
        // equals is called on the string literal, so the check works for a tag of any type. An
        // Integer tag, or the tag string of another layout, fails it and leads to the exception
        // below.
        if ("layout/activity_add_bank_0".equals(tag)) {
          // The new binding receives the component and the root view; returning here also ends the
          // method.
          return new ActivityAddBankBindingImpl(component, view);
        }
        // Reached when the id is known but the tag differs. The message puts the tag in through
        // string concatenation, so the tag's toString text appears in it.
        throw new IllegalArgumentException("The tag for activity_add_bank is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYADDSHIPADDRESS:
        if ("layout/activity_add_ship_address_0".equals(tag)) {
          return new ActivityAddShipAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_ship_address is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYASSETPACKAGE:
        if ("layout/activity_asset_package_0".equals(tag)) {
          return new ActivityAssetPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_asset_package is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYBALANCEWITHDRAWAL:
        if ("layout/activity_balance_withdrawal_0".equals(tag)) {
          return new ActivityBalanceWithdrawalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_balance_withdrawal is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYBANKINFO:
        if ("layout/activity_bank_info_0".equals(tag)) {
          return new ActivityBankInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bank_info is invalid. Received: " + tag);
      // The same test applies in every case: only the exact string for this layout passes, and
      // "layout/activity_bill_detail_0" or any other near match is rejected.
      case  LAYOUT_ACTIVITYBILL:
        if ("layout/activity_bill_0".equals(tag)) {
          return new ActivityBillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bill is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCHOOSELOCATION:
        if ("layout/activity_choose_location_0".equals(tag)) {
          return new ActivityChooseLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_location is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYCOMMONPROBLEM:
        if ("layout/activity_common_problem_0".equals(tag)) {
          return new ActivityCommonProblemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_problem is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYEMOTIONALSTATE:
        if ("layout/activity_emotional_state_0".equals(tag)) {
          return new ActivityEmotionalStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_emotional_state is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYEVALUATIONFORM:
        if ("layout/activity_evaluation_form_0".equals(tag)) {
          return new ActivityEvaluationFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_evaluation_form is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYEVALUATIONMERCHANT:
        if ("layout/activity_evaluation_merchant_0".equals(tag)) {
          return new ActivityEvaluationMerchantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_evaluation_merchant is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYEVALUATIONSUCCESS:
        if ("layout/activity_evaluation_success_0".equals(tag)) {
          return new ActivityEvaluationSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_evaluation_success is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYFORGETBANK:
        if ("layout/activity_forget_bank_0".equals(tag)) {
          return new ActivityForgetBankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_bank is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYGUIDE:
        if ("layout/activity_guide_0".equals(tag)) {
          return new ActivityGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYINPUTBANKINFO:
        if ("layout/activity_input_bank_info_0".equals(tag)) {
          return new ActivityInputBankInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_input_bank_info is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYINVITEBENEFITS:
        if ("layout/activity_invite_benefits_0".equals(tag)) {
          return new ActivityInviteBenefitsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_benefits is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYMARKETORDER:
        if ("layout/activity_market_order_0".equals(tag)) {
          return new ActivityMarketOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_market_order is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYMARKETORDERDETAIL:
        if ("layout/activity_market_order_detail_0".equals(tag)) {
          return new ActivityMarketOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_market_order_detail is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYMERCHANTINFO:
        if ("layout/activity_merchant_info_0".equals(tag)) {
          return new ActivityMerchantInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_merchant_info is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYMSGDETAIL:
        if ("layout/activity_msg_detail_0".equals(tag)) {
          return new ActivityMsgDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_msg_detail is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYMYDYNAMICDETAIL:
        if ("layout/activity_my_dynamic_detail_0".equals(tag)) {
          return new ActivityMyDynamicDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_dynamic_detail is invalid. Received: " + tag);
      // Tag strings must be kept identical here and in InnerLayoutIdLookup; a tag that getLayoutId
      // accepts but this case rejects makes the round trip from tag to binding throw.
      case  LAYOUT_ACTIVITYMYFANS:
        if ("layout/activity_my_fans_0".equals(tag)) {
          return new ActivityMyFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_fans is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYMYSHIPADDRESS:
        if ("layout/activity_my_ship_address_0".equals(tag)) {
          return new ActivityMyShipAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_ship_address is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYPAYMANAGE:
        if ("layout/activity_pay_manage_0".equals(tag)) {
          return new ActivityPayManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_manage is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYPAYPASSWORDSET:
        if ("layout/activity_pay_password_set_0".equals(tag)) {
          return new ActivityPayPasswordSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_password_set is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSEARCHCONTACTS:
        if ("layout/activity_search_contacts_0".equals(tag)) {
          return new ActivitySearchContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_contacts is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSENDREQUEST:
        if ("layout/activity_send_request_0".equals(tag)) {
          return new ActivitySendRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_request is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSUCCESS:
        if ("layout/activity_success_0".equals(tag)) {
          return new ActivitySuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_success is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYSUPERFANS:
        if ("layout/activity_super_fans_0".equals(tag)) {
          return new ActivitySuperFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_super_fans is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYTEAMINFO:
        if ("layout/activity_team_info_0".equals(tag)) {
          return new ActivityTeamInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_team_info is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYTRANSFERINCOME:
        if ("layout/activity_transfer_income_0".equals(tag)) {
          return new ActivityTransferIncomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transfer_income is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUNICOMHOME:
        if ("layout/activity_unicom_home_0".equals(tag)) {
          return new ActivityUnicomHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unicom_home is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUSERCOUPON:
        if ("layout/activity_user_coupon_0".equals(tag)) {
          return new ActivityUserCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_coupon is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUSERDYNAMICDETAIL:
        if ("layout/activity_user_dynamic_detail_0".equals(tag)) {
          return new ActivityUserDynamicDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_dynamic_detail is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUSERGOLD:
        if ("layout/activity_user_gold_0".equals(tag)) {
          return new ActivityUserGoldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_gold is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUSERHOMEPAGE:
        if ("layout/activity_user_home_page_0".equals(tag)) {
          return new ActivityUserHomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_home_page is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUSERINFO:
        if ("layout/activity_user_info_0".equals(tag)) {
          return new ActivityUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUSERINFOMORE:
        if ("layout/activity_user_info_more_0".equals(tag)) {
          return new ActivityUserInfoMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info_more is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUSERINFOTAB:
        if ("layout/activity_user_info_tab_0".equals(tag)) {
          return new ActivityUserInfoTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info_tab is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUSERMSG:
        if ("layout/activity_user_msg_0".equals(tag)) {
          return new ActivityUserMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_msg is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYUSERPENDING:
        if ("layout/activity_user_pending_0".equals(tag)) {
          return new ActivityUserPendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_pending is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYVERIFICATIONCODE:
        if ("layout/activity_verification_code_0".equals(tag)) {
          return new ActivityVerificationCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verification_code is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYVERIFYIDENTIDY:
        if ("layout/activity_verify_identidy_0".equals(tag)) {
          return new ActivityVerifyIdentidyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_identidy is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYVIPGOODS:
        if ("layout/activity_vip_goods_0".equals(tag)) {
          return new ActivityVipGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_goods is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYVIPGOODSDETAIL:
        if ("layout/activity_vip_goods_detail_0".equals(tag)) {
          return new ActivityVipGoodsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_goods_detail is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYVIPORDER:
        if ("layout/activity_vip_order_0".equals(tag)) {
          return new ActivityVipOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_order is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYVIPSUREORDER:
        if ("layout/activity_vip_sure_order_0".equals(tag)) {
          return new ActivityVipSureOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_sure_order is invalid. Received: " + tag);
      case  LAYOUT_ACTIVITYWEBVIEW:
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      case  LAYOUT_ACTIVTIYBILLDETAIL:
        if ("layout/activtiy_bill_detail_0".equals(tag)) {
          return new ActivtiyBillDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activtiy_bill_detail is invalid. Received: " + tag);
      // Id 50, the last case in this method; the next layout, id 51, is handled in
      // internalGetViewDataBinding1.
      case  LAYOUT_ACTIVTIYBUSINESSMEET:
        if ("layout/activtiy_business_meet_0".equals(tag)) {
          // Like every other branch, it constructs a new binding on each call; nothing is cached,
          // so two calls for the same view yield two objects.
          return new ActivtiyBusinessMeetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activtiy_business_meet is invalid. Received: " + tag);
    }
    // Returned only for an internal id without a case in this switch, for instance an id the
    // routing arithmetic sent here by mistake; getDataBinder passes the null on.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 through 95, with the same tag check and exception as the
   * first method. Splitting the cases at 50 keeps each switch method at a bounded size;
   * getDataBinder chooses between them before either runs.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // First case of this method, id 51: (51 - 1) / 50 = 1 routes here.
      case  LAYOUT_ACTIVTIYSHOP:
        if ("layout/activtiy_shop_0".equals(tag)) {
          return new ActivtiyShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activtiy_shop is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTDISCOVERY:
        if ("layout/fragment_discovery_0".equals(tag)) {
          return new FragmentDiscoveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discovery is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTDYNAMICCOMMMENT:
        if ("layout/fragment_dynamic_commment_0".equals(tag)) {
          // The tag string uses the layout name exactly as it stands, with no spelling change;
          // only an exactly equal tag passes.
          return new FragmentDynamicCommmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_commment is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTEQUITY:
        if ("layout/fragment_equity_0".equals(tag)) {
          return new FragmentEquityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_equity is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTFUND:
        if ("layout/fragment_fund_0".equals(tag)) {
          return new FragmentFundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fund is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTGUIDELAYOUT:
        if ("layout/fragment_guide_layout_0".equals(tag)) {
          return new FragmentGuideLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide_layout is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTMERCHANTINFO:
        if ("layout/fragment_merchant_info_0".equals(tag)) {
          return new FragmentMerchantInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_merchant_info is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTMOBILERECHARGE:
        if ("layout/fragment_mobile_recharge_0".equals(tag)) {
          return new FragmentMobileRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mobile_recharge is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTOFFLINEPACKAGE:
        if ("layout/fragment_offline_package_0".equals(tag)) {
          return new FragmentOfflinePackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offline_package is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTONLINEGOODS:
        if ("layout/fragment_online_goods_0".equals(tag)) {
          return new FragmentOnlineGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_goods is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTPLATFORMREWARD:
        if ("layout/fragment_platform_reward_0".equals(tag)) {
          return new FragmentPlatformRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_platform_reward is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTPROMOTIONINCOME:
        if ("layout/fragment_promotion_income_0".equals(tag)) {
          return new FragmentPromotionIncomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_promotion_income is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTUSERCENTER:
        if ("layout/fragment_user_center_0".equals(tag)) {
          return new FragmentUserCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_center is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTUSERDATA:
        if ("layout/fragment_user_data_0".equals(tag)) {
          return new FragmentUserDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_data is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTUSERINFO:
        if ("layout/fragment_user_info_0".equals(tag)) {
          return new FragmentUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTUSERVIDEO:
        if ("layout/fragment_user_video_0".equals(tag)) {
          return new FragmentUserVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_video is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTVIP:
        if ("layout/fragment_vip_0".equals(tag)) {
          return new FragmentVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
      case  LAYOUT_FRAGMENTVIPGOLD:
        if ("layout/fragment_vip_gold_0".equals(tag)) {
          return new FragmentVipGoldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_gold is invalid. Received: " + tag);
      case  LAYOUT_FRGMENTSTOREEVALUATION:
        if ("layout/frgment_store_evaluation_0".equals(tag)) {
          return new FrgmentStoreEvaluationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frgment_store_evaluation is invalid. Received: " + tag);
      // Item layouts follow the same rule as activity and fragment layouts: the root view must
      // carry the exact tag, otherwise the call throws.
      case  LAYOUT_ITEMCHOOSESENDER:
        if ("layout/item_choose_sender_0".equals(tag)) {
          return new ItemChooseSenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_sender is invalid. Received: " + tag);
      case  LAYOUT_ITEMCOMMONPROBLEM:
        if ("layout/item_common_problem_0".equals(tag)) {
          return new ItemCommonProblemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_problem is invalid. Received: " + tag);
      case  LAYOUT_ITEMDYNAMICLIKEUSER:
        if ("layout/item_dynamic_like_user_0".equals(tag)) {
          return new ItemDynamicLikeUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dynamic_like_user is invalid. Received: " + tag);
      case  LAYOUT_ITEMLOOKME:
        if ("layout/item_look_me_0".equals(tag)) {
          return new ItemLookMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_look_me is invalid. Received: " + tag);
      case  LAYOUT_ITEMMARKETORDER:
        if ("layout/item_market_order_0".equals(tag)) {
          return new ItemMarketOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_market_order is invalid. Received: " + tag);
      case  LAYOUT_ITEMMINESHOP:
        if ("layout/item_mine_shop_0".equals(tag)) {
          return new ItemMineShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_shop is invalid. Received: " + tag);
      case  LAYOUT_ITEMOFFLINEPACKAGE:
        if ("layout/item_offline_package_0".equals(tag)) {
          return new ItemOfflinePackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_offline_package is invalid. Received: " + tag);
      case  LAYOUT_ITEMONLINEGOODS:
        if ("layout/item_online_goods_0".equals(tag)) {
          return new ItemOnlineGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_online_goods is invalid. Received: " + tag);
      // Id 78 sits right after 77, the plain item_online_goods case; the two cases test different
      // tag strings, so neither layout can be built from the other's view.
      case  LAYOUT_ITEMONLINEGOODS1:
        // The tag is the layout name item_online_goods_1 followed by _0, giving
        // "layout/item_online_goods_1_0". "layout/item_online_goods_0" belongs to case 77 and
        // fails here.
        if ("layout/item_online_goods_1_0".equals(tag)) {
          return new ItemOnlineGoods1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_online_goods_1 is invalid. Received: " + tag);
      case  LAYOUT_ITEMPEOPLEINFO:
        if ("layout/item_people_info_0".equals(tag)) {
          return new ItemPeopleInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_people_info is invalid. Received: " + tag);
      case  LAYOUT_ITEMPERSONALLABEL:
        if ("layout/item_personal_label_0".equals(tag)) {
          return new ItemPersonalLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_personal_label is invalid. Received: " + tag);
      case  LAYOUT_ITEMPLATFORMREWARD:
        if ("layout/item_platform_reward_0".equals(tag)) {
          return new ItemPlatformRewardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_platform_reward is invalid. Received: " + tag);
      case  LAYOUT_ITEMPROMOTIONINCOME:
        if ("layout/item_promotion_income_0".equals(tag)) {
          return new ItemPromotionIncomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_promotion_income is invalid. Received: " + tag);
      case  LAYOUT_ITEMSEARCHFRIEND:
        if ("layout/item_search_friend_0".equals(tag)) {
          return new ItemSearchFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_friend is invalid. Received: " + tag);
      case  LAYOUT_ITEMSHIPADDRESS:
        if ("layout/item_ship_address_0".equals(tag)) {
          return new ItemShipAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ship_address is invalid. Received: " + tag);
      case  LAYOUT_ITEMSTOREEVALUATION:
        if ("layout/item_store_evaluation_0".equals(tag)) {
          return new ItemStoreEvaluationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_evaluation is invalid. Received: " + tag);
      case  LAYOUT_ITEMSUPERFANS:
        if ("layout/item_super_fans_0".equals(tag)) {
          return new ItemSuperFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_super_fans is invalid. Received: " + tag);
      case  LAYOUT_ITEMUNICOMCARD:
        if ("layout/item_unicom_card_0".equals(tag)) {
          return new ItemUnicomCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_unicom_card is invalid. Received: " + tag);
      case  LAYOUT_ITEMUSERBANK:
        if ("layout/item_user_bank_0".equals(tag)) {
          return new ItemUserBankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_bank is invalid. Received: " + tag);
      case  LAYOUT_ITEMUSERGOLD:
        if ("layout/item_user_gold_0".equals(tag)) {
          return new ItemUserGoldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_gold is invalid. Received: " + tag);
      case  LAYOUT_ITEMUSERINFO:
        if ("layout/item_user_info_0".equals(tag)) {
          return new ItemUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_info is invalid. Received: " + tag);
      case  LAYOUT_ITEMVIPDETAILIMG:
        if ("layout/item_vip_detail_img_0".equals(tag)) {
          return new ItemVipDetailImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_detail_img is invalid. Received: " + tag);
      case  LAYOUT_ITEMVIPGOODS:
        if ("layout/item_vip_goods_0".equals(tag)) {
          return new ItemVipGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_goods is invalid. Received: " + tag);
      case  LAYOUT_ITEMVIPMAINGOODS:
        if ("layout/item_vip_main_goods_0".equals(tag)) {
          return new ItemVipMainGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_main_goods is invalid. Received: " + tag);
      case  LAYOUT_ITEMVIPORDER:
        if ("layout/item_vip_order_0".equals(tag)) {
          return new ItemVipOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_order is invalid. Received: " + tag);
      // Id 95, the highest one. Any new layout numbered up to 100 would also route to this method
      // and would need its case here.
      case  LAYOUT_ITEMVIPPRICE:
        if ("layout/item_vip_price_0".equals(tag)) {
          return new ItemVipPriceBindingImpl(component, view);
        }
        // As in the first method, a matching id with the wrong tag ends in this exception, not in
        // a null return.
        throw new IllegalArgumentException("The tag for item_vip_price is invalid. Received: " + tag);
    }
    // Returned only for an id with no case here; for ids 51 to 95 the switch above always returns
    // or throws first.
    return null;
  }

  /**
   * Main path from a layout id and a single root view to a binding. An unknown resource id gives
   * null, with no exception and without reading the view's tag; a known id with a null tag throws
   * RuntimeException; a known id with the wrong tag throws IllegalArgumentException from the
   * switch method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id absent from the table yields SparseIntArray's default of 0, which the next
    // check treats as "not handled here".
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids from the table are 1 to 95, so any positive value is one of this module's layouts; 0
    // skips straight to the final null.
    if(internalId > 0) {
      // The tag is read only after the id is known, so an untagged view paired with another
      // module's layout id still gives null instead of an exception.
      Object tag = view.getTag();
      if(tag == null) {
        // Raised before any routing, so neither switch method ever receives a null tag.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids start at 1, so ids 1..50 go to the first group, 51..100 to the second.
      switch((internalId - 1) / 50) {
        // Ids 1 to 50: for example 6 gives (6 - 1) / 50 = 0 and lands here.
        case 0: {
          // Whatever the first switch method returns or throws passes straight to the caller.
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Ids 51 to 100: for example 95 gives (95 - 1) / 50 = 1 and lands here.
        case 1: {
          // The second method covers ids 51 to 95; whatever it returns or throws passes straight
          // to the caller.
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Returned for a resource id missing from the table, and for any positive id whose group
    // number is neither 0 nor 1.
    return null;
  }

  /**
   * Variant for a layout whose root is given as several views; only the first view's tag is
   * examined. For every input it returns null or throws; this module builds none of its bindings
   * through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below cannot throw an
    // index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method; a missing resource id gives 0.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For ids this module knows, the first view must still carry a tag, even though no binding is
    // built afterwards.
    if(internalId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        // The same message as in the single-view method; raised only for a known layout id with an
        // untagged first view.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached by every call that does not throw, including known layout ids with a tagged first
    // view.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. It answers 0 for a null tag or
   * any tag not listed in InnerLayoutIdLookup, so callers get the same "not found" value that the
   * sparse table returns for unknown resource ids.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Returning early means a null tag never touches the map, and so does not trigger the holder
      // class's initialisation.
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block and builds the
    // 95 entries; later calls reuse them.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer result is unboxed only when it is non-null; a missing key gives null from
    // HashMap.get and is turned into 0, so the unboxing cannot throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into the variable's name. Ids 0 to 4 have names; any other id,
   * negative ones included, yields null, which is passed straight to the caller without a default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initialises InnerBrLookup and fills its table; SparseArray.get returns null
    // for a key that was never put.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers beside this one. Each call builds a new list and three new mapper
   * objects, so callers get no shared instances from here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below, so the list does not grow while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The mapper of the data binding base-adapters library.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper of the commonlib module in the same package family as this one.
    result.add(new com.seldanix.commonlib.DataBinderMapperImpl());
    // The mapper of the uikit package; the list order is the order of these three adds.
    result.add(new com.netease.nim.uikit.DataBinderMapperImpl());
    return result;
  }

  /**
   * The holder pattern: this nested class is initialised by the JVM only on its first use, so its
   * table is built on the first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {

    /**
     * Keys are variable ids, values are variable names; filled only by the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 maps to "_all", the only entry whose name starts with an underscore.
      sKeys.put(0, "_all");
      // Ids 1 to 4 map to variable names, one per id; convertBrIdToString returns exactly these
      // strings.
      sKeys.put(1, "itemData");
      sKeys.put(2, "billInfo");
      sKeys.put(3, "bean");
      // Last entry: any id above 4 is absent and gives null.
      sKeys.put(4, "info");
    }
  }

  /**
   * Holder for the map from tag string to layout id, built on the first getLayoutId call. Its keys
   * are the same strings the switch cases compare, so a tag that resolves here leads, through
   * getDataBinder, to the case that accepts it. Example: "layout/activity_bill_0" gives
   * R.layout.activity_bill, the sparse table gives 6, (6 - 1) / 50 = 0 picks the first switch
   * method, and case LAYOUT_ACTIVITYBILL builds an ActivityBillBindingImpl.
   */
  private static class InnerLayoutIdLookup {

    /**
     * HashMap rounds a requested capacity of 95 up to 128 buckets; at the default load factor of
     * 0.75 the resize threshold is 96, so the 95 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(95);

    static {
      // Each key is the layout name wrapped as "layout/" + name + "_0", the exact form the
      // matching switch case tests; values come from this module's R.layout class.
      sKeys.put("layout/activity_add_bank_0", com.seldanix.finger.R.layout.activity_add_bank);
      sKeys.put("layout/activity_add_ship_address_0", com.seldanix.finger.R.layout.activity_add_ship_address);
      sKeys.put("layout/activity_asset_package_0", com.seldanix.finger.R.layout.activity_asset_package);
      sKeys.put("layout/activity_balance_withdrawal_0", com.seldanix.finger.R.layout.activity_balance_withdrawal);
      sKeys.put("layout/activity_bank_info_0", com.seldanix.finger.R.layout.activity_bank_info);
      // A key that differs from its case's string by even one character resolves here but still
      // fails the tag check in getDataBinder.
      sKeys.put("layout/activity_bill_0", com.seldanix.finger.R.layout.activity_bill);
      sKeys.put("layout/activity_choose_location_0", com.seldanix.finger.R.layout.activity_choose_location);
      sKeys.put("layout/activity_common_problem_0", com.seldanix.finger.R.layout.activity_common_problem);
      sKeys.put("layout/activity_emotional_state_0", com.seldanix.finger.R.layout.activity_emotional_state);
      sKeys.put("layout/activity_evaluation_form_0", com.seldanix.finger.R.layout.activity_evaluation_form);
      sKeys.put("layout/activity_evaluation_merchant_0", com.seldanix.finger.R.layout.activity_evaluation_merchant);
      sKeys.put("layout/activity_evaluation_success_0", com.seldanix.finger.R.layout.activity_evaluation_success);
      sKeys.put("layout/activity_forget_bank_0", com.seldanix.finger.R.layout.activity_forget_bank);
      sKeys.put("layout/activity_guide_0", com.seldanix.finger.R.layout.activity_guide);
      sKeys.put("layout/activity_input_bank_info_0", com.seldanix.finger.R.layout.activity_input_bank_info);
      sKeys.put("layout/activity_invite_benefits_0", com.seldanix.finger.R.layout.activity_invite_benefits);
      sKeys.put("layout/activity_market_order_0", com.seldanix.finger.R.layout.activity_market_order);
      sKeys.put("layout/activity_market_order_detail_0", com.seldanix.finger.R.layout.activity_market_order_detail);
      sKeys.put("layout/activity_merchant_info_0", com.seldanix.finger.R.layout.activity_merchant_info);
      sKeys.put("layout/activity_msg_detail_0", com.seldanix.finger.R.layout.activity_msg_detail);
      sKeys.put("layout/activity_my_dynamic_detail_0", com.seldanix.finger.R.layout.activity_my_dynamic_detail);
      sKeys.put("layout/activity_my_fans_0", com.seldanix.finger.R.layout.activity_my_fans);
      sKeys.put("layout/activity_my_ship_address_0", com.seldanix.finger.R.layout.activity_my_ship_address);
      sKeys.put("layout/activity_pay_manage_0", com.seldanix.finger.R.layout.activity_pay_manage);
      sKeys.put("layout/activity_pay_password_set_0", com.seldanix.finger.R.layout.activity_pay_password_set);
      sKeys.put("layout/activity_search_contacts_0", com.seldanix.finger.R.layout.activity_search_contacts);
      sKeys.put("layout/activity_send_request_0", com.seldanix.finger.R.layout.activity_send_request);
      sKeys.put("layout/activity_success_0", com.seldanix.finger.R.layout.activity_success);
      sKeys.put("layout/activity_super_fans_0", com.seldanix.finger.R.layout.activity_super_fans);
      sKeys.put("layout/activity_team_info_0", com.seldanix.finger.R.layout.activity_team_info);
      sKeys.put("layout/activity_transfer_income_0", com.seldanix.finger.R.layout.activity_transfer_income);
      sKeys.put("layout/activity_unicom_home_0", com.seldanix.finger.R.layout.activity_unicom_home);
      sKeys.put("layout/activity_user_coupon_0", com.seldanix.finger.R.layout.activity_user_coupon);
      sKeys.put("layout/activity_user_dynamic_detail_0", com.seldanix.finger.R.layout.activity_user_dynamic_detail);
      sKeys.put("layout/activity_user_gold_0", com.seldanix.finger.R.layout.activity_user_gold);
      sKeys.put("layout/activity_user_home_page_0", com.seldanix.finger.R.layout.activity_user_home_page);
      sKeys.put("layout/activity_user_info_0", com.seldanix.finger.R.layout.activity_user_info);
      sKeys.put("layout/activity_user_info_more_0", com.seldanix.finger.R.layout.activity_user_info_more);
      sKeys.put("layout/activity_user_info_tab_0", com.seldanix.finger.R.layout.activity_user_info_tab);
      sKeys.put("layout/activity_user_msg_0", com.seldanix.finger.R.layout.activity_user_msg);
      sKeys.put("layout/activity_user_pending_0", com.seldanix.finger.R.layout.activity_user_pending);
      sKeys.put("layout/activity_verification_code_0", com.seldanix.finger.R.layout.activity_verification_code);
      sKeys.put("layout/activity_verify_identidy_0", com.seldanix.finger.R.layout.activity_verify_identidy);
      sKeys.put("layout/activity_vip_goods_0", com.seldanix.finger.R.layout.activity_vip_goods);
      sKeys.put("layout/activity_vip_goods_detail_0", com.seldanix.finger.R.layout.activity_vip_goods_detail);
      sKeys.put("layout/activity_vip_order_0", com.seldanix.finger.R.layout.activity_vip_order);
      sKeys.put("layout/activity_vip_sure_order_0", com.seldanix.finger.R.layout.activity_vip_sure_order);
      sKeys.put("layout/activity_webview_0", com.seldanix.finger.R.layout.activity_webview);
      sKeys.put("layout/activtiy_bill_detail_0", com.seldanix.finger.R.layout.activtiy_bill_detail);
      sKeys.put("layout/activtiy_business_meet_0", com.seldanix.finger.R.layout.activtiy_business_meet);
      // This map is keyed by tag, not by internal id, so the split at 50 that governs the switch
      // methods plays no part here.
      sKeys.put("layout/activtiy_shop_0", com.seldanix.finger.R.layout.activtiy_shop);
      sKeys.put("layout/fragment_discovery_0", com.seldanix.finger.R.layout.fragment_discovery);
      sKeys.put("layout/fragment_dynamic_commment_0", com.seldanix.finger.R.layout.fragment_dynamic_commment);
      sKeys.put("layout/fragment_equity_0", com.seldanix.finger.R.layout.fragment_equity);
      sKeys.put("layout/fragment_fund_0", com.seldanix.finger.R.layout.fragment_fund);
      sKeys.put("layout/fragment_guide_layout_0", com.seldanix.finger.R.layout.fragment_guide_layout);
      sKeys.put("layout/fragment_merchant_info_0", com.seldanix.finger.R.layout.fragment_merchant_info);
      sKeys.put("layout/fragment_mobile_recharge_0", com.seldanix.finger.R.layout.fragment_mobile_recharge);
      sKeys.put("layout/fragment_offline_package_0", com.seldanix.finger.R.layout.fragment_offline_package);
      sKeys.put("layout/fragment_online_goods_0", com.seldanix.finger.R.layout.fragment_online_goods);
      sKeys.put("layout/fragment_platform_reward_0", com.seldanix.finger.R.layout.fragment_platform_reward);
      sKeys.put("layout/fragment_promotion_income_0", com.seldanix.finger.R.layout.fragment_promotion_income);
      sKeys.put("layout/fragment_user_center_0", com.seldanix.finger.R.layout.fragment_user_center);
      sKeys.put("layout/fragment_user_data_0", com.seldanix.finger.R.layout.fragment_user_data);
      sKeys.put("layout/fragment_user_info_0", com.seldanix.finger.R.layout.fragment_user_info);
      sKeys.put("layout/fragment_user_video_0", com.seldanix.finger.R.layout.fragment_user_video);
      sKeys.put("layout/fragment_vip_0", com.seldanix.finger.R.layout.fragment_vip);
      sKeys.put("layout/fragment_vip_gold_0", com.seldanix.finger.R.layout.fragment_vip_gold);
      sKeys.put("layout/frgment_store_evaluation_0", com.seldanix.finger.R.layout.frgment_store_evaluation);
      sKeys.put("layout/item_choose_sender_0", com.seldanix.finger.R.layout.item_choose_sender);
      sKeys.put("layout/item_common_problem_0", com.seldanix.finger.R.layout.item_common_problem);
      sKeys.put("layout/item_dynamic_like_user_0", com.seldanix.finger.R.layout.item_dynamic_like_user);
      sKeys.put("layout/item_look_me_0", com.seldanix.finger.R.layout.item_look_me);
      sKeys.put("layout/item_market_order_0", com.seldanix.finger.R.layout.item_market_order);
      sKeys.put("layout/item_mine_shop_0", com.seldanix.finger.R.layout.item_mine_shop);
      sKeys.put("layout/item_offline_package_0", com.seldanix.finger.R.layout.item_offline_package);
      sKeys.put("layout/item_online_goods_0", com.seldanix.finger.R.layout.item_online_goods);
      // Both item_online_goods tags live in this map as distinct keys; HashMap.put would overwrite
      // a repeated key, and none is repeated.
      sKeys.put("layout/item_online_goods_1_0", com.seldanix.finger.R.layout.item_online_goods_1);
      sKeys.put("layout/item_people_info_0", com.seldanix.finger.R.layout.item_people_info);
      sKeys.put("layout/item_personal_label_0", com.seldanix.finger.R.layout.item_personal_label);
      sKeys.put("layout/item_platform_reward_0", com.seldanix.finger.R.layout.item_platform_reward);
      sKeys.put("layout/item_promotion_income_0", com.seldanix.finger.R.layout.item_promotion_income);
      sKeys.put("layout/item_search_friend_0", com.seldanix.finger.R.layout.item_search_friend);
      sKeys.put("layout/item_ship_address_0", com.seldanix.finger.R.layout.item_ship_address);
      sKeys.put("layout/item_store_evaluation_0", com.seldanix.finger.R.layout.item_store_evaluation);
      sKeys.put("layout/item_super_fans_0", com.seldanix.finger.R.layout.item_super_fans);
      sKeys.put("layout/item_unicom_card_0", com.seldanix.finger.R.layout.item_unicom_card);
      sKeys.put("layout/item_user_bank_0", com.seldanix.finger.R.layout.item_user_bank);
      sKeys.put("layout/item_user_gold_0", com.seldanix.finger.R.layout.item_user_gold);
      sKeys.put("layout/item_user_info_0", com.seldanix.finger.R.layout.item_user_info);
      sKeys.put("layout/item_vip_detail_img_0", com.seldanix.finger.R.layout.item_vip_detail_img);
      sKeys.put("layout/item_vip_goods_0", com.seldanix.finger.R.layout.item_vip_goods);
      sKeys.put("layout/item_vip_main_goods_0", com.seldanix.finger.R.layout.item_vip_main_goods);
      sKeys.put("layout/item_vip_order_0", com.seldanix.finger.R.layout.item_vip_order);
      // Last of the 95 entries, one for each put in INTERNAL_LAYOUT_ID_LOOKUP; a layout added to
      // the sparse table but not here gets 0 from getLayoutId.
      sKeys.put("layout/item_vip_price_0", com.seldanix.finger.R.layout.item_vip_price);
    }
  }
}
