package de.dravirix.app.utils;

import java.util.UUID;

/** Makes a new random device id. */
public class DeviceIdGenerator {

    public String getDeviceId() {
        return UUID.randomUUID().toString();
    }
}
