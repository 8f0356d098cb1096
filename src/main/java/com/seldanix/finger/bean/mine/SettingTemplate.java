/*
 * Describes one row of a settings list: an id, title, row type and checked state. The public
 * constructor builds normal rows. The two factories use a private constructor that sets only the
 * type, which gives separator or line rows with id 0, a null title and checked false. Only checked
 * can change after construction.
 */
package com.seldanix.finger.bean.mine;

/**
 * 设置页的一行，type 取 SettingType 中的样式
 */
public class SettingTemplate {

    private int id;
    private String title;
    private int type;
    private boolean checked;

    public SettingTemplate(int id, String title, int type, boolean checked) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.checked = checked;
    }

    private SettingTemplate(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 带分隔符的尾部
     */
    public static SettingTemplate makeSeperator() {
        return new SettingTemplate(SettingType.TYPE_SEPERATOR);
    }

    /**
     * 分隔线
     */
    public static SettingTemplate addLine() {
        return new SettingTemplate(SettingType.TYPE_LINE);
    }
}
