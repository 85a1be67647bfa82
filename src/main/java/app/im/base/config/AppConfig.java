package app.im.base.config;

/**
 * Build settings of the app. appId is the address the analytics agent posts its events to
 * (AdAppInit hands it to Agent.init); it lives beside the API, whose base URL the server.url
 * setting gives.
 */
public class AppConfig {
    public static String appId = System.getProperty("server.url", "https://api.example") + "/stat/event";
}
