package app.libs.shared.auth.model;

/**
 * The profile a social sign-in loads, handed to SocialAuthCallback.onProfileLoaded. No caller reads
 * a member of it.
 */
public class SocialProfile {
}
