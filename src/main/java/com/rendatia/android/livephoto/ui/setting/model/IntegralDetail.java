/*
 * Data holder for one integral record: a time string, an integer amount and a dest string, all
 * public and filled by the constructor.
 */
package com.rendatia.android.livephoto.ui.setting.model;

public class IntegralDetail {

    public String time;
    public int integral;
    public String dest;

    public IntegralDetail(String time, int integral, String dest) {
        this.time = time;
        this.integral = integral;
        this.dest = dest;
    }
}
