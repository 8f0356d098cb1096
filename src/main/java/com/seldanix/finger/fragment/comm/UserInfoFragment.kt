/*
 * Shows a profile fetched by the nailNo argument and offers greet, follow and add-friend actions
 * on it. init requests the profile. On success the bean is kept in mBean, bound to the layout and
 * passed to setButtons, which decides which buttons show. The click listeners do nothing until
 * mBean is set. follow sends a follow or unfollow request, then flips isFollow on that same bean
 * and redraws the buttons.
 */
package com.seldanix.finger.fragment.comm

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.netease.nim.uikit.api.NimUIKit
import com.seldanix.commonlib.base.BaseDatabingFragment
import com.seldanix.commonlib.http.ApiException
import com.seldanix.commonlib.http.BaseObserver
import com.seldanix.commonlib.http.RetrofitManager
import com.seldanix.commonlib.http.RxHelper
import com.seldanix.commonlib.utils.SharedPreUtils
import com.seldanix.commonlib.utils.ToastUtils
import com.seldanix.finger.R
import com.seldanix.finger.activity.comm.SendRequestActivity
import com.seldanix.finger.api.ApiService
import com.seldanix.finger.bean.comm.StrangerBean
import com.seldanix.finger.config.Constants
import com.seldanix.finger.databinding.FragmentUserInfoBinding
import com.seldanix.finger.utils.ZjUtils

//陌生人主页的资料页：按帐号(nailNo)取资料显示，可打招呼、关注、加好友
class UserInfoFragment : BaseDatabingFragment<FragmentUserInfoBinding>() {
    private var mPosition: Int = 0
    private var mNailNo: String? = null
    private var mBean: StrangerBean? = null

    companion object {
        /**
         * position is only used as the root view's tag; nailNo may be null and is passed unchanged
         * to the profile request.
         */
        fun getInstance(position: Int, nailNo: String?): UserInfoFragment {
            val fragment = UserInfoFragment()
            val args = Bundle()
            args.putInt("position", position)
            args.putString("nailNo", nailNo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setContentView(): Int = R.layout.fragment_user_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the position stays 0 and mNailNo stays null.
        arguments?.let {
            mPosition = it.getInt("position")
            mNailNo = it.getString("nailNo")
        }
    }

    override fun init() {
        // MyViewPagerAdapter 用根视图的 tag 作为页面位置
        contentView.tag = mPosition
        getUserInfo()
    }

    override fun setListeners() {
        mViewDataBinding.tvGreet.setOnClickListener {
            val bean = mBean ?: return@setOnClickListener
            NimUIKit.startP2PSession(activity, bean.nailNo)
        }
        mViewDataBinding.tvAddFriend.setOnClickListener {
            val bean = mBean ?: return@setOnClickListener
            // A full friend goes straight to chat. Anyone else, including friends in states 1, 3,
            // 4 and 5, goes to the request screen with the bean.
            if (isFullFriend(bean)) {
                NimUIKit.startP2PSession(activity, bean.nailNo)
            } else {
                val args = Bundle()
                args.putSerializable("bean", bean)
                jumpActivity(SendRequestActivity::class.java, args)
            }
        }
        mViewDataBinding.tvAttend.setOnClickListener {
            val bean = mBean ?: return@setOnClickListener
            // Toggles: a followed user is unfollowed, an unfollowed one is followed.
            follow(bean, !bean.isFollow)
        }
    }

    private fun getUserInfo() {
        RetrofitManager.getInstance().createService(ApiService::class.java)
                .getAddFriendInfo(ZjUtils.getToken(), mNailNo)
                .compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject) {
                        val bean = ZjUtils.getDataBean(json, StrangerBean::class.java)
                        // When no bean comes back, mBean and the buttons keep their previous
                        // state.
                        if (bean == null) {
                            ToastUtils.toastMessage(0, "获取信息失败")
                            return
                        }
                        mBean = bean
                        mViewDataBinding.bean = bean
                        setButtons(bean)
                    }

                    override fun onError(e: ApiException) {
                        ToastUtils.toastMessage(0, e.msg)
                    }
                })
    }

    //看自己的资料时不显示按钮；已是好友时只留"发消息"
    private fun setButtons(bean: StrangerBean) {
        // The stored own nailNo, read with an empty default, is compared with the profile's; a
        // match hides all three buttons.
        val myNailNo = SharedPreUtils.getSPValue(activity, Constants.SP_ZJH, "")?.toString()
        if (TextUtils.equals(bean.nailNo, myNailNo)) {
            mViewDataBinding.tvGreet.visibility = View.GONE
            mViewDataBinding.tvAttend.visibility = View.GONE
            mViewDataBinding.tvAddFriend.visibility = View.GONE
            return
        }
        mViewDataBinding.tvAttend.visibility = View.VISIBLE
        mViewDataBinding.tvAttend.text = if (bean.isFollow) "已关注" else "关注"
        mViewDataBinding.tvAddFriend.visibility = View.VISIBLE
        // Example: isFriend true with friendState 2 shows 发消息 and hides greet. friendState 3 keeps
        // 加好友 and shows greet.
        if (isFullFriend(bean)) {
            mViewDataBinding.tvGreet.visibility = View.GONE
            mViewDataBinding.tvAddFriend.text = "发消息"
        } else {
            mViewDataBinding.tvGreet.visibility = View.VISIBLE
            mViewDataBinding.tvAddFriend.text = "加好友"
        }
    }

    //与用户主页一致：好友状态 1、3、4、5 仍按非好友处理
    private fun isFullFriend(bean: StrangerBean): Boolean {
        val state = bean.friendState
        // isFriend false is never a full friend, whatever the state.
        return bean.isFriend && state != 1 && state != 3 && state != 4 && state != 5
    }

    private fun follow(bean: StrangerBean, follow: Boolean) {
        // The loading dialog is dismissed in both callbacks below.
        showLoadingDialog(if (follow) "正在关注...." else "正在取消....")
        val service = RetrofitManager.getInstance().createService(ApiService::class.java)
        // Both requests identify the user by userInfoId, not by nailNo.
        val request = if (follow) service.userFollow(ZjUtils.getToken(), bean.userInfoId.toString())
        else service.cancelFollow(ZjUtils.getToken(), bean.userInfoId.toString())
        request.compose(RxHelper.observabelToMain())
                .subscribe(object : BaseObserver<String>() {
                    override fun onSuccess(json: JSONObject) {
                        dismissDialog()
                        ToastUtils.toastMessage(0, if (follow) "关注成功" else "取消成功")
                        // isFollow changes only after the server confirms, so a failed request
                        // leaves the button text as it was. The bean here is the one mBean holds,
                        // so later clicks see the new value.
                        bean.isFollow = follow
                        setButtons(bean)
                    }

                    override fun onError(e: ApiException) {
                        dismissDialog()
                        ToastUtils.toastMessage(0, if (follow) "关注失败" else "取消失败")
                    }
                })
    }
}
