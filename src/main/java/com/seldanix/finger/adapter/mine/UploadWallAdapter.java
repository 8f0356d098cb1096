/*
 * Shows the picked wall pictures followed by one add cell while fewer than selectMax are present.
 * Positions 0 to size-1 are pictures and position size is the add cell, which calls
 * IAddImageListener. Deleting a picture removes it from the list, refreshes the rows and posts
 * DeleteWallPicBus on the default EventBus. getList and setList hand the list reference in and
 * out, so caller and adapter work on the same object; setList does not notify, so a refresh is
 * needed after it.
 */
package com.seldanix.finger.adapter.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seldanix.commonlib.bean.ReleaseImageBean;
import com.seldanix.commonlib.utils.ImageUtils;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.bus.DeleteWallPicBus;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadWallAdapter extends RecyclerView.Adapter<UploadWallAdapter.PicViewHolder> {
    private List<ReleaseImageBean> list = new ArrayList<>();
    /**
     * Upper limit on pictures; 6 unless setSelectMax changes it.
     */
    private int selectMax = 6;
    /**
     * The add cell's view type; TYPE_PICTURE marks picture rows, and both come only from
     * getItemViewType.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * Called when the add cell is tapped, without a null check, so it must be set before that tap.
     */
    private IAddImageListener mAddImageListener;

    @Override
    @NonNull
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types use the same layout; onBindViewHolder shows or hides the add layout and
        // the picture layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_backgroud_wall, parent, false);
        PicViewHolder picViewHolder = new PicViewHolder(view);
        return picViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.addImageLayout.setVisibility(View.VISIBLE);
            holder.addImageLayout.setOnClickListener(view -> {
                mAddImageListener.addImageClick();
            });
        } else {
            String imagePath;
            // A non-empty local path is preferred over the remote image URL.
            if (!StringUtil.isEmpty(list.get(position).getLocalPath())) {
                imagePath = list.get(position).getLocalPath();
            } else {
                imagePath = list.get(position).getImageUrl();
            }
            ImageUtils.loadImage(holder.picImageView, imagePath, 5);
            holder.addImageLayout.setVisibility(View.GONE);
            holder.mImageLayout.setVisibility(View.VISIBLE);

            holder.deleteImageView.setOnClickListener(view -> {
                // The position is read at click time, not captured at bind, because earlier
                // deletions shift rows; NO_POSITION means the row no longer has a position, so
                // nothing is removed.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    notifyItemRangeChanged(index, list.size());
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new DeleteWallPicBus());
                }
            });
        }
    }

    /**
     * With selectMax 6, four pictures give five items (the last is the add cell), while six
     * pictures give six and no add cell.
     */
    @Override
    public int getItemCount() {
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    class PicViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mImageLayout;
        private ImageView picImageView;
        private ImageView deleteImageView;
        private FrameLayout addImageLayout;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageLayout = itemView.findViewById(R.id.imageLayout);
            picImageView = itemView.findViewById(R.id.picImageView);
            deleteImageView = itemView.findViewById(R.id.deleteImageView);
            addImageLayout = itemView.findViewById(R.id.add_layout);
        }
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public List<ReleaseImageBean> getList() {
        return list;
    }

    public void setList(List<ReleaseImageBean> list) {
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * The add cell is the position one past the last picture; once the list is full, getItemCount
     * never reaches that position.
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    public void setAddImageListener(IAddImageListener addImageListener) {
        this.mAddImageListener = addImageListener;
    }

    public interface IAddImageListener {
        void addImageClick();
    }

}
