/*
 * Keeps one list, created with the class and shared by every caller. getItems returns that live
 * list, not a copy, so all callers see and change the same items.
 */
package com.ellara.attitudedpstatus.Support;

import app.ui.model.FeedItem;

import java.util.ArrayList;

/**
 * The process-wide copy of the feed's messages, listed when there is no network.
 */
public class FeedCache {
    private static final FeedCache instance = new FeedCache();
    private final ArrayList<Object> items = new ArrayList<>();

    public static FeedCache getInstance() {
        return instance;
    }

    public ArrayList<Object> getItems() {
        return items;
    }

    public void addItem(FeedItem item) {
        items.add(item);
    }

    /** Keeps the first size items and drops the rest. */
    public void reset(int size) {
        // With 10 items, reset(4) removes the last six and reset(15) removes nothing.
        items.subList(Math.min(size, items.size()), items.size()).clear();
    }
}
