// Stand-in for Snap Kit's pending OAuth authorization request (the app never starts one).
package com.snapchat.kit.sdk.core.models;

public class AuthorizationRequest {
}
