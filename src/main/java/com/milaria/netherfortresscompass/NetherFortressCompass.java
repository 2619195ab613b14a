/*
 * Holds the mod id and the logger shared by every class; initialize only logs a startup line.
 */
package com.milaria.netherfortresscompass;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NetherFortressCompass {
    public static final String MOD_ID = "netherfortresscompass";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private NetherFortressCompass() {
    }

    public static void initialize() {
        LOGGER.info("Nether Fortress Compass initialized");
    }
}
