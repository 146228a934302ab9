/*
 * Carries a url plus display options to subscribers of this class; only the url is final, and each
 * of the four constructors fills a different subset, leaving the rest false or null. The launcher,
 * when given, is an activity-result launcher passed through unchanged to the subscriber.
 */
package de.dravirix.app.bus;

import android.content.Intent;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResult;

/**
 * Shows a web page in the app. The title is the page header (or the local file name of a
 * downloaded document); inAppBrowser opens the page in the app browser, chrome with the browser
 * chrome.
 */
public class ShowWebPageEvent implements RxBus.Event {

    private final String url;
    private String title;
    private boolean inAppBrowser;
    private boolean fansale;
    private String updateSequenceUrl;
    private boolean chrome;
    private ManagedActivityResultLauncher<Intent, ActivityResult> launcher;

    public ShowWebPageEvent(String url, String title) {
        this.url = url;
        this.title = title;
    }

    /**
     * Title stays null here, along with the in-app flag, the fansale flag and the update-sequence
     * url.
     */
    public ShowWebPageEvent(String url, boolean chrome) {
        this.url = url;
        this.chrome = chrome;
    }

    public ShowWebPageEvent(String url, boolean chrome, ManagedActivityResultLauncher<Intent, ActivityResult> launcher) {
        this.url = url;
        this.chrome = chrome;
        this.launcher = launcher;
    }

    /**
     * The only constructor that sets fansale and updateSequenceUrl; chrome and launcher stay
     * unset.
     */
    public ShowWebPageEvent(String url, String title, boolean inAppBrowser, boolean fansale, String updateSequenceUrl) {
        this.url = url;
        this.title = title;
        this.inAppBrowser = inAppBrowser;
        this.fansale = fansale;
        this.updateSequenceUrl = updateSequenceUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInAppBrowser() {
        return inAppBrowser;
    }

    public boolean isFansale() {
        return fansale;
    }

    public String getUpdateSequenceUrl() {
        return updateSequenceUrl;
    }

    public boolean isChrome() {
        return chrome;
    }

    public ManagedActivityResultLauncher<Intent, ActivityResult> getLauncher() {
        return launcher;
    }

    @Override
    public String getEventInfo() {
        // Leaves chrome, fansale, the update-sequence url and the launcher out of the log line.
        return getClass().getSimpleName() + " url=" + url + ", title=" + title + ", inAppBrowser=" + inAppBrowser;
    }
}
