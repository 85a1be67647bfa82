/*
 * Downloads a URL into a local file asynchronously with OkHttp, optionally resuming after an
 * existing partial file by sending a Range header. Each download is keyed by its cancelID in the
 * static cancelCallMap, and every access to the map synchronizes on it. downloadFile registers the
 * Call and enqueues it. The callback streams the body into the file while reporting progress, then
 * onDownloaded notifies the listener and drops the map entry. A 416 response deletes the file and
 * re-enqueues the request without Range. cancelDownload, isDownloading and isDownloadCanceled all
 * read the same map, and listener methods run on OkHttp's callback threads.
 */
package com.syvitia.im.core.utils;

import android.text.TextUtils;
import android.util.Log;

import support.collection.ParamMap;

import app.common.CommonUtil;
import app.image2.HttpClientHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class OkHttpDownloadKit {

    public static final String TAG = "OkHttpToolkit";

    /**迭代文件流块的大小*/
    public static final int DOWNLOAD_CHUNK_SIZE = 2*1024;
    public static final int TIMEOUT_MILLISEC = 30*1000;

    /**
     * Accepts every response by returning true from onResponse, so subclasses only need to supply
     * progress and completion handling.
     */
    public static abstract class SimpleDownloadListener<T> implements IDownloadListener<T>{
        @Override
        public boolean onResponse(DownloadRequest<T> request, long rangeOffset, long contentLength) {
            return true;
        }
    }

    /**
     * onResponse is called once per successful response, before anything is written. Returning
     * false cancels the call and closes the response without calling onDownloaded, so the canceled
     * Call stays in the map.
     */
    public interface IDownloadListener<T>{
        /**
         * @param rangeOffset 起始地址
         * @param contentLength 响应内容长度
         */
        boolean onResponse(DownloadRequest<T> request, long rangeOffset, long contentLength);
        void onProgress(DownloadRequest<T> request, long clientBytesTotal, long clientBytesRead, long clientBytesDelta);
        void onDownloaded(DownloadRequest<T> request, boolean success, Throwable error, boolean canceled);
    }

    /**下载任务取消映射表*/
    public static final ParamMap<String, Call> cancelCallMap = new ParamMap<String, Call>();

    /**
     *  取消下载
     *  @param cancelId 任务id
     */
    public static void cancelDownload(String cancelId){
        // Cancels the call and removes its entry, so a later isDownloadCanceled for this id
        // returns false; an unknown id does nothing.
        Log.d(TAG, "cancelDownload: "+cancelId);
        synchronized (cancelCallMap) {
            Call cancelCall = cancelCallMap.get(cancelId);
            if (cancelCall != null) {
                cancelCall.cancel();
                cancelCallMap.remove(cancelId);
            }
        }
    }

    /**
     * cancelID keys cancelCallMap, and a second request with the same id returns the running call
     * instead of starting another. A timeout of -1 keeps the shared client's setting; see
     * getHttpClient.
     */
    public static class DownloadRequest<T>{
        /**
         * 下载任务ID，不允许为NULL
         */
        public String cancelID;

        /**服务器地址*/
        public String url;

        /**保存下载数据的文件路径*/
        public File filePath;

        /**true: 完全覆盖已下载的文件; false: 从已下载文件的末尾继续下载。*/
        public boolean overwriteFile = true;

        /**接收超时时间(毫秒)*/
        public long readTimeout = -1;

        /**连接超时时间(毫秒)*/
        public long connectTimeout = -1;

        /**扩展参数*/
        public T extObject;
    }

    /**
     * 检查下载参数是否有效
     */
    public static<T> boolean checkDownloadRequest(DownloadRequest<T> request) {
        // All four fields are required, and an empty url or cancelID counts as missing.
        return request != null
                && !TextUtils.isEmpty(request.url)
                && !TextUtils.isEmpty(request.cancelID)
                && request.filePath != null;
    }

    /**
     * 下载任务：下载文件
     */
    public static<T> Call downloadFile(DownloadRequest<T> request, IDownloadListener<T> listener){
        if (!checkDownloadRequest(request)) {
            return null;
        }
        OkHttpClient client = getHttpClient(request);
        return downloadFile(request, client, listener);
    }

    @SuppressWarnings("UnusedReturnValue")
    public static<T> Call downloadFile(final DownloadRequest<T> downloadInfo, OkHttpClient httpClient, final IDownloadListener<T> listener){
        //参数检查
        if (httpClient == null ||  !checkDownloadRequest(downloadInfo)){
            return null;
        }
        //当前是否有下载任务
        Call oldCall ;
        // If a live, uncanceled Call is already registered under this id, it is returned and no
        // new request is sent.
        synchronized (cancelCallMap){
            oldCall = cancelCallMap.get(downloadInfo.cancelID);
        }
        //当前存在下载任务，直接返回
        if (oldCall != null && !oldCall.isCanceled()){
            return oldCall;
        }

        String url = downloadInfo.url;

        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.get();

        File targetFile = CommonUtil.checkFile(downloadInfo.filePath);

        //已下载的字节数
        long downloadedBytes = 0;
        //是否完全覆盖已下载的文件
        if (!downloadInfo.overwriteFile){
            //是否有已下载的数据
            downloadedBytes = CommonUtil.getFileLength(targetFile);
            // Resume only when overwriteFile is false and bytes already exist on disk; for
            // example, 1000 local bytes send "bytes=1000-". When overwriting, downloadedBytes
            // stays 0 and the file is rewritten from the start.
            if (downloadedBytes > 0){
                requestBuilder.addHeader("RANGE", "bytes=" + downloadedBytes + "-");
            }
        }

        Request request = requestBuilder.build();

        Call newCall = null;

        try {
            newCall = httpClient.newCall(request);
            synchronized (cancelCallMap){
                // The Call is registered before enqueue so that cancelDownload can find it while
                // the request is in flight.
                cancelCallMap.put(downloadInfo.cancelID, newCall);
            }
            final long clientBytesRead = downloadedBytes;
            newCall.enqueue(new Callback() {

                @Override
                public void onFailure(final Call call, final IOException e) {
                    onDownloaded(downloadInfo, listener, false, e, call.isCanceled());
                }

                @Override
                public void onResponse(final Call call, final Response response) throws IOException {
                    boolean downloadSuccess = false;
                    Throwable downloadError = null;
                    if (response.isSuccessful()){
                        long contentLength = 0;
                        Source sourceInput = null;
                        BufferedSink sinkOut;
                        ResponseBody body = response.body();
                        contentLength = body.contentLength();
                        sourceInput = body.source();

                        //下载进度
                        boolean isRange = clientBytesRead > 0; // 本地文件存储中是否已存在不完整文件
                        boolean isContinue = false;
                        long rangeStart = 0;

                        if(isRange){
                            //本地保存的文件 readlen > 0，而且服务端回调的请求包含续传的头部信息，则可以续传。
                            String header = response.header("Content-Range", null);
                            rangeStart = getRangeStart(header);
                            isContinue = rangeStart > 0;
                        }

                        if (listener != null && !listener.onResponse(downloadInfo, rangeStart, contentLength)) {
                            call.cancel();
                            response.close();
                            return;
                        }
                        //以append的方式写输出流
                        boolean append = isContinue && clientBytesRead > 0;
                        if (append) {
                            if (contentLength == 0) {
                                append = false;
                            } else {
                                contentLength += clientBytesRead;
                            }
                        }

                        sinkOut = Okio.buffer(Okio.sink(new FileOutputStream(targetFile, append)));
                        long clientBytesTotal = contentLength;
                        long clientBytesDelta;
                        // OkHttp reports an unknown length as -1; like 0, that skips the copy loop
                        // and leaves downloadSuccess false.
                        if (contentLength > 0) {
                            downloadSuccess = true;
                            long longCount;
                            // The counter starts at the resume offset so that it tracks
                            // clientBytesTotal; with rangeStart 1000 and 4000 bytes read it ends
                            // at 5000.
                            long rangeOffset = append ? rangeStart:0;
                            clientBytesDelta = rangeOffset;
                            try {
                                // Reads up to DOWNLOAD_CHUNK_SIZE bytes into the sink's buffer and
                                // flushes each chunk to the file before reporting it.
                                while ((longCount = sourceInput.read(sinkOut.buffer(), DOWNLOAD_CHUNK_SIZE/*大小可以调*/)) != -1) {
                                    clientBytesDelta += longCount;
                                    sinkOut.flush();

                                    if (listener != null) {
                                        // The listener receives the expected total, the resume
                                        // offset and the running byte count, in that order.
                                        listener.onProgress(downloadInfo, clientBytesTotal, rangeOffset, clientBytesDelta);
                                    }
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                                downloadSuccess = false;
                                downloadError = e;
                            }
                            sinkOut.flush();
                            sinkOut.close();
                        } else {
                            sinkOut.close();
                        }
                    }else if(response.code() == 416 && !call.isCanceled()){
                        targetFile.delete();
                        //下载的数据范围不对，重新获取
                        Request.Builder builder2 = response.request().newBuilder();
                        builder2.removeHeader("RANGE");
                        Request rangeRequest = builder2.build();

                        if(!call.isCanceled()){
                            response.close();
                            Call reCall = httpClient.newCall(rangeRequest);
                            reCall.enqueue(this);
                            synchronized (cancelCallMap){
                                cancelCallMap.put(downloadInfo.cancelID, reCall);
                            }
                            return;
                        }
                    }
                    // Other non-success codes reach this point with downloadSuccess false and a
                    // null error.
                    response.close();
                    onDownloaded(downloadInfo, listener, downloadSuccess, downloadError, call.isCanceled());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Errors thrown while creating or enqueueing the call are reported as a failure that
            // was not canceled.
            onDownloaded(downloadInfo, listener, false, e, false);
        }
        return newCall;
    }

    public static<T> OkHttpClient getHttpClient(DownloadRequest<T> info) {
        OkHttpClient client;
        // A derived client is built only when a timeout is set, and it overrides only the timeouts
        // that are set. Otherwise the shared HttpClientHolder client is used as is.
        if (info.connectTimeout != -1 || info.readTimeout != -1) {
            OkHttpClient.Builder builder = HttpClientHolder.getOkHttpClient().newBuilder();
            if (info.connectTimeout != -1) {
                builder.connectTimeout(info.connectTimeout, TimeUnit.MILLISECONDS);
            }
            if (info.readTimeout != -1) {
                builder.readTimeout(info.readTimeout, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        } else {
            client = HttpClientHolder.getOkHttpClient();
        }
        return client;
    }

    /**
     * 下载完成
     */
    public static <T> void onDownloaded(DownloadRequest<T> downloadInfo, IDownloadListener<T> listener, boolean success, Throwable error, boolean canceled){
        // The listener is notified before the entry is removed, so a completed, uncanceled call
        // still counts as downloading inside that callback.
        if (listener != null) {
            listener.onDownloaded(downloadInfo, success, error, canceled);
        }
        synchronized (cancelCallMap){
            cancelCallMap.remove(downloadInfo.cancelID);
        }
    }

    public static long getRangeStart(String contentRange) {
        long rangeOffset = 0;
        // The first five characters, the "bytes" unit, are skipped and the digits before '-' are
        // parsed: "bytes 1000-4999/5000" gives 1000. A missing header, no dash, or digits that
        // fail to parse give 0.
        if(!TextUtils.isEmpty(contentRange) && contentRange.indexOf("bytes") != -1){
            String number = contentRange.substring(5).trim();
            int splitIndex = number.indexOf('-');
            if(splitIndex != -1){
                try {
                    rangeOffset = Long.parseLong(number.substring(0, splitIndex));
                }catch (Exception e){
                    // 解析失败时从0开始
                }
            }
        }
        return rangeOffset;
    }

    /**
     * An id that is not in the map returns false from both this method and isDownloading.
     */
    public static boolean isDownloadCanceled(String cancelId){
        synchronized (cancelCallMap){
            Call oldCall = cancelCallMap.get(cancelId);
            return oldCall != null && oldCall.isCanceled();
        }
    }

    public static boolean isDownloading(String cancelId){
        synchronized (cancelCallMap){
            Call oldCall = cancelCallMap.get(cancelId);
            return oldCall != null && !oldCall.isCanceled();
        }
    }
}
