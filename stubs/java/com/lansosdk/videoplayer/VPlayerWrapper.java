/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoplayer.VPlayerWrapper (not served by a registry):
 * the SDK's player view state: the state, size and listeners of a VideoPlayer that its relays update.
 */
package com.lansosdk.videoplayer;

public class VPlayerWrapper {
    public VideoPlayer videoPlayer;
    public int mCurrentState;
    public int mMainVideoWidth, mMainVideoHeight, mVideoSarNum, mVideoSarDen;
    public int mSeekWhenPrepared;
    public int mCurrentBufferPercentage;
    public OnLSOPlayerPreparedListener mOnPreparedListener;
    public OnLSOPlayerCompletionListener mOnCompletionListener;
    public OnLSOPlayerErrorListener mOnErrorListener;
    public OnLSOPlayerInfoListener mOnInfoListener;
    public OnLSOPlayerVideoSizeChangedListener mOnSizeChangedListener;

    /** Remembers the position; it is applied once the player is prepared. */
    public void seekTo(int msec) {
        mSeekWhenPrepared = mCurrentState == 2 ? 0 : msec;
    }
}
