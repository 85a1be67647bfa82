/*
 * Ties one Camera and one MediaRecorder to this SurfaceView. surfaceCreated opens the camera and
 * starts its preview, startRecording unlocks that camera for a new recorder, and releaseRecorder
 * locks it back so the camera can keep serving the preview after a take. surfaceDestroyed stops
 * any recording before freeing the camera, so the recorder lets go of the camera first. Each
 * failure is caught and passed to the listener as a message instead of being thrown.
 */
package com.rendatia.android.livephoto.ui.widget;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Camera preview that records to a file: the camera opens when the surface exists, startRecording
 * hands it to a MediaRecorder writing an MP4 at the given path, stopRecording ends the file, and
 * switchCamera swaps front and back while not recording. Failures reach the listener.
 */
public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public interface VideoSurfaceViewException {
        void videoRecordException(String aMessage);
    }

    public VideoSurfaceViewException mVideoSurfaceViewException;
    public Camera camera;
    public MediaRecorder mediaRecorder;
    public int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    public boolean recording;

    public VideoSurfaceView(Context context) {
        this(context, null);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setmVideoSurfaceViewException(VideoSurfaceViewException listener) {
        this.mVideoSurfaceViewException = listener;
    }

    public boolean isRecording() {
        return recording;
    }

    public final void report(Exception e) {
        if (mVideoSurfaceViewException != null) {
            // String.valueOf turns a null message into the text "null", so the listener is never
            // handed null.
            mVideoSurfaceViewException.videoRecordException(String.valueOf(e.getMessage()));
        }
    }

    public final void openCamera() {
        try {
            camera = Camera.open(cameraId);
            if (camera != null) {
                camera.setPreviewDisplay(getHolder());
                camera.startPreview();
            }
        } catch (Exception e) {
            // After a failed open or preview start, the camera is freed again so that a later open
            // can claim it.
            releaseCamera();
            report(e);
        }
    }

    public final void releaseCamera() {
        if (camera != null) {
            try {
                // A failing stopPreview is ignored so that release still runs and the field is
                // cleared.
                camera.stopPreview();
            } catch (Exception ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    public void startRecording(String path, int width, int height) {
        if (recording) {
            return;
        }
        try {
            mediaRecorder = new MediaRecorder();
            if (camera != null) {
                // The camera must be unlocked before MediaRecorder.setCamera can use it;
                // releaseRecorder locks it again.
                camera.unlock();
                mediaRecorder.setCamera(camera);
            }
            // MediaRecorder needs this order: sources first, then the output format, then encoders
            // and sizes, then the output file, prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            if (width > 0 && height > 0) {
                mediaRecorder.setVideoSize(width, height);
            }
            // 4 * 1024 * 1024 = 4,194,304 bits per second.
            mediaRecorder.setVideoEncodingBitRate(4 * 1024 * 1024);
            // Rotation stored in the file so that players show it upright: 270 for the front
            // camera, 90 for the back.
            mediaRecorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.setPreviewDisplay(getHolder().getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (Exception e) {
            // If any step fails, the recorder is freed and the camera relocked, and recording
            // stays false.
            releaseRecorder();
            report(e);
        }
    }

    public void stopRecording() {
        if (!recording) {
            return;
        }
        // Cleared before stop so that even a failed stop leaves the view ready for a new
        // startRecording.
        recording = false;
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            // a stop right after start leaves no valid file
            report(e);
        }
        releaseRecorder();
    }

    public final void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                // Takes the camera back from the recorder; a failure here is ignored.
                camera.lock();
            } catch (Exception ignored) {
            }
        }
    }

    public void switchCamera() {
        // Refused while recording, since the recorder holds the camera, and on devices with fewer
        // than two cameras.
        if (recording || Camera.getNumberOfCameras() < 2) {
            return;
        }
        releaseCamera();
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        openCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Recording stops first, so the recorder releases and relocks the camera before
        // releaseCamera frees it.
        stopRecording();
        releaseCamera();
    }
}
