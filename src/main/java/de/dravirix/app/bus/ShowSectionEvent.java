/*
 * Bundles what a subscriber needs to show a section: either a url with optional post params and an
 * in-app routing JSON string, or a Section with its View, plus optional callbacks, a model and
 * flags. The six constructors each fill one of these groups and leave the rest unset; the
 * remaining values come from setters, so a poster must call them before posting. getEventInfo logs
 * only the url and the section's short form.
 */
package de.dravirix.app.bus;

import android.view.View;

import java.util.List;
import java.util.Map;

import de.dravirix.app.model.Section;
import de.dravirix.app.services.InAppNavigatorService;
import de.dravirix.app.utils.CallbackFunctionalInterface;

/** Shows a section: an already loaded one, or the one that the url (with post params) loads. */
public class ShowSectionEvent implements RxBus.Event {

    private String url;
    private Map<String, Object> postParams;
    /**
     * Held as raw JSON text; this class never parses it.
     */
    private String postInAppRouingJSON;
    private Section section;
    private View view;
    private CallbackFunctionalInterface callback;
    private Map<String, Object> model;
    /**
     * False unless the six-argument constructor sets it.
     */
    private boolean noOverlayCheck;
    private boolean consentPage;
    private CallbackFunctionalInterface callbackAfterLogin;
    /**
     * Defaults to true, so hasLoadingIndicator reports true unless setLoadingIndicator(false) is
     * called before posting.
     */
    private boolean loadingIndicator = true;
    /**
     * Only set through its setter; no constructor fills it.
     */
    private String cachedFurtherEventKey;
    private String componentId;
    private String postExpression;
    /**
     * Null until setFurtherEvents is called; the list reference is stored, not copied.
     */
    private List<InAppNavigatorService.InAppNavigatorEvent> furtherEvents;

    public ShowSectionEvent(String url) {
        this.url = url;
    }

    public ShowSectionEvent(String url, Map<String, Object> postParams) {
        this.url = url;
        this.postParams = postParams;
    }

    public ShowSectionEvent(String url, Map<String, Object> postParams, String postInAppRouingJSON) {
        this.url = url;
        this.postParams = postParams;
        this.postInAppRouingJSON = postInAppRouingJSON;
    }

    /**
     * This section form and the next leave url null, so getEventInfo prints url=null for them.
     */
    public ShowSectionEvent(Section section, View view) {
        this.section = section;
        this.view = view;
    }

    public ShowSectionEvent(Section section, View view, CallbackFunctionalInterface callback) {
        this.section = section;
        this.view = view;
        this.callback = callback;
    }

    /**
     * The only constructor that sets section and url together, along with the model and the
     * overlay flag; postParams stays null.
     */
    public ShowSectionEvent(Section section, View view, String url, Map<String, Object> model, boolean noOverlayCheck) {
        this.section = section;
        this.view = view;
        this.url = url;
        this.model = model;
        this.noOverlayCheck = noOverlayCheck;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getPostParams() {
        return postParams;
    }

    public String getPostInAppRouingJSON() {
        return postInAppRouingJSON;
    }

    public void setPostInAppRouingJSON(String postInAppRouingJSON) {
        this.postInAppRouingJSON = postInAppRouingJSON;
    }

    public Section getSection() {
        return section;
    }

    /**
     * Unlike section, the view can be swapped after construction.
     */
    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public CallbackFunctionalInterface getCallback() {
        return callback;
    }

    public Map<String, Object> getModel() {
        return model;
    }

    public boolean isNoOverlayCheck() {
        return noOverlayCheck;
    }

    /** The section is the consent page (its result comes back to the opener). */
    public boolean isConsentPage() {
        return consentPage;
    }

    public void setConsentPage(boolean consentPage) {
        this.consentPage = consentPage;
    }

    /** Runs when the page opened after a login; replaces an earlier one. */
    public CallbackFunctionalInterface getCallbackAfterLogin() {
        return callbackAfterLogin;
    }

    public void setCallbackAfterLogin(CallbackFunctionalInterface callbackAfterLogin) {
        this.callbackAfterLogin = callbackAfterLogin;
    }

    public boolean hasLoadingIndicator() {
        return loadingIndicator;
    }

    public void setLoadingIndicator(boolean loadingIndicator) {
        this.loadingIndicator = loadingIndicator;
    }

    public String getCachedFurtherEventKey() {
        return cachedFurtherEventKey;
    }

    public void setCachedFurtherEventKey(String cachedFurtherEventKey) {
        this.cachedFurtherEventKey = cachedFurtherEventKey;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getPostExpression() {
        return postExpression;
    }

    public List<InAppNavigatorService.InAppNavigatorEvent> getFurtherEvents() {
        return furtherEvents;
    }

    public void setFurtherEvents(List<InAppNavigatorService.InAppNavigatorEvent> furtherEvents) {
        this.furtherEvents = furtherEvents;
    }

    @Override
    public String getEventInfo() {
        // Section is null-checked before toStringShort so url-only events log without failing; the
        // other fields do not appear in the log.
        return getClass().getSimpleName() + " url=" + url + ", section=" + (section == null ? "null" : section.toStringShort());
    }
}
