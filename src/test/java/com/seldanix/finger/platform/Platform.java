package com.seldanix.finger.platform;

import static com.seldanix.finger.AppRunner.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/** What the platform tests share: picking a line of a dialog's list. */
final class Platform {
    private Platform() {
    }

    /** Taps the line of the dialog's list that shows the text, once it is there. */
    static void pick(Dialog dialog, String text) {
        ListView list = listIn(dialog.getWindow().getDecorView());
        int[] at = {-1};
        assertTrue("no line " + text, waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        }));
        list.performItemClick(null, at[0], at[0]);
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
