/*
 * Stand-in for the LanSo video SDK's com.lansosdk.videoeditor.FilterLibrary (not served by a registry):
 * the SDK's filter list; FilterAdjuster moves a filter's adjustable value from a 0 to 100 position.
 */
package com.lansosdk.videoeditor;

import app.filter.FilterBase;


public class FilterLibrary {
    public static class FilterAdjuster {
        public final FilterBase filter;

        public FilterAdjuster(FilterBase filter) {
            this.filter = filter;
        }

        public boolean canAdjust() { return filter != null && filter.canAdjust(); }

        public void adjust(int percent) {
            if (canAdjust()) filter.adjust(percent);
        }
    }
}
