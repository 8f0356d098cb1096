/*
 * Shows favourited links in a single-column list. The adapter receives a two-entry list and binds
 * the same fixed text to each row, whatever the entry holds. Tapping a row opens a list dialog
 * offering copy and delete.
 */
package com.seldanix.finger.activity.favorite

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.dialog.widget.NormalListDialog
import com.seldanix.commonlib.base.BaseActivity
import com.seldanix.finger.R

import kotlinx.android.synthetic.main.activity_fav_link.*

/**
 * @Description: 收藏链接
 */
class FavLinkActivity : BaseActivity() {

    private lateinit var mAdapter: FavLinkAdapter
    override fun getLayoutId() = R.layout.activity_fav_link

    override fun init() {
        initTitleBar("链接",true)
        mAdapter = FavLinkAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        // Two entries produce two rows, since convert never reads the item value.
        mAdapter.setNewData(listOf("",""))
    }

    override fun setListeners() {
        addRightTextView("清空",View.OnClickListener {
        })
        // Every row opens the same dialog; the tapped position is not passed on.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            showOperatDialog()
        }
    }

    class FavLinkAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_fav_link){
        override fun convert(helper: BaseViewHolder?, item: String?) {
            helper?.setText(R.id.tv_fav_link , "")
            helper?.setText(R.id.tv_link_from , "来自")
            helper?.setText(R.id.tv_link_time , "2019-12-12")
        }
    }

    private fun showOperatDialog(){
        NormalListDialog(this, arrayOf("复制", "删除")).show()
    }
}
