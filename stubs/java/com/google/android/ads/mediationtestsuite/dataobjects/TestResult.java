// Stand-in for the Mediation Test Suite's result of a test load. With no ad server here, every load
// ends in a failure (no fill).
package com.google.android.ads.mediationtestsuite.dataobjects;

import com.google.android.gms.ads.AdRequest;

public enum TestResult {
    UNTESTED, SUCCESS, FAILURE_INTERNAL_ERROR, FAILURE_INVALID_REQUEST, FAILURE_NETWORK_ERROR, FAILURE_NO_FILL;

    /** The result for an ad load error code (AdRequest.ERROR_CODE_*). */
    public static TestResult getFailureResult(int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return FAILURE_INVALID_REQUEST;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return FAILURE_NETWORK_ERROR;
            case AdRequest.ERROR_CODE_NO_FILL:
                return FAILURE_NO_FILL;
            default:
                return FAILURE_INTERNAL_ERROR;
        }
    }
}
