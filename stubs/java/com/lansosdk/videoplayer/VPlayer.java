/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoplayer.VPlayer (not served by a registry):
 * the SDK's simple player: the listeners its android.media.MediaPlayer events are passed to.
 */
package com.lansosdk.videoplayer;

public class VPlayer {
    public OnLSOPlayerPreparedListener onLSOPlayerPreparedListener;
    public OnLSOPlayerCompletionListener onLSOPlayerCompletionListener;
    public OnLSOPlayerErrorListener onLSOPlayerErrorListener;
    public OnLSOPlayerSeekCompleteListener onLSOPlayerSeekCompleteListener;
}
