/*
 * Posted by TaskListFetcher, it gives one task-list page to the view and then keeps the
 * presenter's mList in step: a reset clears it first, otherwise the page is appended.
 */
package app.setting.feedback;

import java.util.List;

public class TaskListUpdater implements Runnable {
    public final TaskListFetcher fetcher;
    public final String codeText;
    public final int endFlag;
    public final List list;

    public TaskListUpdater(TaskListFetcher fetcher, String codeText, int endFlag, List list) {
        this.fetcher = fetcher;
        this.codeText = codeText;
        this.endFlag = endFlag;
        this.list = list;
    }

    @Override
    public void run() {
        if (fetcher.presenter.mView != null) {
            fetcher.presenter.mView.updateList(Integer.parseInt(codeText), endFlag == 1, fetcher.presenter.pageIndex, list, fetcher.reset);
            // The mirror is updated only while the view is attached, and only after the view has
            // been given the same list.
            if (fetcher.presenter.mList != null) {
                if (fetcher.reset) {
                    fetcher.presenter.mList.clear();
                }
                fetcher.presenter.mList.addAll(list);
            }
        }
    }
}
