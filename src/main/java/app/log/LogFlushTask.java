/*
 * Runs on UiLog's executor to write one batch of log lines to the log file and then prune old log
 * files.
 */
package app.log;

import java.util.ArrayList;

public final class LogFlushTask implements Runnable {
    public final ArrayList persts;
    
    public LogFlushTask(ArrayList persts) {
        this.persts = persts;
    }
    
    @Override
    public void run() {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // The leading newline separates this batch from the previous one, and each line gets
            // its own newline.
            stringBuilder.append("\n");
            
            for (String string : (ArrayList<String>) persts) {
                stringBuilder.append(string);
                stringBuilder.append("\n");
            }
            
            // Clears only the list it was given; flushLogs passes a copy, so pendingLogs is not
            // touched from this thread.
            persts.clear();
            
            UiLog.writeToFile(stringBuilder.toString());
            UiLog.clearLogFiles();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
