/*
 * Maps each SettingTemplate to one of three row layouts by its type. Separator and line rows are
 * inflated once and reused unchanged. Every other type gets the toggle layout, filled with its
 * title and switch state. The rows themselves are disabled, so only the switch reacts, and it
 * reports through the listener given at construction.
 */
package com.seldanix.finger.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldanix.commonlib.widget.SwitchButton;
import com.seldanix.finger.R;
import com.seldanix.finger.bean.mine.SettingTemplate;
import com.seldanix.finger.bean.mine.SettingType;

import java.util.List;

/**
 * 设置列表：标题+开关的行、带间隔的尾部、分隔线。开关拨动时交给 SwitchChangeListener
 */
public class SettingsAdapter extends BaseAdapter {

    /**
     * ListView requires these values to stay within 0 to getViewTypeCount() - 1, so adding a type
     * means raising that count as well.
     */
    private static final int VIEW_TOGGLE = 0;
    private static final int VIEW_SEPERATOR = 1;
    private static final int VIEW_LINE = 2;

    private Context mContext;
    private SwitchChangeListener mListener;
    private List<SettingTemplate> mList;

    public SettingsAdapter(Context context, SwitchChangeListener listener, List<SettingTemplate> list) {
        mContext = context;
        mListener = listener;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SettingTemplate getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than separator or line falls back to the toggle layout.
        int type = getItem(position).getType();
        if (type == SettingType.TYPE_SEPERATOR) {
            return VIEW_SEPERATOR;
        } else if (type == SettingType.TYPE_LINE) {
            return VIEW_LINE;
        }
        return VIEW_TOGGLE;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is disabled, so list item clicks never fire.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_SEPERATOR) {
            // ListView passes back only a view of the same type, so a recycled separator or line
            // needs no rebinding.
            return convertView != null ? convertView
                    : LayoutInflater.from(mContext).inflate(R.layout.item_setting_separator, parent, false);
        } else if (viewType == VIEW_LINE) {
            return convertView != null ? convertView
                    : LayoutInflater.from(mContext).inflate(R.layout.item_setting_line, parent, false);
        }
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_setting_toggle, parent, false);
        SettingTemplate item = getItem(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        SwitchButton switchButton = view.findViewById(R.id.sb_toggle);
        // 先去掉监听再设状态，复用的行不会把旧状态当成一次拨动
        switchButton.setOnCheckedChangeListener(null);
        // A row of any other type in this layout shows only its title.
        switchButton.setVisibility(item.getType() == SettingType.TYPE_TOGGLE ? View.VISIBLE : View.GONE);
        switchButton.setChecked(item.isChecked());
        // The lambda captures this position's item, so a recycled view reports the item it
        // currently shows.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mListener != null) {
                mListener.onSwitchChange(item, isChecked);
            }
        });
        return view;
    }

    /**
     * Receives the row's item and the new state. getView never updates the item, so a later rebind
     * shows whatever item.isChecked() returns at that time.
     */
    public interface SwitchChangeListener {
        void onSwitchChange(SettingTemplate item, boolean on);
    }
}
