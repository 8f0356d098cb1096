// Stands in for the IM UI kit's CustomAlertDialog: a titled menu; each item runs its action and closes the menu.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class CustomAlertDialog extends AlertDialog {
    public interface onSeparateItemClickListener {
        void onClick();
    }

    private final List<onSeparateItemClickListener> actions = new ArrayList<>();
    private final ArrayAdapter<String> items;

    public CustomAlertDialog(Context context) {
        super(context);
        items = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = new ListView(context);
        list.setAdapter(items);
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            actions.get(position).onClick();
        });
        setView(list);
    }

    public void addItem(String name, onSeparateItemClickListener listener) {
        items.add(name);
        actions.add(listener);
    }
}
