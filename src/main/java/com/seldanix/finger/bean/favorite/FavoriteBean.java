/*
 * Holds one saved record as an int id and a single resources string. Callers must tell its two
 * possible forms apart themselves, because nothing here parses it.
 */
package com.seldanix.finger.bean.favorite;

/**
 * 收藏记录；resources 为图片地址或（转义的）内容 JSON（FavContentBean）
 */
public class FavoriteBean {

    private int id;
    private String resources;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResources() {
        return resources;
    }

    public void setResources(String resources) {
        this.resources = resources;
    }
}
