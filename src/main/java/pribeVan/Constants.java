package pribeVan;

/**
 * 微信API Key管理
 */
public class Constants {
    /**
     * Application id passed when talking to WeChat; every WeChat call depends on this value.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";                   //应用ID
}
