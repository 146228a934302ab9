package de.dravirix.app.widget.model;

/** One news entry of the widget: headline, short text and the link it opens. */
public class NewsItem {

    private final String title;
    private final String text;
    private final String link;

    public NewsItem(String title, String text, String link) {
        this.title = title;
        this.text = text;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }
}
