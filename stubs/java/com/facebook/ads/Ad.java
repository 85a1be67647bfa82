// Stand-in for Facebook Audience Network's ad (no ad is ever served).
package com.facebook.ads;

public interface Ad {
}
