package de.dravirix.app.utils;

import javax.inject.Inject;

public class DeviceInfo {
    @Inject
    public DeviceInfo() {
    }
}
