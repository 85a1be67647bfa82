// Stand-in for the Mediation Test Suite's searchable list item.
package com.google.android.ads.mediationtestsuite.dataobjects;

public interface Matchable {
    boolean matches(CharSequence query);
}
