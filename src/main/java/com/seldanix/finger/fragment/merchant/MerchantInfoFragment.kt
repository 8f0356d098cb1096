/*
 * Shows a merchant's details from a DataBean that getInstance stores in the fragment arguments and
 * onCreate reads back into mBean. init then looks up the views of the layout named by
 * setContentView, fills the text fields from the bean and loads a four-column grid of service
 * entries built by getServiceList. Both init and getServiceList read mBean, so the bean has to be
 * restored in onCreate before init runs.
 */
package com.seldanix.finger.fragment.merchant

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.widget.TextView
import com.seldanix.commonlib.base.BaseDatabingFragment
import com.seldanix.commonlib.utils.StringUtils
import com.seldanix.finger.R
import com.seldanix.finger.adapter.home.ShopSericeAdapter
import com.seldanix.finger.bean.merchant.MerchantDetailBean.DataBean
import com.seldanix.finger.bean.merchant.ShopServiceBean
import com.seldanix.finger.databinding.FragmentMerchantInfoBinding

class MerchantInfoFragment : BaseDatabingFragment<FragmentMerchantInfoBinding>() {
    /**
     * Stays null until onCreate finds arguments. getServiceList dereferences it with !!, so a
     * fragment not created through getInstance fails when init builds the grid.
     */
    private var mBean: DataBean? = null

    companion object {
        fun getInstance(bean: DataBean): MerchantInfoFragment {
            val fragment = MerchantInfoFragment()
            val bundle = Bundle()
            // The key "bean" must match the key onCreate reads back.
            bundle.putSerializable("bean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mTvBusinessTime: TextView
    private lateinit var mTvConsumptionWay: TextView
    private lateinit var mStoreIntro: TextView
    private lateinit var mStoreRecruitment: TextView
    private lateinit var mTvShopArea: TextView
    private lateinit var mTvExtrasInfo: TextView
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: ShopSericeAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // With a plain non-null cast, a missing "bean" entry or a value of another type throws
            // here instead of leaving mBean null.
            mBean = arguments!!.getSerializable("bean") as DataBean
        }
    }

    override fun init() {
        mTvBusinessTime = findView(R.id.tv_business_hours) as TextView
        mTvConsumptionWay = findView(R.id.tv_consumption_way) as TextView
        mStoreIntro = findView(R.id.tv_store_intro) as TextView
        mStoreRecruitment = findView(R.id.tv_store_recruitment) as TextView
        mTvShopArea = findView(R.id.tv_shop_area) as TextView
        mTvExtrasInfo = findView(R.id.tv_extra_info) as TextView
        mRecyclerView = findView(R.id.recyclerView) as RecyclerView
        // The span count of 4 puts four service entries on each row.
        val manager = GridLayoutManager(activity, 4)
        mRecyclerView.layoutManager = manager
        mAdapter = ShopSericeAdapter()
        mRecyclerView.adapter = mAdapter
        // This reads mBean, so it depends on onCreate having already restored the bean.
        mAdapter.setNewData(getServiceList())
        mStoreIntro.text = mBean?.msg
        mStoreRecruitment.text = mBean?.cooperation
        val buffer = StringBuffer()
        // Only stats 1 gets the green colour. Any other value, including a null bean, gets the
        // dark grey, and the label text is the same in both branches.
        if (mBean?.stats == 1) {
            buffer.append("<font color='#4BC63C'>营业中</font>")
        } else {
            buffer.append("<font color='#333333'>营业中</font>")
        }
        // StringBuffer.append writes "null" for a null value, so a missing date or bean shows that
        // word in the time range.
        buffer.append("   ").append(mBean?.startWorkDate).append("~").append(mBean?.endWorkDate)
        // fromHtml parses the font tags, so the colour applies only to the label and not to the
        // times.
        mTvBusinessTime.text = Html.fromHtml(buffer.toString())
        // A consumeType of 1 selects the online text and 2 the offline text. Any other value, null
        // included, falls through to the combined text.
        if (mBean?.consumeType == 1) {
            mTvConsumptionWay.text = "支持线上支付"
        } else if (mBean?.consumeType == 2) {
            mTvConsumptionWay.text = "支持线下支付"
        } else {
            mTvConsumptionWay.text = "支持线上线下支付"
        }
        mTvShopArea.text = mBean?.storeArea

        // When info counts as empty, a placeholder is shown instead of a blank field.
        if (StringUtils.isEmpty(mBean?.info)){
            mTvExtrasInfo.text="暂无"
        }else{
            mTvExtrasInfo.text=mBean?.info
        }
    }

    /**
     * Adds one entry for each facility field whose value is neither 0 nor 1, keeping the label,
     * the raw value and a grey icon. The order is car, meal, wifi, box, smoke, birthday, baby,
     * film. For example, car = 2 and wifi = 0 yield only the parking entry, and if every field is
     * 0 or 1 the list is empty.
     */
    private fun getServiceList(): List<ShopServiceBean> {

        val bean = mBean!!
        val list = ArrayList<ShopServiceBean>()
        if (bean.car != 0 && bean.car != 1) {
            list.add(ShopServiceBean("停车位", bean.car, R.drawable.ic_car_gray))
        }
        if (bean.meal != 0 && bean.meal != 1) {
            list.add(ShopServiceBean("餐饮服务", bean.meal, R.drawable.ic_food_gray))
        }

        if (bean.wifi != 0 && bean.wifi != 1) {
            list.add(ShopServiceBean("WIFI", bean.wifi, R.drawable.ic_wifi_gray))
        }
        if (bean.box != 0 && bean.box != 1) {
            list.add(ShopServiceBean("包间", bean.box, R.drawable.ic_room_gray))
        }
        if (bean.smoke != 0 && bean.smoke != 1) {
            list.add(ShopServiceBean("无烟区", bean.smoke, R.drawable.ic_smoke_gray))
        }
        if (bean.birthday != 0 && bean.birthday != 1) {
            list.add(ShopServiceBean("生日服务", bean.birthday, R.drawable.ic_briday_gray))
        }
        if (bean.baby != 0 && bean.baby != 1) {
            list.add(ShopServiceBean("宝宝椅", bean.baby, R.drawable.ic_bady_gray))
        }

        if (bean.film != 0 && bean.film != 1) {
            list.add(ShopServiceBean("电影房", bean.film, R.drawable.ic_film_gray))
        }

        return list
    }

    /**
     * This is the layout that every findView lookup in init resolves against.
     */
    override fun setContentView(): Int {
        return R.layout.fragment_merchant_info
    }


}
