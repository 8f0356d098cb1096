/*
 * Binds the comment list of a detail screen. Each CommentBean row shows its head image, nickname,
 * expandable message and relative time, plus a nested vertical RecyclerView that lists its son
 * comments through a fresh DynamicReplyAdapter. One SparseBooleanArray shared by all rows holds
 * expand state keyed by adapter position. Taps on the name and head are reported through
 * BaseQuickAdapter's child-click mechanism.
 */
package com.seldanix.finger.adapter.comm;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.commonlib.utils.TimeUtils;
import com.seldanix.commonlib.widget.ExpandableTextView;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.dynamic.CommentBean;

/**
 * 动态详情评论列表
 */
public class DynamicInfoAdapter extends BaseQuickAdapter<CommentBean,BaseViewHolder> {

    /**
     * This array is handed to ExpandableTextView with the row's adapter position on every bind,
     * which ties the expand state to the position rather than to the recycled view.
     */
    private final SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();

    public DynamicInfoAdapter() {
        super(R.layout.item_dynamic_info_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        ImageUtils.loadImage((ImageView)helper.getView(R.id.iv_head), item.getHeadPronImg(), 0);
        helper.setText(R.id.tv_name,item.getNickname());
        ExpandableTextView textView = helper.getView(R.id.expand_text_view);
        textView.setText(item.getMsg(),mCollapsedStatus,helper.getAdapterPosition());
        // addTime is multiplied by 1000L, converting seconds to milliseconds in long arithmetic
        // before TimeUtils.getInterval formats the gap.
        helper.setText(R.id.tv_time, TimeUtils.getInterval(item.getAddTime()*1000L));
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setFocusable(false);
        // A new layout manager and reply adapter are made on every bind, since a RecyclerView
        // LayoutManager cannot be shared between views and each comment has its own replies.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DynamicReplyAdapter mReplyAdapter = new DynamicReplyAdapter();
        recyclerView.setAdapter(mReplyAdapter);
        if (item.getSonCommentList() != null) {
            mReplyAdapter.addData(item.getSonCommentList());
        }
        // A null or empty reply list hides the nested list; otherwise it is shown.
        if (item.getSonCommentList() != null && item.getSonCommentList().size() >0){
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(R.id.iv_head);

    }

    public interface OnReplyListener{
        void onReplyClick(CommentBean commentBean);
    }

    private OnReplyListener mReplyListener;

    public void setReplyListener(OnReplyListener replyListener) {
        mReplyListener = replyListener;
    }


}
