/*
 * Two public int counters, integral and crystal, with no accessors or checks.
 */
package com.syvitia.im.core.module.model;

public class UserIntegral {
    public int integral;
    //获得的水晶
    public int crystal;
}
