package de.dravirix.app.bus;


/** Bus event SystemSettingEvent. */
public class SystemSettingEvent implements RxBus.Event {

    private String postExpression;

    public SystemSettingEvent(String postExpression) {
        this.postExpression = postExpression;
    }

    public String getPostExpression() {
        return postExpression;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "postExpression=" + postExpression;
    }
}
