/*
 * Turns Glide's RequestListener callbacks into three overridable hooks. The listener field first
 * offers each success to transfer on the calling thread, then forwards successes to
 * onResourceReady and failures to onLoadFailed, each posted to the UI thread through the Bolts UI
 * executor. Unless transfer claims the result, the field's callbacks return false, so Glide still
 * passes the resource or error on to the target; the hooks' own return values are never used.
 */
package com.syvitia.imageshow;

import bolts.Task;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Callable;

/**
 * 图片加载监听
 */
public class GlideLoadingListener<R> {

    public  RequestListener<R> listener=new RequestListener<R>() {

        @Override
        public boolean onLoadFailed(final GlideException e, final Object model, final Target<R> target, final boolean isFirstResource) {
            // Posted to the UI thread so the hook may touch views; this callback returns before
            // the hook runs.
            Task.call(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    GlideLoadingListener.this.onLoadFailed(e, model, target, isFirstResource);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
            return false;
        }

        @Override
        public boolean onResourceReady(final R resource, final Object model, final Target<R> target, final DataSource dataSource, final boolean isFirstResource) {
    // Runs synchronously before anything is posted; returning true tells Glide the result was
    // consumed, so neither the target nor the onResourceReady hook receives it.
    if (GlideLoadingListener.this.transfer(resource, model, target, dataSource, isFirstResource)){
            return true;
    }
        Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                GlideLoadingListener.this.onResourceReady(resource, model, target, dataSource, isFirstResource);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
   return false;
}
    };

    public RequestListener<R> Builder(){
        return listener;
    }

    public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource){
        return false;
    };

    //返回 true 时拦截该结果，不再回调 onResourceReady
    public boolean transfer(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource){
        return false;
    }

    public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource){
        return false;
    }
}
