// Stands in for Umeng share's UMWeb: a web page to share, with title, description and thumbnail.
package com.umeng.socialize.media;

public class UMWeb {
    public final String url;
    private String mTitle;
    private String mDescription;
    private UMImage mThumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
