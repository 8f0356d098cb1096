// Stands in for the IM UI kit's ContactSelectActivity: picks friends from the IM SDK and returns their accounts.
package com.netease.nim.uikit.business.contact.selector.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactSelectActivity extends UI {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    /** The chosen accounts, an ArrayList of String. */
    public static final String RESULT_DATA = "RESULT_DATA";

    /**
     * Only a title, a maximum count and a plain list of accounts to leave out are carried here.
     * The UI kit's Option also sets the contact type and whether one or many contacts can be
     * chosen, and its filter is a ContactItemFilter object rather than a list of accounts.
     */
    public static class Option implements Serializable {
        public String title;
        /** At most this many may be chosen. */
        public int maxSelectNum = Integer.MAX_VALUE;
        /** Accounts not offered, such as a team's members. */
        public ArrayList<String> itemFilter;
    }

    private final List<String> accounts = new ArrayList<>();
    private ListView list;
    private Button ok;
    private Option option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_contact_select_activity);
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        if (option == null) {
            option = new Option();
        }
        TextView title = findView(R.id.nim_contact_select_title);
        title.setText(option.title != null ? option.title : getString(R.string.nim_contact_select_title));
        findView(R.id.nim_contact_select_back).setOnClickListener(v -> finish());

        List<String> names = new ArrayList<>();
        for (AbsContactItem item : new ContactDataProvider(ItemTypes.FRIEND).provide(null)) {
            String account = ((ContactItem) item).getContact().getContactId();
            if (option.itemFilter == null || !option.itemFilter.contains(account)) {
                accounts.add(account);
                names.add(((ContactItem) item).getContact().getDisplayName());
            }
        }
        list = findView(R.id.nim_contact_select_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        findView(R.id.nim_contact_select_empty).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.isItemChecked(position) && selected().size() > option.maxSelectNum) {
                list.setItemChecked(position, false);
                ToastHelper.showToast(this, getString(R.string.nim_contact_select_max, option.maxSelectNum));
            }
            updateOk();
        });
        ok = findView(R.id.nim_contact_select_ok);
        ok.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putStringArrayListExtra(RESULT_DATA, selected());
            setResult(RESULT_OK, data);
            finish();
        });
        updateOk();
    }

    private ArrayList<String> selected() {
        ArrayList<String> chosen = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < accounts.size(); i++) {
            if (checked.get(i)) {
                chosen.add(accounts.get(i));
            }
        }
        return chosen;
    }

    private void updateOk() {
        int n = selected().size();
        ok.setText(getString(R.string.nim_contact_select_ok, n));
        ok.setEnabled(n > 0);
    }
}
