/*
 * Hosts LiveFeedFragment for the picture category named in the CategoryId extra, with the title
 * taken from the title extra. The fragment is added only on first creation. After a recreation the
 * fragment manager restores the one already added, so no second copy is stacked.
 */
package com.ellara.attitudedpstatus.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ellara.attitudedpstatus.LiveFeed.LiveFeedFragment;

/**
 * The pictures of one DP category, shown by the live feed's fragment.
 */
public class CategoryImageList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, LiveFeedFragment.forCategory(getIntent().getIntExtra("CategoryId", 0)))
                    .commit();
        }
    }
}
