/*
 * Serializable data holder for an order item's details, with a getter and setter for each field.
 * Every string field starts as an empty string rather than null, and the numeric fields start at
 * zero. The one getter that does more than return its field is getImages, which turns the stored
 * images text into a list of strings by unescaping it and then parsing it as a JSON array.
 */
package com.seldanix.finger.bean.comm;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class OrderItemDetailBean implements Serializable {

    private String images = "";
    private long endDate;
    private String subscribe = "";
    private String rule = "";
    private String title = "";
    private long specificd = 0;
    private String tips = "";
    private String endWorkDate = "";
    private String wroteCode = "";
    private long id;
    private String useInfo = "";
    private long startDate;
    private String startWorkDate = "";
    private int status;
    private String msg = "";

    /**
     * Runs StringEscapeUtils.unescapeJava on images, stores the unescaped text back into the
     * field, then parses it with fastjson as a JSON array of strings. Example: stored text
     * [\"x.jpg\",\"y.jpg\"] unescapes to ["x.jpg","y.jpg"] and yields a two-element list.
     */
    public List<String> getImages() {
        images = StringEscapeUtils.unescapeJava(images);
        List<String> stringList = JSONArray.parseArray(images, String.class);
        return stringList;
    }

    /**
     * Takes the raw JSON array text; parsing is left to getImages.
     */
    public void setImages(String images) {
        this.images = images;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSpecificd() {
        return specificd;
    }

    public void setSpecificd(long specificd) {
        this.specificd = specificd;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getEndWorkDate() {
        return endWorkDate;
    }

    public void setEndWorkDate(String endWorkDate) {
        this.endWorkDate = endWorkDate;
    }

    public String getWroteCode() {
        return wroteCode;
    }

    public void setWroteCode(String wroteCode) {
        this.wroteCode = wroteCode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUseInfo() {
        return useInfo;
    }

    public void setUseInfo(String useInfo) {
        this.useInfo = useInfo;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getStartWorkDate() {
        return startWorkDate;
    }

    public void setStartWorkDate(String startWorkDate) {
        this.startWorkDate = startWorkDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
