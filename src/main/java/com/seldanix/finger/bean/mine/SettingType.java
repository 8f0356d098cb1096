package com.seldanix.finger.bean.mine;

public interface SettingType {
    /**
     * Row layout codes. Each value must stay distinct because it picks exactly one page style.
     */
    int TYPE_DEFAULE = 1;// 页面样式：标题+内容

    int TYPE_TOGGLE = 2;// 页面样式：标题+开关

    int TYPE_HEAD = 3;// 页面样式：头像

    int TYPE_SEPERATOR = 4;// 页面样式：尾部 带分隔符

    int TYPE_LINE = 5;// 页面样式：分隔符

}
