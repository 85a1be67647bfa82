/*
 * Stand-in for the LanSo video SDK's com.lansosdk.box.ConvertedMediaInfo (not served by a registry):
 * the media information of a file the SDK has converted; the same reading as BoxMediaInfo.
 */
package com.lansosdk.box;

public class ConvertedMediaInfo extends BoxMediaInfo {
    public ConvertedMediaInfo(String path) {
        super(path);
    }
}
