/*
 * RecyclerView adapter listing plain strings, each row a single name that passes its text to an
 * OnItemListener when tapped. setNewData replaces the list and refreshes. getItemCount caps the
 * visible rows at eight unless setMore has switched on the full list.
 */
package com.seldanix.finger.adapter.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldanix.finger.R;

import java.util.ArrayList;
import java.util.List;

public class SearchMerchantAdapter extends RecyclerView.Adapter<SearchMerchantAdapter.SearchViewHolder> {

    private List<String> mList = new ArrayList<>();

    /**
     * When false, at most eight rows are shown. setMore does not notify, so a change appears only
     * on the next refresh, such as a setNewData call.
     */
    private boolean isMore = false;

    /**
     * An empty list is ignored and the previous rows stay, yet the view is still refreshed; a
     * non-empty list is kept by reference.
     */
    public void setNewData(List<String> alist) {
        if (!alist.isEmpty()) {
            mList = alist;
        }
        notifyDataSetChanged();
    }

    private OnItemListener mOnItemListener;

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTextView;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.tv_name);
        }
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_agent_name, null);
        SearchViewHolder viewHolder = new SearchViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder searchViewHolder, int i) {
        searchViewHolder.nameTextView.setText(mList.get(i));
        // Without a listener the tap does nothing.
        searchViewHolder.itemView.setOnClickListener(v -> {
            if (mOnItemListener != null){
                mOnItemListener.onItemClick(mList.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (isMore) {
            return mList.size();
        } else {
            // E.g. twelve entries show 8 rows while collapsed and all 12 once isMore is true; five
            // entries show 5 either way.
            if (mList.size() > 8) {
                return 8;
            } else {
                return mList.size();
            }
        }
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public interface OnItemListener{
        void onItemClick(String data);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }
}
