/*
 * Holds meta-data key names, the agent name and the debug logging switch.
 */
package config;

/**
 * 配置
 */
public class Config {
    public static String APP_ID = "IGG_APPID";
    public static String APP_KEY = "IGG_APPKEY";

    public static String AGENT_NAME = "IGG_Agent";

    public static boolean DEBUG_ENABLED = true;

}
