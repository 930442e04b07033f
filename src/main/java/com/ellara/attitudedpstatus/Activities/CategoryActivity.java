/*
 * Reads the title, the isSearch flag and the smscategory id from its intent, then lists messages
 * through FeedAdapter and loads pages with FeedLoader. Paging starts from onCreate with
 * onMaxIdReceived(0, true). After that, the adapter calls onMaxIdReceived with the last message's
 * id whenever the end row binds. The activity listens to both objects, so the items list it shares
 * with the adapter changes only on the main thread.
 */
package com.ellara.attitudedpstatus.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.FeedAdapter;
import app.ui.task.FeedLoader;

import java.util.ArrayList;

/**
 * The messages of one category, or with "isSearch" those that hold the name, a page at a time.
 */
public class CategoryActivity extends AppCompatActivity implements FeedLoader.Listener, FeedAdapter.Listener {
    final ArrayList<Object> items = new ArrayList<>();
    FeedAdapter adapter;
    private int categoryId;
    private String search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        setTitle(name);
        boolean isSearch = getIntent().getBooleanExtra("isSearch", false);
        // A search ignores any category id and sends 0, using the title as the search text.
        categoryId = isSearch ? 0 : getIntent().getIntExtra("smscategory", 0);
        search = isSearch ? name : null;
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedAdapter(items, this, 1, recyclerView);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
        onMaxIdReceived(0, true);
    }

    @Override
    public void onMaxIdReceived(long maxId, boolean hasMorePages) {
        FeedLoader loader = new FeedLoader(this, maxId, 0, categoryId, search);
        loader.setListener(this);
        loader.load();
    }

    @Override
    public void onItemsLoaded(ArrayList<Object> items) {
        for (Object item : items) {
            adapter.addItem(1, item);
        }
        // A page of 20 rows leaves paging open, and the next empty page sets isLastPage and stops
        // it.
        adapter.isLastPage = items.isEmpty();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFeedError(long maxId, boolean hasMorePages) {
        // Clearing the flag lets the next bind of the last row retry the same page.
        adapter.isLoading = false;
    }
}
