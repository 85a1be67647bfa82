/*
 * Loads the country list from a JSON asset, using a separate asset when the saved language is
 * "ru", and caches it until the wanted asset changes. The lookups scan that list in file order.
 * They match by device locale region, by dialling code, by code and region together, or by the
 * code that an account string starts with. removeCountryCode strips that code prefix.
 */
package com.syvitia.im.core.module.system;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.BaseModule;
import com.syvitia.im.core.module.system.model.Country;
import com.syvitia.im.core.utils.GsonUtil;

import app.common.CommonUtil;
import app.log.UiLog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class CountryModule extends BaseModule {
    public final String TAG = CountryModule.class.getSimpleName();

    /**
     * Cached parse result; it is kept when a later read fails, so the list for the other asset can
     * still be returned.
     */
    public ArrayList<Country> mCountryList = null;

    /**
     * Asset name the cache was parsed from; a mismatch with the wanted asset forces a reload.
     */
    private String mCountryAssets = null;

    public ArrayList<Country> getCountryList() {
        String assets = "countries.json";
        if ("ru".equals(ConfigMng.getLanguageToServer(getAppContext()))) {
            assets = "countries_ru.json";
        }
        // An empty cached list is also reloaded, so an asset holding an empty array is read again
        // on every call.
        if (mCountryList != null && mCountryList.size() > 0 && assets.equals(mCountryAssets)) {
            return mCountryList;
        }

        InputStream is = null;
        String json = "";
        try {
            is = mContext.getResources().getAssets().open(assets);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            // 读取失败时返回空列表信息
        } finally {
            try {
                if (null != is)
                    is.close();
            } catch (Exception e) {

            }
        }

        // If reading failed, json stays empty and the previous cache, possibly null, is returned
        // unchanged.
        if (!TextUtils.isEmpty(json)) {
            try {
                Type listType = new TypeToken<ArrayList<Country>>() {
                }.getType();
                mCountryList = GsonUtil.gson.fromJson(json, listType);
                mCountryAssets = assets;
            } catch (Exception e) {
                Log.e("Country", e.getMessage());
                e.printStackTrace();
            }
        }
        return mCountryList;
    }

    /**
     * @Title: getCurrentCountry
     * @Description: 通过系统区域设置，获取本地的用户所属的国家信息
     */
    public Country getCurrentCountry() {
        String reg = CommonUtil.getSystemLocale().getCountry();
        UiLog.debugLink("getCurrentCountry==========1:reg:" + reg);

        Country country = null;
        ArrayList<Country> countryList = getCountryList();
        int size = countryList.size();
        UiLog.debugLink("getCurrentCountry==========size:" + size);
        for (int i = 0; i < size; i++) {
            Country countryTmp = countryList.get(i);
            // Compares the locale country with each region ignoring case, and the first hit wins;
            // a region "de" would match locale "DE".
            if (countryTmp.region.compareToIgnoreCase(reg) == 0) {
                country = countryTmp;
                break;
            }
        }
        if (country == null) {
            UiLog.debugLink("getCurrentCountry==========country is null");
            // With no match, the first entry of the list is the fallback.
            country = countryList.get(0);
        }
        return country;
    }

    public String removeCountryCode(String accountId) {
        Country accountCountry = getAccountCountryCode(accountId);
        //去区号
        if (accountCountry != null) {
            String countryCode = accountCountry.zoneCode;
            // The prefix length counts the plus sign when present: "+8612345" matched to zone code
            // "86" gives length 3 and returns "12345".
            int countryCodeLength = accountId.startsWith("+") ? countryCode.length() + 1 : countryCode.length();
            // If the number is no longer than its prefix, it is returned whole, so nothing is cut
            // down to an empty string.
            if (accountId.length() > countryCodeLength) {
                return accountId.substring(countryCodeLength);
            }
        }
        return accountId;
    }

    /**
     * @param zoneId id例如"+1", "+372"
     * @Title: quickMatchByCode
     * @Description: 本地匹配国家信息
     */
    public Country quickMatchByCode(String zoneId) {
        if (TextUtils.isEmpty(zoneId)) {
            return null;
        }

        // A leading plus is dropped, so "+372" and "372" both match zone code "372".
        if (zoneId.startsWith("+")) {
            zoneId = zoneId.substring(1);
        }

        ArrayList<Country> countryList = getCountryList();
        for (Country country : countryList) {
            if (zoneId.equals(country.zoneCode)) {
                return country;
            }
        }
        return null;
    }

    public Country quickMatchByRegion(String region) {
        if (TextUtils.isEmpty(region)) {
            return null;
        }

        ArrayList<Country> countryList = getCountryList();
        for (Country country : countryList) {
            if (region.equals(country.region)) {
                return country;
            }
        }
        return null;
    }

    public Country quickMatchByCode(String zoneId, String region) {
        if (TextUtils.isEmpty(zoneId) || TextUtils.isEmpty(region)) {
            return null;
        }

        if (zoneId.startsWith("+")) {
            zoneId = zoneId.substring(1);
        }

        ArrayList<Country> countryList = getCountryList();
        for (Country country : countryList) {
            // Both code and region must match exactly, since one dialling code can serve several
            // regions.
            if (zoneId.equals(country.zoneCode) && region.equals(country.region)) {
                return country;
            }
        }
        return null;
    }

    public Country getAccountCountryCode(String strToken) {
        if (!TextUtils.isEmpty(strToken)) {
            if (strToken.startsWith("+"))
                strToken = strToken.substring(1);

            ArrayList<Country> countryList = getCountryList();
            for (Country country : countryList) {
                // The first entry in list order whose zone code prefixes the string wins, so the
                // order in the asset decides between codes such as "1" and "12".
                if (strToken.startsWith(country.zoneCode)) {
                    return country;
                }
            }
        }
        return null;
    }
}
