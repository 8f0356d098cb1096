/*
 * Holds one document entry for merchant sign-up: a category paper id, a display name and the image
 * url, with plain accessors and no validation or derived values.
 */
package com.seldanix.finger.bean.merchant;

/**
 * 入驻所需证件；url 为上传后的图片地址
 */
public class DocumentBean {

    private long categoryPaperId;
    private String name;
    private String url;

    public long getCategoryPaperId() {
        return categoryPaperId;
    }

    public void setCategoryPaperId(long categoryPaperId) {
        this.categoryPaperId = categoryPaperId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
