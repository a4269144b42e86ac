/*
 * Declares app-wide constants on an interface, so every field is implicitly public, static and
 * final, including test, which is always false. The fields cover download state codes, broadcast
 * action strings, data type tags, message list types, add and delete actions, return keys and a
 * session expiry length.
 */
package com.belrano.pridenix.config;

import java.io.Serializable;

public interface MContants {
    boolean test = false;

    int DOWNLOAD_PROCESS_LOADING = 501;// 下载过程中状态
    int DOWNLOAD_PROCESS_COMPLETE = 502;// 下载完成状态
    int DOWNLOAD_PROCESS_ERROR = 505;// 下载错误状态
    int DOWNLOAD_PROCESS_NO = 506;//无下载版本状态
    String BROADCAST_USERICON = "com.broadcast.userIcon";
    String BROADCAST_JIFEN="com.broadcast.jifen";
    /**
     * Holds "java.io.Serializable", the canonical name of that interface. It sits beside the plain
     * type tags int, String and bool.
     */
    String DATA_OBJ = Serializable.class.getCanonicalName();
    String DATA_INT = "int";
    String DATA_STRING = "String";
    String DATA_BOOL = "bool";
    //单机广播去登陆
    String BROADCAST_LOGIN = "com.broadcast.login";

    String EMPTY_STRING = "";
    String DATE_SUB = "-";// 日期分隔之用

    String TEL = "tel:";
    String CHANNEL_ID = "channel";
    /**
     * 点击消息列表的类型
     * 1:娱乐
     * 2:萌宠
     * 3:新闻
     * 4:终端
     * 5:安居
     */
    byte TYPE_ENTERTAINMENT = 1;
    /**
     * Byte constants. The message list types run from 1 to 5 together with TYPE_ENTERTAINMENT
     * above. ACTION_ADD and ACTION_DEL reuse 1 and 2 as a separate pair.
     */
    byte TYPE_CUTE = 2;
    byte TYPE_NEWS = 3;
    byte TYPE_CHANNEL = 4;
    byte TYPE_ANJU = 5;
    byte ACTION_ADD = 1;
    byte ACTION_DEL = 2;
    String UUID = "uuid";
    String MONTH = "月";
    String ACTIVITY_RETURN = "activityReturn";//activity单一的取消广播ACTION
    int KEYWORD_RETURN = 900;//返回时需要重载的关键字
    String BAN_LOGIN_CODE = "1";//封号
    String MODIFY_PERSON_INFO_CODE = "1";//用户信息修改过
    /**
     * The l suffix makes this a long. 1800000 equals 30 minutes when read as milliseconds.
     */
    long EXPIRATION_TIME = 1800000l;
    String TIMEOUT_EXIT_VALIDATE_USER_LOGIN="timeoutExitValidate";
}
