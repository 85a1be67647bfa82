package com.syvitia.im.core.framework;

public final class R {

}
