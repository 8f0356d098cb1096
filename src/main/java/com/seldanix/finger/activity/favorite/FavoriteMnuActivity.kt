/*
 * Shows a four-column grid of five favorite categories and opens the matching list screen for
 * whichever cell is tapped. Three things are matched by index: the icon array, the name list built
 * in init, and the position cases in the click listener. Reordering one of them without the others
 * pairs labels with the wrong icon or screen.
 */
package com.seldanix.finger.activity.favorite

import android.support.v7.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.seldanix.commonlib.base.BaseActivity
import com.seldanix.finger.R
import kotlinx.android.synthetic.main.activity_favorite_menu.*

/**
 * <pre>
 * 收藏首页
 * </pre>
 */

class FavoriteMnuActivity : BaseActivity() {

    private val mIcons = intArrayOf(
        R.drawable.ic_fav_image,
        R.drawable.ic_fav_audio,
        R.drawable.ic_fav_chat,
        R.drawable.ic_fav_shop,
        R.drawable.ic_fav_goods
    )

    private lateinit var mAdapter: MenuAdapter

    override fun getLayoutId(): Int = R.layout.activity_favorite_menu

    override fun init() {
        initTitleBar("收藏", true)
        // recyclerView
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        mAdapter = MenuAdapter(mIcons)
        val menuName = arrayListOf("图片", "语音", "聊天", "店铺收藏", "商品收藏")
        mAdapter.setNewData(menuName)
        recyclerView.adapter = mAdapter
    }

    override fun setListeners() {
        mAdapter.setOnItemClickListener { _, _, position ->
            when (position) {
                // Positions 0 to 4 follow the order of menuName; any other position does nothing.
                0           -> jumpActivity(FavImageActivity::class.java)
                1           -> jumpActivity(FavAudioActivity::class.java)
                2           -> jumpActivity(FavChatMsgActivity::class.java)
                3           -> jumpActivity(FavShopActivity::class.java)
                4           -> jumpActivity(FavGoodsActivity::class.java)
                else        -> { }
            }
        }
    }

    // ---→ MenuAdapter
    class MenuAdapter(icons: IntArray) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_favorite_menu) {

        private val mIcons = icons

        override fun convert(helper: BaseViewHolder?, item: String?) {
            // The icon is picked by adapter position rather than by the item, so mIcons needs at
            // least as many entries as the adapter has items.
            helper?.setImageResource(R.id.iv_icon, mIcons[helper.adapterPosition])
            helper?.setText(R.id.tv_menu_name, item)
        }
    }
}
