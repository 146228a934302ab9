package de.dravirix.app.services.utils;

/** Why or where the macros were (re)loaded or found broken. */
public enum MacroReloadState {
    clearAllMacro, sectionError, componentNotFound, dataLoaderNewHash, sectionLoaderNewHash,
    sectionLoaderOK, sectionLoaderError, sectionLoaderOK2, sectionLoaderError1, sectionLoaderError2
}
