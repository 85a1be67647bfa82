/*
 * Empty marker interface with no members, so implementing it adds no behavior.
 */
package com.syvitia.libs.base.config;

public interface SharedPrefConfig {
}
