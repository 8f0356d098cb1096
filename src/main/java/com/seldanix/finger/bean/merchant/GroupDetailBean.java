/*
 * Carries the details of one group-buy offer: title, cover, price, validity range, working hours,
 * usage text and a nested list of line items. Every member is a plain field with accessors except
 * images. That field is stored as escaped JSON text and is only handed out as a parsed list of
 * strings.
 */
package com.seldanix.finger.bean.merchant;

import com.alibaba.fastjson.JSONArray;
import org.apache.commons.lang3.StringEscapeUtils;

import java.util.List;

/**
 * 团购详情；images 为（转义的）图片地址 JSON 数组文本
 */
public class GroupDetailBean {

    private long id;
    private String title;
    private String cover;
    /**
     * Raw, possibly escaped, JSON array text. Callers never read it directly; they go through
     * getImages, which decodes it again on every call.
     */
    private String images;
    private double price;
    /**
     * startDate and endDate are longs, while the working-hour fields beside them are kept as
     * strings.
     */
    private long startDate;
    private long endDate;
    private String startWorkDate;
    private String endWorkDate;
    private String useInfo;
    private String subscribe;
    private String rule;
    private String tips;
    /**
     * Line items of the offer, each a DetailListBean; null until set.
     */
    private List<DetailListBean> detailList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getStartWorkDate() {
        return startWorkDate;
    }

    public void setStartWorkDate(String startWorkDate) {
        this.startWorkDate = startWorkDate;
    }

    public String getEndWorkDate() {
        return endWorkDate;
    }

    public void setEndWorkDate(String endWorkDate) {
        this.endWorkDate = endWorkDate;
    }

    public String getUseInfo() {
        return useInfo;
    }

    public void setUseInfo(String useInfo) {
        this.useInfo = useInfo;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public List<String> getImages() {
        // Undoes Java-style escapes first, then parses the result as a JSON array of strings. For
        // example, stored text whose quotes around a.jpg and b.jpg are backslash-escaped gets its
        // plain quotes back and parses to a two-item list. The list is built fresh on each call,
        // so editing it does not change images.
        return JSONArray.parseArray(StringEscapeUtils.unescapeJava(images), String.class);
    }

    /**
     * Stores the text exactly as given. The getter returns a different type than this parameter,
     * so the field is written as text but read back as a list.
     */
    public void setImages(String images) {
        this.images = images;
    }

    /**
     * One priced line of the offer, with its own title and message, independent of the outer
     * price.
     */
    public static class DetailListBean {

        private String title;
        private double price;
        private String msg;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
