/*
 * Binds each nearby person's avatar, nickname, distance and description into a row, then fills a
 * horizontal nested list of label chips. Those labels come from getUserLabels, which adds the sex
 * label and then has getLabels append age and relationship status, all with the same type value.
 */
package com.seldanix.finger.adapter.dynamic

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seldanix.commonlib.utils.ImageUtils
import com.seldanix.commonlib.utils.TimeUtils
import com.seldanix.finger.R
import com.seldanix.finger.adapter.events.EventsPersionInfoAdapter
import com.seldanix.finger.bean.dynamic.PeopleNearbyBean
import com.seldanix.finger.bean.mine.UserLabelBean
import com.seldanix.finger.utils.ZjUtils
import java.text.SimpleDateFormat

/**
 * 动态-附近的人
 */
class PeopleNearbyAdapter() : BaseQuickAdapter<PeopleNearbyBean, BaseViewHolder>(R.layout.item_peoplenearby) {

    override fun convert(helper: BaseViewHolder, item: PeopleNearbyBean) {
        ImageUtils.loadImage(helper.getView<ImageView>(R.id.iv_avatar), item.headPronImg, 0)
        helper.setText(R.id.tv_nick, item.nickname)
        // An exact 0.0 distance is shown as "<0.1km"; any other value goes through
        // ZjUtils.formatNum with 1 as its second argument.
        if (item.distance == 0.0) {
            helper.setText(R.id.tv_distance, "<0.1km")
        } else {
            helper.setText(R.id.tv_distance, "${ZjUtils.formatNum(item.distance, 1)}km")
        }
        helper.setText(R.id.tv_desc, item.userExplain)
        //标签
        val eventsPersionInfoAdapter = EventsPersionInfoAdapter(false)
        // A fresh EventsPersionInfoAdapter and horizontal layout manager are attached on every
        // bind, so a recycled row does not keep the previous person's labels.
        var recyclerView = helper.getView<View>(R.id.recyclerView) as RecyclerView
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = eventsPersionInfoAdapter
        eventsPersionInfoAdapter.setNewData(getUserLabels(item))
    }

    /**
     * Only sex 1 or 2 yields labels; any other value returns an empty list, skipping age and
     * status too. For example, sex 2 with feeState 1 gives "女", the age and "单身", each with type
     * 2.
     */
    private fun getUserLabels(bean: PeopleNearbyBean): MutableList<UserLabelBean> {
        var list = mutableListOf<UserLabelBean>()
        if (bean.sex == 1) {
            list.add(UserLabelBean(1, "男"))
            list = getLabels(bean, list, 1)
        } else if (bean.sex == 2) {
            list.add(UserLabelBean(2, "女"))
            list = getLabels(bean, list, 2)
        }

        return list
    }

    /**
     * Appends to the given list and returns it. The birthday is formatted to yyyy-MM-dd and parsed
     * back, which drops the time of day before TimeUtils.getAge; if parsing fails, only the age
     * label is lost.
     */
    private fun getLabels(bean: PeopleNearbyBean, list: MutableList<UserLabelBean>, type: Int): MutableList<UserLabelBean> {
        if (bean.birthday > 0) {
            val ss = TimeUtils.longToString(bean.birthday, "yyyy-MM-dd")
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            try {
                val date = formatter.parse(ss)
                val age = TimeUtils.getAge(date)
                list.add(UserLabelBean(type, "${age}岁"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // feeState values 1 to 4 each add one status label; any other value adds none.
        if (bean.feeState == 1) {
            list.add(UserLabelBean(type, "单身"))
        } else if (bean.feeState == 2) {
            list.add(UserLabelBean(type, "恋爱中"))
        } else if (bean.feeState == 3) {
            list.add(UserLabelBean(type, "已婚"))
        } else if (bean.feeState == 4) {
            list.add(UserLabelBean(type, "同性"))
        }
        return list
    }
}
