// Stand-in for Firebase Storage's upload: copies the local file to its object path on a worker thread,
// reporting progress; a cancel stops it and removes the partial object.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    private final Uri localFile;
    private final File target;

    UploadTask(Uri localFile, File target) {
        this.localFile = localFile;
        this.target = target;
    }

    void start() {
        Thread worker = new Thread(this::upload, "firebase-storage-upload");
        worker.setDaemon(true);
        worker.start();
    }

    private void upload() {
        // Reads the Uri's path as a plain file path, so content URIs fail here, unlike Firebase's
        // putFile, which opens them through the ContentResolver.
        File file = new File(localFile.getPath());
        long total = file.length();
        long transferred = 0;
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.mkdirs() && !dir.isDirectory()) {
                throw new IOException("Cannot create " + dir);
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[256 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (canceled) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    transferred += n;
                    progress(new TaskSnapshot(transferred, total));
                }
            }
            if (canceled) {
                target.delete();
                return;
            }
            source.trySetResult(new TaskSnapshot(transferred, total));
        } catch (IOException e) {
            target.delete();
            source.trySetException(new StorageException("Upload of " + localFile + " failed.", e));
        }
    }

    /** The state of an upload: bytes sent so far and the file's size. */
    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
