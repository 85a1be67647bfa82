/*
 * Response holder carrying the app center details of a configuration reply.
 */
package com.syvitia.im.core.module.reponse;

import com.syvitia.im.core.module.model.AppCenterInfo;

public class ConfigRep {
    public AppCenterInfo appCenter;
}
