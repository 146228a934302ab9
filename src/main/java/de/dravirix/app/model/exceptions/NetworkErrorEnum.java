package de.dravirix.app.model.exceptions;

/** How a network error is shown and whether it offers a retry. */
public enum NetworkErrorEnum {
    NO_NETWORK_RETRY, RETRY, UNKOWN_RETRY, NO_RETRY, SAFETYNET_ERROR
}
