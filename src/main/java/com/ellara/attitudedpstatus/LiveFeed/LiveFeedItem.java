/*
 * Immutable pair of a row's id and type. The id is the server row's did or id field, and the type
 * is 2 for direct rows.
 */
package com.ellara.attitudedpstatus.LiveFeed;

/**
 * A row of the live feed: the id and type under which LiveFeedDbHelper stores its content.
 */
public class LiveFeedItem {
    private final long id;
    private final int type;

    public LiveFeedItem(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
