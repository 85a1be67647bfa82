/*
 * Common abstract parent of the tag events; adds nothing to BaseReporter.
 */
package com.syvitia.im.core.agent;

import app.stats.BaseReporter;

public abstract class TagBaseEvent extends BaseReporter {
}
