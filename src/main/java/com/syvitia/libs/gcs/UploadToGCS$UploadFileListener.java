package com.syvitia.libs.gcs;

/**
 * Reports one upload's lifecycle, with progress given as current bytes against total bytes.
 */
public interface UploadToGCS$UploadFileListener {
        // upload start
        void uploadStart(String path);
        // upload success
        void uploadSuccess(String uploadPath, String url);
        // upload failed
        void uploadFailed(String url, String message);
        // upload progress
        void onProgress(String path, long currentBytes, long totalBytes);
    }
