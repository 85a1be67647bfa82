package com.rendatia.android.livephoto.global;

import android.content.Context;

import com.syvitia.im.core.agent.TagAppCrash;

import org.acra.ReportField;
import org.acra.config.CoreConfiguration;
import org.acra.data.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderFactory;

/**
 * ACRA's report sender (MyApplication's @AcraCore): each report is written as a crash log file,
 * which TagAppCrash.reportCrash uploads on a later start.
 */
public class CustomACRACrashSend implements ReportSenderFactory {

    @Override
    public ReportSender create(Context context, CoreConfiguration config) {
        return new ReportSender() {
            @Override
            public void send(Context ctx, CrashReportData report) {
                String text;
                try {
                    text = report.toJSON();
                } catch (Exception e) {
                    text = report.getString(ReportField.STACK_TRACE);
                }
                TagAppCrash.writeCrashLog(ctx, text);
            }
        };
    }
}
