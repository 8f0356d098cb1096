// Stands in for the IM UI kit's IContact: a friend or a team as a contact list shows it.
package com.netease.nim.uikit.business.contact.core.model;

public interface IContact {
    interface Type {
        int Friend = 1;
        int Team = 2;
    }

    String getContactId();

    /** One of Type. */
    int getContactType();

    String getDisplayName();
}
