/*
 * Data holder for assorted configuration values. They are exposed as public fields and through
 * getter/setter pairs that read and write those fields directly, without checks.
 */
package com.syvitia.im.core.module.model;

import java.util.List;

/**
 * 其它信息
 */
public class ApiInfo {
    /**
     * Kept as a String rather than a number; no parsing happens in this class.
     */
    public String trialHour;

    /**
     * Setters store the caller's list reference, not a copy, so later changes to that list show up
     * here.
     */
    public List<Integer> shareOpenTypes;

    public String pointOpenType;

    /**
     * 引导类型
     */
    public int guideType;

    public List<Integer> wallpaperSubmitIntegral;

    /**
     * 界面配置
     */
    public SettingInfo settings;

    /**
     * 举报类型
     */
    public List<ReportTypeInfo> reportType;

    public String getTrialHour() {
        return trialHour;
    }

    public void setTrialHour(String trialHour) {
        this.trialHour = trialHour;
    }

    public List<Integer> getShareOpenTypes() {
        return shareOpenTypes;
    }

    public void setShareOpenTypes(List<Integer> shareOpenTypes) {
        this.shareOpenTypes = shareOpenTypes;
    }

    public String getPointOpenType() {
        return pointOpenType;
    }

    public void setPointOpenType(String pointOpenType) {
        this.pointOpenType = pointOpenType;
    }

    /**
     * Returns 0 when guideType was never set.
     */
    public int getGuideType() {
        return guideType;
    }

    public void setGuideType(int guideType) {
        this.guideType = guideType;
    }

    public List<Integer> getWallpaperSubmitIntegral() {
        return wallpaperSubmitIntegral;
    }

    public void setWallpaperSubmitIntegral(List<Integer> wallpaperSubmitIntegral) {
        this.wallpaperSubmitIntegral = wallpaperSubmitIntegral;
    }

    public SettingInfo getSettings() {
        return settings;
    }

    /**
     * settings holds null until assigned, and so do the list fields.
     */
    public void setSettings(SettingInfo settings) {
        this.settings = settings;
    }

    public List<ReportTypeInfo> getReportType() {
        return reportType;
    }

    public void setReportType(List<ReportTypeInfo> reportType) {
        this.reportType = reportType;
    }
}
