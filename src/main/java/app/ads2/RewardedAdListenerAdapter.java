package app.ads2;

import d.f.b.f.a.h.c_2;

/**
 * Empty base class. RewardedAdLoader notifies instances of it after each rewarded load succeeds or
 * fails.
 */
public class RewardedAdListenerAdapter extends c_2 {

}
