package app.play.services.common.internal.ads;

/**
 * The hook a binder stub keeps for its service side (zzb.zzc); nothing sets one.
 */
public class StubHelper {
}
