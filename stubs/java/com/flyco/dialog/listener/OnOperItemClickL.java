// Stand-in for FlycoDialog's listener.OnOperItemClickL (com.flyco.dialog), written from its callers.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/** A NormalListDialog row was clicked. */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
