package de.dravirix.app.services;

import javax.inject.Inject;

public class ImageService {
    @Inject
    public ImageService() {
    }
}
