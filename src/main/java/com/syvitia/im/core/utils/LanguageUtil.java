/*
 * Converts between device locales, client codes such as zh-CN, local and server codes such as kr,
 * jp, arb and vn, and Locale objects. It also applies a chosen locale to the process default and
 * to a Context's resources. initLanguageConfig and restoreLanguage pick a Locale and pass it to
 * updateLanguage. updateLanguage resolves it with getAvailableLocale, sets it as default and
 * rebuilds the Context through updateContextLocal.
 */
package com.syvitia.im.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.syvitia.im.core.module.system.ConfigMng;

import app.common.CommonUtil;
import app.log.UiLog;
import app.text.StringUtils;

import java.util.Locale;

/**
 * 语言切换工具
 */
public class LanguageUtil {
    public static final String TAG = "LanguageUtil";

   
    /**
     * 检测给定的Locale是否在可用列表中
     * 不可用返回原Locale
     */
    public static Locale getAvailableLocale(final Locale locale) {
        // Returns the first installed locale whose language and country both equal the target's;
        // the country test is exact, so an empty target country matches only an installed locale
        // with an empty country. Any Throwable falls back to the argument.
        try {
            final String targetLanguage = locale.getLanguage();
            final String targetCountry = locale.getCountry();
            for (final Locale availableLocale : Locale.getAvailableLocales()) {
                if (targetLanguage.equals(availableLocale.getLanguage())) {
                    if (targetCountry == null || targetCountry.equals(availableLocale.getCountry())) {
                        return availableLocale;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return locale;
    }

    /**
     * 根据客户端当前语言设置，返回客服端语言代号
     */
    public static Locale getCurrLanguage() {
        // zh with country CN maps to simplified Chinese; any other zh country, including an empty
        // one, maps to traditional.
        Locale locale = CommonUtil.getSystemLocale();
        //中文需要根据国家区分简体和繁体
        if ("zh".equals(locale.getLanguage())) {
            if (("CN").equals(locale.getCountry())) {
                return Locale.SIMPLIFIED_CHINESE;
            }
            return Locale.TRADITIONAL_CHINESE;
        }
        return locale;
    }

    public static String getCurrLanguageString() {
        return getCurrLanguageString(getCurrLanguage());
    }

    /**
     * zh becomes zh-CN or zh-TW, with the suffix taken from the system locale's country, not the
     * argument's. Locale's legacy codes in and ji become id and yi, other languages pass through,
     * and null gives an empty string.
     */
    public static String getCurrLanguageString(Locale locale) {
        if (locale != null) {
            String language = locale.getLanguage();
            if ("zh".equals(language)) {
                if (("CN").equals(CommonUtil.getSystemLocale().getCountry())) {
                    return StringUtils.concat(language, "-CN");
                }
                return StringUtils.concat(language, "-TW");
            } else if (language.equals("in")) {
                return "id";
            } else if (language.equals("ji")) {
                return "yi";
            }
            return language;
        }

        return "";
    }

    /**
     * True when country is one of the listed codes, whatever the language, or when language is ru
     * in any letter case; for example (en, KZ) and (RU, empty) both give true.
     */
    public static boolean isRuCountry(String language, String country) {
        boolean result = false;
        if("AM".equals(country) ||
           "GE".equals(country) ||
           "UA".equals(country) ||
           "TJ".equals(country) ||
           "KZ".equals(country) ||
           "BY".equals(country) ||
           "AZ".equals(country) ||
           "TM".equals(country) ||
           "KG".equals(country) ||
           //部分手机国家为空
           "ru".equalsIgnoreCase(language)) {
            result = true;
        }
        return result;
    }

    /**
     * 本地coutry --> ba_language_code
     */
    public static String getLocalLanguage(String global) {
        // The variable named country holds the system language code. Russian-region matches give
        // ru, ko gives kr, ja gives jp, in gives id, ar gives arb, vi gives vn, and uk stays uk.
        // Any other language returns global unchanged, so ko_KR gives kr whatever global was.
        Locale loc = CommonUtil.getSystemLocale();
        String country = loc.getLanguage();
        if (isRuCountry(country, loc.getCountry())) {
            global = "ru";
        } else if ("ko".equals(country)) {
            global = "kr";
        } else if ("ja".equals(country)) {
            global = "jp";
        } else if ("in".equals(country)) {
            global = "id";
        } else if ("ar".equals(country)) {
            global = "arb";
        } else if ("vi".equals(country)) {
            global = "vn";
        } else if ("uk".equals(country)) {
            global = "uk";
        }
        return global;
    }

    /**
     * The Russian-region check runs first, so (zh, UA) gives ru. zh keeps its country only with CN
     * or TW, so (zh, HK) falls through to a zh Locale with no country. kr, id, jp, arb and vn map
     * back to ko, in, ja, ar and vi.
     */
    public static Locale localLanguageToLocale(String language, String country) {
        if (isRuCountry(language, country)) {
            return new Locale("ru");
        } else if ("zh".equals(language) && ("CN".equals(country))) {
            return new Locale("zh", "CN");
        } else if ("zh".equals(language) && ("TW".equals(country))) {
            return new Locale("zh", "TW");
        } else if ("kr".equals(language)) {
            return new Locale("ko");
        } else if ("id".equals(language)) {
            return new Locale("in");
        } else if ("jp".equals(language)) {
            return new Locale("ja");
        } else if ("arb".equals(language)) {
            return new Locale("ar");
        } else if ("vn".equals(language)) {
            return new Locale("vi");
        } else if ("uk".equals(language)) {
            return new Locale("uk");
        }
        return new Locale(language);
    }

    /**
     * Server values spell Chinese as zh_TW or zh_CN and skip the Russian-region check; any
     * unlisted value such as en becomes new Locale(language) with no country.
     */
    public static Locale serverLanguageToLocale(String language) {
        if ("zh_TW".equals(language)) {
            return new Locale("zh", "TW");
        } else if ("zh_CN".equals(language)) {
            return new Locale("zh", "CN");
        } else if ("kr".equals(language)) {
            return new Locale("ko");
        } else if ("id".equals(language)) {
            return new Locale("in");
        } else if ("jp".equals(language)) {
            return new Locale("ja");
        } else if ("arb".equals(language)) {
            return new Locale("ar");
        } else if ("vn".equals(language)) {
            return new Locale("vi");
        } else if ("uk".equals(language)) {
            return new Locale("uk");
        }
        return new Locale(language);
    }

    /**
     * APP是否切换语言
     *
     * @return true: 改变 false:没改变
     */
    public static boolean isAppChangedLanguage() {
        // Returns true when nothing is saved. Otherwise both the language and the country must
        // match. Saved jp against a ja_JP system gives true, because the saved Locale has an empty
        // country, while saved zh_TW against zh_TW gives false.
        String savedLanguage = ConfigMng.getInstance().loadStringKey("language", null);
        if (!TextUtils.isEmpty(savedLanguage)) {
            Locale savedLocale = serverLanguageToLocale(savedLanguage);
            Locale currLocale = CommonUtil.getSystemLocale();
            if (!currLocale.getLanguage().equals(savedLocale.getLanguage())) {
                return true;
            } else {
                String savedCountry = savedLocale.getCountry();
                String currCountry = currLocale.getCountry();
                if (currCountry == null || currCountry.equals(savedCountry)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 初始化语言
     *
     * @param context 当前Context
     * @param target  当前要加载的语言
     */
    public static void updateLanguage(final Context context, final String target) {
        // The Context returned by the Locale overload is discarded, so only the default locale and
        // the passed context's resources change.
        updateLanguage(context, new Locale(target));
    }

    /**
     * 初始化语言
     *
     * @param context 当前Context
     * @param target  当前要加载的语言
     */
    public static Context updateLanguage(Context context, final Locale target) {
        if (context != null && target != null) {
            final Locale availableLocale = getAvailableLocale(target);
            Locale.setDefault(availableLocale);
            context = updateContextLocal(context, availableLocale);
        }
        return context;
    }

    /**
     * 此方法用于获取系统真实的Locale对象
     */
    public static Locale getSystemLocale() {
        return CommonUtil.getSystemLocale();
    }

    public static Context updateContextLocal(Context context, Locale target) {
        // Returns the same context when language and country already match. Otherwise the
        // Configuration from resources is modified in place and layout direction follows the
        // target, right to left for ar. A new configuration Context is returned, and the existing
        // resources are updated too.
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale currLocal = CommonUtil.getLocale(configuration);
        if (currLocal != null && target.getLanguage().equals(currLocal.getLanguage())) {
            String targetCountry = target.getCountry();
            if (targetCountry == null || targetCountry.equals(currLocal.getCountry())) {
                return context;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(target);
        }
        configuration.setLocale(target);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(target));
        }
        Context contextNew = context.createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return contextNew;
    }

    /**
     * 还原当前语言设置
     */
    public static Context restoreLanguage(final Context context) {
        try {
            // Any exception while reading or applying the saved code is logged, and the original
            // context is returned.
            if (context != null) {
                return updateLanguage(context, LanguageUtil.serverLanguageToLocale(ConfigMng.getLanguageToServer(context)));
            }
        } catch (final Exception e) {
            UiLog.e(TAG, e.getMessage());
        }
        return context;
    }

    /**
     * @param context 上下文
     */
    public static Context initLanguageConfig(final Context context, final String savedLanguage) {
        // With nothing saved, the system locale goes through localLanguageToLocale, so a device in
        // KZ gets Russian; otherwise the saved server code is used.
        if (TextUtils.isEmpty(savedLanguage)) {
            final Locale currLanguage = CommonUtil.getSystemLocale();
            return updateLanguage(context, localLanguageToLocale(currLanguage.getLanguage(), currLanguage.getCountry()));

        } else {
            final Locale locale = serverLanguageToLocale(savedLanguage);
            return updateLanguage(context, locale);
        }
    }

}
