/*
 * Immutable message: the server's long id, which FeedAdapter reports as the paging point for the
 * next page, and its text.
 */
package app.ui.model;

/**
 * One message of the feed.
 */
public class FeedItem {
    private final long id;
    private final String text;

    public FeedItem(long id, String text) {
        this.id = id;
        this.text = text;
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
