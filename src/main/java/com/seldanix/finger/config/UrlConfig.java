/*
 * Holds fixed external page addresses as string constants. Most are grouped into SITE/ONLINE pairs
 * that share a base path and query and differ only in their sceneFlag value.
 */
package com.seldanix.finger.config;

public class UrlConfig {

    /**
     * Each SITE constant carries sceneFlag=02 and its ONLINE partner carries sceneFlag=03; every
     * other parameter is the same within a pair.
     */
    public static final String  DW_SITE_URL = "https://m.10010.com/scaffold-show/T-common?channel=9999&p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=03,02&sceneFlag=02";
    public static final String DW_ONLINE_URL = "https://m.10010.com/scaffold-show/T-common?channel=9999&p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=03,02&sceneFlag=03";
    /**
     * Unlike the other ONLINE constants, this one uses a different host and path. Its query has no
     * channel parameter, a single s value, and a u value written without percent escapes.
     */
    public static final String DW5_ONLINE_URL = "https://msgo.10010.com/newMsg/msgCard/kingCard5G/index.html?p=74&c=791&u=+Ow/fvVn2yqCXPnzadJufQ==&s=03&sceneFlag=03";
    public static final String DD_SITE_URL = "https://m.10010.com/scaffold-show/Ding-card?channel=9999&p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=03,02&sceneFlag=02";
    public static final String DD_ONLINE_URL = "https://m.10010.com/scaffold-show/Ding-card?channel=9999&p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=03,02&sceneFlag=03";
    /**
     * This pair has no channel parameter and lists s as 02,03 rather than 03,02.
     */
    public static final String ZTWK_SITE_URL = "https://m.10010.com/scaffold-show/12306ecardNew?p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=02,03&sceneFlag=02";
    public static final String ZTWK_ONLINE_URL = "https://m.10010.com/scaffold-show/12306ecardNew?p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=02,03&sceneFlag=03";
    /**
     * This pair also lists s as 02,03 but, unlike the pair above, keeps the channel parameter.
     */
    public static final String AL_SITE_URL = "https://m.10010.com/scaffold-show/Ali-card?channel=9999&p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=02,03&sceneFlag=02";
    public static final String AL_ONLINE_URL = "https://m.10010.com/scaffold-show/Ali-card?channel=9999&p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=02,03&sceneFlag=03";
    /**
     * This ONLINE address has no SITE partner, and its s parameter holds one value instead of two.
     */
    public static final String DDWk_ONLINE_URL = "https://m.10010.com/scaffold-show/didicard?channel=9999&p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=03&sceneFlag=03";
    /**
     * Like the pair with the 12306ecardNew path, this pair has no channel parameter and lists s as
     * 02,03.
     */
    public static final String TSK_SITE_URL = "https://m.10010.com/scaffold-show/infinite-card?p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=02,03&sceneFlag=02";
    public static final String TSK_ONLINE_URL = "https://m.10010.com/scaffold-show/infinite-card?p=74&c=791&u=%20Ow%2FfvVn2yqCXPnzadJufQ%3D%3D&s=02,03&sceneFlag=03";

}
