/*
 * Renders a timeline of back-to-back bitmap and video segments, with bitmap, canvas, gif and MV
 * overlays on top, into an MP4, then muxes in a separately collected audio track. setup() starts
 * run() on another thread and blocks in waitForSignal until the encoder is configured. While
 * keepRunning is true, the render thread only drains the layer add and remove queues.
 * startExport() clears keepRunning, and run then renders frames from 0 to the timeline duration in
 * frameStepUs steps, calling renderFrame for each. concat* methods extend the shared TimeLine,
 * while add* methods place overlays at explicit times. cancel() marks the job cancelled so that
 * run deletes its temp files instead of reporting a result.
 */
package com.lansosdk.box;

import android.content.Context;
import android.opengl.GLES20;

import app.text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * video拼接渲染器。
 * <p>
 * 说明:继承 {@link AbstractBoxTask }; <br>
 * 实现 {@link Runnable};
 */
public class DrawPadConcatExeRender extends AbstractBoxTask implements Runnable {

    public Context context;

    /**
     * Output size in pixels; run aligns both values to 16 with alignTo16 unless
     * setNotCheckDrawPadSize was called first.
     */
    public int width;
    public int height;

    /**
     * Segments laid end to end on timer; renderFrame draws every one of them before any layer in
     * layers.
     */
    public LayerGroup concatLayers;
    public LayerGroup layers;

    /**
     * Running total of concatenated durations; run reads its final duration once to decide how
     * many frames to render.
     */
    public TimeLine timer;
    /**
     * Collects segment audio and MV audio into the m4a at audioTempPath; run sets it to null after
     * stopping or cancelling it.
     */
    public AudioLayerManager audioLayerManager;


    /**
     * lock and signaled form a one-shot handshake: run raises the flag and setup, awaitRenderer or
     * another waiter consumes it.
     */
    public final Object lock = new Object();
    public volatile boolean signaled = false;

    /**
     * Value that setup returns; true only if encoder.setup succeeded on the render thread.
     */
    public boolean encoderReady = false;


    /**
     * Set by cancel; after the frame loop, run checks it to choose between deleting the temp files
     * and muxing them.
     */
    public AtomicBoolean cancelled=new AtomicBoolean(false);

    /**
     * Condition for both render-thread loops; cancel, stopRunning or the end of run clears it.
     */
    public boolean running = false;

    /**
     * Step between rendered frame times: 1,000,000 / 25 = 40,000 us by default. setFrameRate does
     * not change this value; run sets it from the encoder frame rate.
     */
    public long frameStepUs = 1000000L / 25; // 1s/25帧，40ms一帧;

    /**
     * Kept within 15..30 by setFrameRate; run substitutes 25 if it is 0.
     */
    public int frameRate = 25;

    /**
     * While true, run stays in its queue-draining wait loop; startExport sets it to false to begin
     * encoding.
     */
    public AtomicBoolean keepRunning = new AtomicBoolean(true);

    /**
     * Result of audioLayerManager.prepareAudio; when true and not cancelled, run muxes audio into
     * the final file.
     */
    public boolean hasAudioTrack = false;

    /**
     * Assigned at the start of run; before that it is null, so isRenderThread is false for every
     * caller.
     */
    public Thread renderThread;
    public VideoEncoder encoder;
    /**
     * Encoder output; it becomes the reported result when there is no audio or the mux fails.
     */
    public String tempVideoPath;
    public String audioTempPath=null;

    /**
     * Thread started by cancel; startExport joins it before clearing keepRunning.
     */
    public Thread cancelThread=null;

    /**
     * Creates the m4a temp path right away and gives it to AudioLayerManager, so run can later mux
     * or delete that same file.
     */
    public DrawPadConcatExeRender(Context ctx,int w,int h){
        this.context=ctx;
        this.timer=new TimeLine();
        this.width=w;
        this.height=h;  //当长宽不是16的倍数时,会进行另外处理;

        audioTempPath=KanVideoUtil.createM4aPath();
        this.audioLayerManager=new AudioLayerManager(this.audioTempPath);

        this.concatLayers=new LayerGroup();
        this.layers=new LayerGroup();
    }

    /**
     * Read once at the start of run; changing it afterwards has no effect.
     */
    public boolean checkDrawPadSize=true;
    /**
     * 设置不检查drawpad的宽高是16的倍数;
     * 在调用start之前设置。
     */
    public void setNotCheckDrawPadSize(){
        this.checkDrawPadSize=false;
    }
    /**
     * When true, run replaces encodeBitrate with MathUtil.suggestBitrate for the output size.
     */
    public boolean checkBitRate=true;
    /**
     * 设置不检查码率;
     */
    public void setNotCheckBitRate(){
        this.checkBitRate=false;
    }
    /**
     * 3072*1024 = 3,145,728 bits per second.
     */
    public int   encodeBitrate=3072*1024; //编码码率
    /**
     * 设置编码的码率,注意: 单位是bit,比如500Kbps的码率,
     * 你需要设置为: 500*1024=512000
     * @param rate
     */
    public void setEncodeBitrate(int rate){
        // Only values above 1,048,576 are stored; for example 2,000,000 is kept, while 1,048,576
        // or less leaves the old value. run can still override the value while checkBitRate is
        // true.
        if(rate>(1024*1024)){
            this.encodeBitrate =rate; ;
        }
    }

    /**
     * 设置编码时的帧率,范围15~30帧，默认25帧。
     *
     * @param rate 帧率
     */
    public void setFrameRate(int rate) {
        // Values outside 15..30 are ignored; for example 60 leaves the previous rate.
        if(rate>=15 && rate<=30){
            frameRate = rate;
        }
    }
    /**
     * 添加纯bitmap图层,可以用来做水印.
     * @param ibitmap LSOBitmapAsset对象
     * @param startTimeUs 开始时间,单位是微秒.
     * @param endTimeUs 结束时间,单位是微秒.
     *
     * @return 返回BitmapLayer对象，需要保存他；
     */
    public BitmapLayer addBitmapLayer(LSOBitmapAsset ibitmap, long startTimeUs, long endTimeUs){
        if(ibitmap!=null){
            BitmapLayer  cvl=new BitmapLayer(ibitmap, width,height,null,DrawPadUpdateMode.AUTO_FLUSH);
            // On the render thread the layer is initialized and added at once. From any other
            // thread it is queued and picked up by handleAddQueue in one of run's loops.
            if(isRenderThread()){
                cvl.initOnRenderThread();
                this.layers.addLayer(cvl);
            }else{
                this.layers.addLayerAsync(cvl);
                cvl.onQueued();
            }
            // The display range is attached after queueing, so it is already set when the render
            // thread processes the queued layer.
            cvl.addDisplayTimeRange(startTimeUs,endTimeUs);

            return cvl;
        }else{
            LSOLog.w("addBitmapLayer error byteBuffer is null");
        }
        return null;
    }


    /**
     * draw各种图形,比如三角形等; <br>
     * @return 返回一个CanvasLayer对象;
     */
    public CanvasLayer addCanvasLayer(){

        // No display range is set here; canvas layers get their own prepare pass in renderFrame
        // before any layer draws.
        CanvasLayer  cvl=new CanvasLayer(width,height,null,DrawPadUpdateMode.AUTO_FLUSH);
        if(isRenderThread()){
            cvl.initOnRenderThread();
            this.layers.addLayer(cvl);
        }else{
            this.layers.addLayerAsync(cvl);
            cvl.onQueued();
        }
        return cvl;

    }

    /**
     * Same as addGifLayer(String) but takes the path from the asset's sourcePath.
     */
    public GifLayer addGifLayer(LSOGifAsset layerItem, long startTimeUs,long endTimeUs){
        GifLayer gifLayer=new GifLayer(layerItem.sourcePath,width,height,null,DrawPadUpdateMode.AUTO_FLUSH);
        if(isRenderThread()){
            gifLayer.initOnRenderThread();
            this.layers.addLayer(gifLayer);
        }else{
            this.layers.addLayerAsync(gifLayer);
            gifLayer.onQueued();
        }
        gifLayer.addDisplayTimeRange(startTimeUs,endTimeUs);
        return gifLayer;
    }
    public GifLayer addGifLayer(String gifSourcePath, long startTimeUs,long endTimeUs){
        GifLayer gifLayer=new GifLayer(gifSourcePath,width,height,null,DrawPadUpdateMode.AUTO_FLUSH);

        if(isRenderThread()){
            gifLayer.initOnRenderThread();
            this.layers.addLayer(gifLayer);
        }else{
            this.layers.addLayerAsync(gifLayer);
            gifLayer.onQueued();
        }
        gifLayer.addDisplayTimeRange(startTimeUs,endTimeUs);
        return gifLayer;
    }

    /**
     * Always queued, even on the render thread. The segment starts at the value timer.append
     * returns and ends at the timeline length after appending, so consecutive concat calls tile
     * the timeline.
     */
    public BitmapLayer concatBitmapLayer(LSOBitmapAsset ibitmap,long addTimeUs){
        if(ibitmap!=null){
            BitmapLayer bnLayer=new BitmapLayer(ibitmap, width,height,null,DrawPadUpdateMode.AUTO_FLUSH);
            this.concatLayers.addLayerAsync(bnLayer);
            bnLayer.onQueued();

            long start=timer.append(addTimeUs);
            long end=timer.getDurationUs();

            bnLayer.setDisplayTimeRange(start,end);
            bnLayer.setConcatTimeRange(start,end);

            return bnLayer;
        }else{
           LSOLog.w("addBitmapLayer error byteBuffer is null");
        }

        return null;
     }

    /**
     * Its length comes from getCachedDurationUs. If the asset has audio, that audio is registered
     * for the same start and end as the picture.
     */
    public VideoConcatLayer concatVideoLayer(LSOVideoAsset vItem){
        if(vItem!=null){

            VideoConcatLayer vlayer=new VideoConcatLayer(context,vItem,true,width,height,null,DrawPadUpdateMode.AUTO_FLUSH);
            this.concatLayers.addLayerAsync(vlayer);
            vlayer.onQueued();

            long start=timer.append(vItem.getCachedDurationUs());
            long end=timer.getDurationUs();
            vlayer.addDisplayTimeRange(start,end);
            vlayer.setConcatTimeRange(start,end);

            if(vItem.hasAudio()){
                this.audioLayerManager.addConcatAudio(vItem.getAudioPath(),start,end);
            }
            return vlayer;
        }else{
            LSOLog.w("addBitmapLayer error byteBuffer is null");
        }

        return null;
    }


    /**
     * When the MV has audio and ignoreAudio is false, a looping AudioLayer is added starting at
     * addTime with length endTime-addTime; for example, 1,000,000 to 4,000,000 gives 3,000,000 us.
     */
    public MVCacheLayer addMVLayer(LSOMVAsset mvItem,long addTime,long endTime,boolean ignoreAudio){
        MVCacheLayer mvLayer=null;

        if(mvItem!=null){
            mvLayer=new MVCacheLayer(mvItem.videoPath,mvItem.audioPath, width,height , DrawPadUpdateMode.AUTO_FLUSH);
            if(isRenderThread()){
                mvLayer.initOnRenderThread();
                this.layers.addLayer(mvLayer);
            }else{
                this.layers.addLayerAsync(mvLayer);
                mvLayer.onQueued();
            }
            if(mvLayer.mediaInfo.hasAudio()){
                if(!ignoreAudio){
                    AudioLayer alayer=this.audioLayerManager.addAudioLayer(mvLayer.mediaInfo.filePath,addTime,0, (endTime-addTime));
                    if(alayer!=null){
                        alayer.setLooping(true);
                    }
                }
            }
            mvLayer.addDisplayTimeRange(addTime,endTime);
        }
        return  mvLayer;
    }

    /**
     * Returns null unless both paths are non-null; otherwise it behaves the same as the asset
     * overload.
     */
    public MVCacheLayer addMVLayer(String videoPath,String audioPath, long addTime,long endTime,boolean ignoreAudio){
        MVCacheLayer mvLayer=null;

        if(videoPath!=null &&  audioPath!=null){
            mvLayer=new MVCacheLayer(videoPath,audioPath, width,height , DrawPadUpdateMode.AUTO_FLUSH);
            if(isRenderThread()){
                mvLayer.initOnRenderThread();
                this.layers.addLayer(mvLayer);
            }else{
                this.layers.addLayerAsync(mvLayer);
                mvLayer.onQueued();
            }
            if(mvLayer.mediaInfo.hasAudio()){
                if(!ignoreAudio){
                    AudioLayer alayer=this.audioLayerManager.addAudioLayer(mvLayer.mediaInfo.filePath,addTime,0, (endTime-addTime));
                    if(alayer!=null){
                        alayer.setLooping(true);
                    }
                }
            }
            mvLayer.addDisplayTimeRange(addTime,endTime);
        }
        return  mvLayer;

    }

    private boolean isRenderThread() {
        return (Thread.currentThread() == renderThread);
    }

    /**
     * Per frame it moves both groups to timeUs, notifies listeners and progress, and prepares the
     * shader. It then prepares canvas layers, prepares and draws the other layers in
     * concatLayers-then-layers order, and hands the frame to the encoder at timeUs.
     */
    private void renderFrame(long timeUs) {

        concatLayers.setCurrentTimeUs(timeUs);
        layers.setCurrentTimeUs(timeUs);
        updateFrameListeners(timeUs);
        postProgress(timeUs);


        // On failure this frame is neither drawn nor encoded, but run still advances timeUs.
        if(!LayerShader.prepare(viewportX,viewportY,viewportWidth, viewportHeight,6)){
            postError(-105);
            return;
        }

        // 合成的RGB输入到编码器surface;
        synchronized (this) {
            if(encoder!=null){

                // Canvas layers in both groups are prepared in a separate pass before any layer
                // draws.
                for(Layer layer: concatLayers.getLayers()){
                    if(layer instanceof CanvasLayer){
                        layer.prepareFrame();
                    }
                }

                for(Layer layer: layers.getLayers()){
                    if(layer instanceof CanvasLayer){
                        layer.prepareFrame();
                    }
                }

                // Segments draw before overlays, so layers are drawn after them on each frame.
                for(Layer layer: concatLayers.getLayers()){
                    if(!(layer instanceof CanvasLayer)){
                        layer.prepareFrame();
                    }
                    layer.setFrameTimeUs(timeUs);
                    layer.drawFrame();
                }
                for(Layer layer: layers.getLayers()){
                    if(!(layer instanceof CanvasLayer)){
                        layer.prepareFrame();
                    }
                    layer.setFrameTimeUs(timeUs);
                    layer.drawFrame();
                }

            }
        }

        LayerShader.layers2();


        if(encoder!=null){
            encoder.encodeFrame(timeUs);  //送给编码器；
        }

    }

    @Override
    public void run() {
        try {
            if(this.checkDrawPadSize){
                this.width=MathUtil.alignTo16(this.width);
                this.height=MathUtil.alignTo16(this.height);
            }

            renderThread = Thread.currentThread();

            // Also recomputed whenever the bitrate is 0, even after setNotCheckBitRate.
            if (this.checkBitRate  || this.encodeBitrate == 0) {
                this.encodeBitrate =  MathUtil.suggestBitrate(this.width* this.height, this.encodeBitrate);
            }

            this.encoder = new VideoEncoder();
            this.encoder.init();
            this.tempVideoPath= KanVideoUtil.createMp4Path();

            // For example, frameRate 30 gives 1000000/30 = 33,333 us per frame after integer
            // division.
            int frppp= (this.frameRate==0 ? 25 :this.frameRate);
            this.frameStepUs = 1000000L / frppp;
            encoderReady = encoder.setup(this.width, this.height, this.encodeBitrate, frppp,this.tempVideoPath);

            if (encoderReady) {
                MathUtil.markBegin("DrawPadConcat");
                encoder.makeCurrent();
                /**
                 *  设置背景为黑色;
                 */
                GLUtil.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);
                GLUtil.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                LayerShader.gxo2(width, height); // 重置特效shader中的尺寸;

                LayerShader.gxo1();

                encoderReady = true;

                // Wakes setup, which then returns encoderReady (true).
                signalReady();

                // Spins without sleeping until startExport clears keepRunning or cancel clears
                // running, applying layer additions and removals meanwhile.
                while (keepRunning.get() && running ) { // 等待startExport,期间处理图层的添加和移除
                    concatLayers.handleAddQueue();
                    layers.handleAddQueue();
                    concatLayers.handleRemoveQueue();
                    layers.handleRemoveQueue();
                }


                {
                    // The duration is read once, so segments concatenated after this point do not
                    // lengthen the render.
                    durationUs=timer.getDurationUs();

                    // Converted to seconds; for example, 12,500,000 us gives 12.5.
                    audioLayerManager.setDurationS(durationUs/1000000f);
                    hasAudioTrack=audioLayerManager.prepareAudio();


                    if(encoder!=null){
                        if(!encoder.isStarted()) encoder.start();
                    }
                    long timeUs=0;
                    boolean timerFirstFlag=true;
                    // The bound is inclusive: a duration of 1,000,000 with 40,000 us steps renders
                    // frames at 0, 40,000 … 1,000,000, which is 26 frames.
                    while (running && (timeUs <=durationUs)) {
                        concatLayers.handleAddQueue();
                        layers.handleAddQueue();
                        concatLayers.handleRemoveQueue();
                        layers.handleRemoveQueue();

                        concatLayers.updateLayers();
                        layers.updateLayers();

                        renderFrame(timeUs);  //内部写入encoder；

                        // The first frame is not polled. A -2 result posts an error but does not
                        // stop the loop.
                        if ((encoder != null) && !timerFirstFlag && encoder.pollEncodedPts() == -2) {
                            // 编码器出错
                            postError(-101);
                        }
                        timeUs +=frameStepUs;
                        timerFirstFlag=false;
                    }

                }

                /**
                 * 资源释放.
                 */

                if (this.encoder != null) {
                    // Encoding is stopped before the layers are released, and the encoder is
                    // released last.
                    encoder.stopEncoding();
                }
                concatLayers.releaseAll();
                layers.releaseAll();

                if (encoder != null) {
                    encoder.release();
                    encoder=null;
                }

                running = false;

                /**
                 * 释放各种其他资源;
                 */
                if(cancelled.get()){
                    // On cancel, the temp video and the m4a are both deleted; the audio manager is
                    // only cancelled if prepareAudio had produced a track.
                    KanVideoUtil.deleteFile(this.tempVideoPath);
                    if(hasAudioTrack && this.audioLayerManager!=null){
                        this.audioLayerManager.cancel();
                        this.audioLayerManager=null;
                        hasAudioTrack=false;
                    }
                    KanVideoUtil.deleteFile(this.audioTempPath);
                }else if(hasAudioTrack){  //音频不为空,需要合成时
                    this.audioLayerManager.stop();
                    this.audioLayerManager=null;

                    // Builds an editor command taking the temp video and m4a as inputs and copying
                    // both streams unchanged into a new mp4.
                    String outFilePath=KanVideoUtil.createMp4Path();
                    List<String> cmdList=new ArrayList<>();
                    cmdList.add("-i");
                    cmdList.add(this.tempVideoPath);
                    cmdList.add("-i");
                    cmdList.add(this.audioTempPath);
                    cmdList.add("-vcodec");
                    cmdList.add("copy");
                    cmdList.add("-acodec");
                    cmdList.add("copy");
                    cmdList.add("-y");
                    cmdList.add(outFilePath);

                    String[] cmdStr=new String[cmdList.size()];

                    for(int i=0;i<cmdList.size();i++){
                        cmdStr[i]=cmdList.get(i);
                    }
                    BoxVideoEditor lsEditor=new BoxVideoEditor();
                    // Success requires exit code 0 and an existing output. Otherwise the video
                    // without audio is reported and only the m4a is deleted.
                    if(lsEditor.executeVideoEditor(cmdStr)==0 && KanVideoUtil.fileExist(outFilePath)){
                        KanVideoUtil.deleteFile(this.tempVideoPath);
                        KanVideoUtil.deleteFile(this.audioTempPath);

                        postCompleted(outFilePath);
                    }else{
                        KanVideoUtil.deleteFile(this.audioTempPath);
                        postCompleted(this.tempVideoPath);
                    }
                }else{
                    postCompleted(this.tempVideoPath);
                }

                MathUtil.markEnd("DrawPadConcatExecuteRender");

                // The final signalReady releases a thread waiting in awaitRenderer for the end of
                // the job.
                postStopped();
                signalReady();
            } else {
                // 编码器初始化失败,唤醒setup中的等待
                running = false;
                // Wakes setup, which returns false because encoderReady is false.
                signalReady();
            }

        } catch (Exception e) {
            LSOLog.e("AEComposition run is error!!!",e);
            // Signals before cleanup so that a thread blocked in setup is not left waiting.
            running = false;
            signalReady();
            postError(-101);
            concatLayers.releaseAll();
            layers.releaseAll();
            if(encoder!=null){
                try {
                    encoder.release();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                encoder=null;
            }
            postStopped();
            e.printStackTrace();

        }
    }

    /**
     * The flag is cleared once a signal is taken, so each signal releases one wait. The loop
     * absorbs spurious wakeups, and interrupts are ignored.
     */
    private void waitForSignal() {
        synchronized (lock) {
            while (!signaled) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // ignore
                }
            }
            signaled = false;
        }
    }

    /**
     * notify wakes one waiter. If nobody is waiting, the flag stays set, so the next waitForSignal
     * returns immediately.
     */
    private void signalReady() {
        synchronized (lock) {
            signaled = true;
            lock.notify();
        }
    }

    /**
     * 启动渲染线程,等待编码器初始化完成；<br>
     * 说明：本方法需要和startExport配套使用,用法如下：<br>
     *
     * <pre class="prettyprint">
     *   if( mAEComposition.setup()){ mAEComposition.startExport(); }
     * </pre>
     */
    public boolean setup() {
        // Returns false without starting anything if already running. signaled is reset before the
        // thread starts so that a stale signal cannot release the wait early.
        boolean ret = false;

        if (!running) {
            keepRunning.set(true);
            running = true;
            signaled = false;
            StringUtils.runAsync(this);
            waitForSignal();
            ret=encoderReady;
        }

        return ret;
    }

    /**
     * setup之后调用本方法，结束图层准备,开始导出;
     */
    public void startExport() {
        // Waits for any pending cancel thread before releasing run from its wait loop.
        if (cancelThread != null) {
            try {
                cancelThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        keepRunning.set(false);
    }

    public void cancel() {
        // Has effect only while running; clearing running ends whichever loop run is in, and the
        // cancelled flag makes run discard its output.
        if (running) {
            running = false;
            cancelled.set(true);
            cancelThread = new Thread(new CancelTask(this));
            cancelThread.start();
        }
    }

    /**
     * Blocks the caller until the render thread's next signal, such as the one at the end of run.
     */
    public static void awaitRenderer(DrawPadConcatExeRender drawPad) {
        drawPad.waitForSignal();
    }

    /**
     * Clears running, ending run's current loop without setting cancelled; it always returns
     * false, the value of the assignment.
     */
    public static boolean stopRunning(DrawPadConcatExeRender drawPad) {
        return drawPad.running = false;
    }
    @Override
    public void finalize() {
        release();
    }


    /**
     * 判断当前容器是否在运行
     * @return
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 释放资源,运行中时会取消.
     */
    @Override
    public void release() {
        // Does nothing once the job has finished or was never started.
        if (running) {
            cancel();
        }
    }
}
