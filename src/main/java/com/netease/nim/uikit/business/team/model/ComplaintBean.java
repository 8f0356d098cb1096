package com.netease.nim.uikit.business.team.model;

import java.io.Serializable;

/**
 * One complaint reason. Two beans are equal when their ids are, so a selection list finds a
 * reason again after the list was reloaded.
 */
public class ComplaintBean implements Serializable {
    private int id;
    private String name;
    private int type;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ComplaintBean && ((ComplaintBean) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
