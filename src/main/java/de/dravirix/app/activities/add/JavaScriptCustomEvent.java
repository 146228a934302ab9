/*
 * Holds one event that web page JavaScript sends to the app. JavaScriptHelper fills it by parsing
 * a JSON string with Gson, then passes it to WebViewInterface handlers chosen by its action. Title
 * and url have getters but no constructor or setter in this class sets them.
 */
package de.dravirix.app.activities.add;

import java.util.ArrayList;
import java.util.List;

public class JavaScriptCustomEvent
{
    private String action;
    private List<String> patternList = new ArrayList<>();
    private String email = null;
    private String provider = null;
    private  String idToken = null;
    private  Boolean noRefresh = null;
    private  String title = null;
    private  String url = null;


    /**
     * Replaces a null pattern list with an empty one, so later calls to setPatternList can append
     * to it.
     */
    public JavaScriptCustomEvent(String action, List<String> patternList, String email, String provider, String idToken,  Boolean noRefresh) {

        this.action = action;
        this.patternList = patternList;
        if( patternList == null)
        {
            this.patternList = new ArrayList<>();
        }
        this.email = email;
        this.provider = provider;
        this.idToken = idToken;
        this.noRefresh = noRefresh;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<String> getPatternList() {
        // Falls back to a new empty list when the field is null, so callers never get null;
        // changes made to that fallback list are not kept.
        return patternList != null ? patternList : new ArrayList<>();
    }

    /**
     * Appends to the existing entries instead of replacing them, and ignores a null argument. For
     * example, existing [a] plus setPatternList([b]) gives [a, b].
     */
    public void setPatternList( List<String> list) {
        if(list != null)
        {
            if( patternList == null)
            {
                patternList = new ArrayList<>();
            }
            patternList.addAll(list);
        }
    }

    public String getEmail() {
        return email;
    }

    public String getProvider() {
        return provider;
    }

    public String getIdToken() {
        return idToken;
    }

    public Boolean getNoRefresh() {
        return noRefresh;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Copies the pattern list before printing it; idToken and noRefresh are left out of the
        // string.
        return "CustomEvent{" +
                "action='" + action + '\'' +
                ", patternList=" + new ArrayList<>(getPatternList()).toString() +
                ", email=" + email +
                ", provider=" + provider +
                ", title=" + title +
                ", url=" + url +
                '}';
    }
}
