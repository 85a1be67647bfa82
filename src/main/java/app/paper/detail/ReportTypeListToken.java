/*
 * Gson type token that carries the generic type List<ReportTypeInfo>, so a JSON array can be
 * parsed into a typed list of report entries.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.ReportPaperActivity;
import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.model.ReportTypeInfo;

import java.util.List;

public class ReportTypeListToken extends TypeToken<List<ReportTypeInfo>> {

    public ReportTypeListToken(ReportPaperActivity activity) {
        super();
    }

}
