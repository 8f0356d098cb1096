// Stands in for the IM UI kit's ContactDataAdapter: lists a provider's contacts, grouped by a strategy with a heading per group and sorted by name.
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContactDataAdapter extends BaseAdapter {
    private final Context context;
    private final ContactGroupStrategy groupStrategy;
    private final ContactDataProvider dataProvider;
    private final SparseArray<Class<? extends AbsContactViewHolder<? extends AbsContactItem>>> viewHolders = new SparseArray<>();
    private final List<AbsContactItem> items = new ArrayList<>();
    private boolean loaded;

    public ContactDataAdapter(Context context, ContactGroupStrategy groupStrategy, ContactDataProvider dataProvider) {
        this.context = context;
        this.groupStrategy = groupStrategy;
        this.dataProvider = dataProvider;
    }

    public void addViewHolder(int itemType, Class<? extends AbsContactViewHolder<? extends AbsContactItem>> viewHolder) {
        viewHolders.put(itemType, viewHolder);
    }

    /** Lists every contact of the provider; reload false keeps a list that is already loaded. */
    public void load(boolean reload) {
        // Unlike the UI kit, which loads contacts on a background task, this stub fills the list
        // synchronously on the calling thread, so the provider's SDK queries and the onPreReady
        // and onPostLoad hooks all run before load or query returns.
        if (reload || !loaded) {
            fill(null);
        }
    }

    /** Lists the contacts matching the text. */
    public void query(String text) {
        fill(text);
    }

    private void fill(String query) {
        onPreReady();
        boolean first = !loaded;
        List<AbsContactItem> list = new ArrayList<>();
        List<AbsContactItem> nonData = onNonDataItems();
        if (nonData != null) {
            list.addAll(nonData);
        }
        Map<String, List<AbsContactItem>> grouped = new LinkedHashMap<>();
        for (ContactGroupStrategy.Group g : groupStrategy.groups()) {
            grouped.put(g.id, new ArrayList<>());
        }
        List<AbsContactItem> provided = dataProvider.provide(query);
        for (AbsContactItem item : provided) {
            List<AbsContactItem> group = grouped.get(groupStrategy.belongs(item));
            if (group != null) {
                group.add(item);
            }
        }
        for (ContactGroupStrategy.Group g : groupStrategy.groups()) {
            List<AbsContactItem> group = grouped.get(g.id);
            if (group.isEmpty()) {
                continue;
            }
            if (g.title != null && !g.title.isEmpty()) {
                list.add(new LabelItem(g.title));
            }
            Collections.sort(group, BY_NAME);
            list.addAll(group);
        }
        items.clear();
        items.addAll(list);
        loaded = true;
        notifyDataSetChanged();
        onPostLoad(provided.isEmpty(), query, first);
    }

    private static final Comparator<AbsContactItem> BY_NAME = new Comparator<AbsContactItem>() {
        private final Collator collator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(AbsContactItem a, AbsContactItem b) {
            return collator.compare(name(a), name(b));
        }

        private String name(AbsContactItem item) {
            return item instanceof ContactItem ? ((ContactItem) item).getContact().getDisplayName() : "";
        }
    };

    /** Called before each load. */
    protected void onPreReady() {
    }

    /** Called after each load: whether the provider gave nothing, the query (null for all), and whether it was the first load. */
    protected void onPostLoad(boolean empty, String query, boolean firstLoad) {
    }

    /** Rows put above the contacts, or null. */
    protected List<AbsContactItem> onNonDataItems() {
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, viewHolders.size());
    }

    @Override
    public int getItemViewType(int position) {
        return Math.max(0, viewHolders.indexOfKey(items.get(position).getItemType()));
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).getItemType() != ItemTypes.LABEL;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactItem item = items.get(position);
        AbsContactViewHolder holder = convertView == null ? null : (AbsContactViewHolder) convertView.getTag();
        Class<?> holderClass = viewHolders.get(item.getItemType());
        if (holder == null || holder.getClass() != holderClass) {
            try {
                holder = (AbsContactViewHolder) holderClass.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("No view holder for item type " + item.getItemType(), e);
            }
            convertView = holder.create(context);
            convertView.setTag(holder);
        }
        holder.refresh(this, position, item);
        return convertView;
    }
}
