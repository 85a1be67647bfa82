/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.AudioClipEditor (not served by a registry):
 * the ffmpeg runner the AE task cuts audio with; see BoxVideoEditor.
 */
package com.lansosdk.box;

public class AudioClipEditor extends BoxVideoEditor {
}
