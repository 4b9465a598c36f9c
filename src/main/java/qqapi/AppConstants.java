/*
 * Holds shared string constants: app ids for QQ and WeChat, the key names used to read a WeChat
 * callback's action, result code and message, the FileProvider authority, and extra keys for a
 * message-display screen.
 */
package qqapi;

/**
 * 此处存储各应用的id信息及回调相关的常量
 * */
public class AppConstants {
    /**
     * QQ互联AppId
     * */
    public static final String APP_ID = "YOUR_CONNECT_APP_ID";
    /**
     * Key names for the action entry and its invite value, plus the key for the result entry.
     */
    public static final String WX_ACTION = "action";
    public static final String WX_ACTION_INVITE = "invite";
    public static final String WX_RESULT = "result";
    /**
     * 微信错误返回码
     * */
    public static final String WX_RESULT_CODE = "ret";
    /**
     * 微信错误信息
     * */
    public static final String WX_RESULT_MSG = "msg";

    /**
     * 微信AppId
     * */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * FileProvider 的 authorities
     */
    public static final String APP_AUTHORITIES = "com.tencent.sample.fileprovider";


    /**
     * Groups the extra names under which a message text, title and thumbnail bytes are passed to
     * the message-display screen.
     */
    public static class ShowMsgActivity{
        /** 微信返回的文案信息 */
        public static final String SMessage = "showmsg_message";
        /** 微信返回的标题信息 */
        public static final String STitle = "showmsg_title";
        /** 缩略图数据 */
        public static final String BAThumbData = "showmsg_thumb_data";
    }
}
