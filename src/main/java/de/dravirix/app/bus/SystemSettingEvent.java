/*
 * Carries a post expression, optionally with a post type and a scripting Environment, to
 * subscribers of this class.
 */
package de.dravirix.app.bus;

import de.dravirix.app.scripting.Environment;

/** Bus event SystemSettingEvent. */
public class SystemSettingEvent implements RxBus.Event {

    private String postType;
    private String postExpression;
    private Environment environment;

    /**
     * Leaves postType and environment null; only the expression is set.
     */
    public SystemSettingEvent(String postExpression) {
        this.postExpression = postExpression;
    }

    public SystemSettingEvent(String postType, String postExpression, Environment environment) {
        this.postType = postType;
        this.postExpression = postExpression;
        this.environment = environment;
    }

    public String getPostType() {
        return postType;
    }

    public String getPostExpression() {
        return postExpression;
    }

    public Environment getEnvironment() {
        return environment;
    }

    @Override
    public String getEventInfo() {
        // All three values go into the log text, the environment through its own toString.
        return getClass().getSimpleName() + " " + "postType=" + postType + ", " + "postExpression=" + postExpression + ", " + "environment=" + environment;
    }
}
