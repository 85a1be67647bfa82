/*
 * Hands a parsed task list to call.presenter's view. endFlag becomes true only when it equals 1,
 * and pageIndex is read when run executes, not when the runnable was created.
 */
package app.setting.feedback;

import java.util.List;

public class RefreshTaskListUpdater implements Runnable {
    public final IntegralHistoryCall call;
    public final String codeText;
    public final int endFlag;
    public final List list;

    public RefreshTaskListUpdater(IntegralHistoryCall call, String codeText, int endFlag, List list) {
        this.call = call;
        this.codeText = codeText;
        this.endFlag = endFlag;
        this.list = list;
    }

    @Override
    public void run() {
        if (call.presenter.mView != null) {
            // codeText must parse as a decimal int, or parseInt throws here.
            call.presenter.mView.updateList(Integer.parseInt(codeText), endFlag == 1, call.presenter.pageIndex, list, call.refresh);
        }
    }
}
