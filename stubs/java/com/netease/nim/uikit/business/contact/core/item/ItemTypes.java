// Stands in for the IM UI kit's contact ItemTypes: the kinds of rows of a contact list.
package com.netease.nim.uikit.business.contact.core.item;

public interface ItemTypes {
    int LABEL = -1;
    int FRIEND = 1;
    int TEAM = 2;
    int MSG = 4;

    /** Team lists of one team type; their rows are TEAM rows. */
    interface TEAMS {
        int NORMAL_TEAM = TEAM | 0x10000;
        int ADVANCED_TEAM = TEAM | 0x20000;
    }
}
