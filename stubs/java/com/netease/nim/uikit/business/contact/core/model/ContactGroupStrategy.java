// Stands in for the IM UI kit's ContactGroupStrategy: which group each row falls in, the groups' order and their headings.
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

import java.util.ArrayList;
import java.util.List;

public class ContactGroupStrategy {
    static final class Group {
        final String id;
        final int order;
        final String title;

        Group(String id, int order, String title) {
            this.id = id;
            this.order = order;
            this.title = title;
        }
    }

    private final List<Group> groups = new ArrayList<>();

    /** A group with an empty title gets no heading row. */
    protected void add(String group, int order, String title) {
        groups.add(new Group(group, order, title));
    }

    /** The id of the item's group; null leaves the item out of the list. */
    public String belongs(AbsContactItem item) {
        return null;
    }

    List<Group> groups() {
        List<Group> sorted = new ArrayList<>(groups);
        java.util.Collections.sort(sorted, (a, b) -> Integer.compare(a.order, b.order));
        return sorted;
    }
}
