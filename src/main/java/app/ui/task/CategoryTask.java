/*
 * Fetches the category list on a background thread and hands it to the listener on the main thread
 * through AsyncTask's onPostExecute. The constructor's flag picks the query: true asks with
 * search=0 and false with search=1. Each JSON row becomes a Category built from its id, name and
 * search fields. Any failure is only logged, so the listener receives whatever rows were read
 * before it, possibly none, but never null.
 */
package app.ui.task;

import android.content.Context;
import android.os.AsyncTask;

import app.ui.model.Category;

import com.ellara.attitudedpstatus.Activities.ApplicationLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the message categories (true) or the search entries (false) from the content server.
 */
public class CategoryTask extends AsyncTask<Void, Void, ArrayList<Category>> {
    private final boolean categories;
    private Listener listener;

    public CategoryTask(Context context, boolean categories) {
        this.categories = categories;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<Category> doInBackground(Void... voids) {
        ArrayList<Category> items = new ArrayList<>();
        try {
            JSONArray rows = ApplicationLoader.getJson("categories?search=" + (categories ? 0 : 1));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                items.add(new Category(row.getInt("id"), row.getString("name"), row.getBoolean("search")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    @Override
    protected void onPostExecute(ArrayList<Category> items) {
        if (listener != null) {
            listener.onItemsLoaded(items);
        }
    }

    public interface Listener {
        void onItemsLoaded(ArrayList<Category> items);
    }
}
