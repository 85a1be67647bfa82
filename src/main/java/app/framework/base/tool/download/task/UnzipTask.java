/*
 * Runs unzip in the background, optionally deletes the zip afterwards, and reports the result on
 * the main thread. On success it posts a TemplateEvent with ACTION_UNZIP on the default EventBus.
 * On failure it hides the wait dialog when the context is a BaseActivity, then shows an error tip.
 * unzip streams each entry through one shared buffer and refuses any entry whose canonical path
 * falls outside the destination folder.
 */
package app.framework.base.tool.download.task;

import android.content.Context;
import android.os.AsyncTask;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.eventbus.model.TemplateEvent;

import app.ui.tracker.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded template zip into a folder off the main thread. On success it posts a
 * TemplateEvent ACTION_UNZIP, which the template screen answers by reading the unpacked files;
 * on failure it hides the screen's wait dialog and shows a tip.
 */
public class UnzipTask extends AsyncTask<Void, Void, Boolean> {

    public final String zipPath;
    public final String destDir;
    public final Context context;
    public final boolean deleteZip;

    public UnzipTask(String zipPath, String destDir, Context context, boolean deleteZip) {
        this.zipPath = zipPath;
        this.destDir = destDir;
        this.context = context;
        this.deleteZip = deleteZip;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        try {
            unzip(new File(zipPath), new File(destDir));
            if (deleteZip) {
                // Reached only after a full unzip. The delete result is ignored, so a zip that
                // cannot be deleted still counts as success.
                new File(zipPath).delete();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void unzip(File zip, File dir) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Canonical paths resolve ".." and links. Appending the separator stops a sibling
                // such as /data/t2 from passing as inside /data/t, while the entry ../x under
                // /data/t resolves to /data/x and is rejected.
                String dirPath = dir.getCanonicalPath();
                String outPath = out.getCanonicalPath();
                if (!outPath.equals(dirPath) && !outPath.startsWith(dirPath + File.separator)) {
                    throw new IOException("Entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Creates the parent folders, because a file entry may come before, or without, an
                // entry for its folder.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // ZipInputStream returns -1 at the end of the current entry, so copy writes
                    // just this entry and its loop stops there.
                    copy(in, os, buffer);
                }
            }
        }
    }

    public static void copy(InputStream in, OutputStream os, byte[] buffer) throws IOException {
        int n;
        while ((n = in.read(buffer)) > 0) {
            os.write(buffer, 0, n);
        }
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (success) {
            TemplateEvent event = new TemplateEvent();
            event.action = TemplateEvent.ACTION_UNZIP;
            EventBus.getDefault().post(event);
        } else {
            if (context instanceof BaseActivity) {
                ((BaseActivity<?>) context).showWaitDlgDefault(false);
            }
            ToastUtil.showTip(R.string.lp_me_feedback_tips_err);
        }
    }
}
