/*
 * Callback contract with two methods, each taking one int value.
 */
package com.rendatia.android.livephoto.ui.main;

public interface CountDownUtil$ICountDown {
    void countDownProcess(int countDownd);

    void countDownResult(int count);
}
