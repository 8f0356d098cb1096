/*
 * Shows the chosen pictures in a grid with one add tile after them. All rows use the same item
 * layout and show or hide its parts per row. The ReleaseImageBean list drives both the item count
 * and the picture rows. While it holds fewer than selectMax entries, one extra trailing position
 * becomes the camera/add tile, and tapping it calls the registered IAddImageListener. Each picture
 * row has a delete button that removes its entry from that same list and refreshes the rows after
 * it.
 */
package com.seldanix.commonlib.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seldanix.commonlib.R;
import com.seldanix.commonlib.bean.ReleaseImageBean;
import com.seldanix.commonlib.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class PicChooseAdapter extends RecyclerView.Adapter<PicChooseAdapter.PicViewHolder> {

    private List<ReleaseImageBean> list = new ArrayList<>();
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * Cap on the number of pictures; once the list reaches it, the add tile is no longer counted.
     */
    private int selectMax = 6;

    private IAddImageListener mAddImageListener;

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View upView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_pic,
                parent, false);
        return new PicViewHolder(upView);
    }

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_CAMERA) {
            holder.addImageView.setVisibility(View.VISIBLE);
            // Clicks go to the listener given through setAddImageListener, so it has to be set
            // before the tile is tapped.
            holder.addImageView.setOnClickListener(v -> mAddImageListener.addImageClick());
        } else {
            ImageUtils.loadImage(holder.picImageView, list.get(position).getLocalPath(), 5);
            holder.addImageView.setVisibility(View.GONE);
            holder.mImageLayout.setVisibility(View.VISIBLE);
            // Type 1 hides the play icon; any other type shows it.
            if (list.get(position).getType() == 1) {
                holder.playImageView.setVisibility(View.GONE);
            } else {
                holder.playImageView.setVisibility(View.VISIBLE);
            }
            holder.deleteImageView.setOnClickListener(v -> {
                // Reads the holder's current position at click time, not the one it was bound
                // with, because earlier deletions shift the rows; NO_POSITION means the holder is
                // being removed and the click is skipped.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    //删除动画
                    notifyItemRemoved(index);
                    //删除后 重新排列 下标
                    notifyItemRangeChanged(index, list.size());
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile while below the cap: selectMax 6 with 4 pictures gives 5
        // items, and position 4 is the tile; with 6 pictures the count is 6 and no tile appears.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public List<ReleaseImageBean> getList() {
        return list;
    }

    public void setList(List<ReleaseImageBean> list) {
        // Keeps the caller's list itself, so deletions here and changes made through getList are
        // seen by both sides; nothing is refreshed by this call.
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            //末尾格子 显示相机 加号
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * 创建一个类似于FootView的item 已经选满了则不需要显示
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        // The tile sits at the index equal to the list size, one past the last picture; when the
        // list is full, getItemCount never reaches that index.
        return position == size;
    }

    class PicViewHolder extends RecyclerView.ViewHolder {

        private ImageView picImageView;
        private ImageView deleteImageView;
        private ImageView addImageView;
        private ImageView playImageView;
        private RelativeLayout mImageLayout;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageLayout = itemView.findViewById(R.id.imageLayout);
            picImageView = itemView.findViewById(R.id.picImageView);
            deleteImageView = itemView.findViewById(R.id.deleteImageView);
            addImageView = itemView.findViewById(R.id.addImageView);
            playImageView = itemView.findViewById(R.id.iv_play);
        }
    }

    public void setAddImageListener(IAddImageListener addImageListener) {
        this.mAddImageListener = addImageListener;
    }

    public interface IAddImageListener {

        void addImageClick();

    }
}
