/*
 * Thin fastjson wrappers for one object or a list. Empty input and parse errors both become null,
 * and parse errors are also logged.
 */
package com.seldanix.commonlib.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Description：JSON 解析。空文本或解析失败时返回 null。
 */
public class JSONUtils {

    public static <T> T parseDataToBean(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (RuntimeException e) {
            ZLoger.e("parseDataToBean " + e.getMessage());
            return null;
        }
    }

    public static <T> List<T> parseDataToList(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseArray(json, clazz);
        } catch (RuntimeException e) {
            ZLoger.e("parseDataToList " + e.getMessage());
            return null;
        }
    }
}
