/*
 * Shows categories in a three-column staggered grid and opens a category when one is tapped. When
 * online with no categories held, onCreateView starts two CategoryTask runs, one with true and one
 * with false. Both report into onItemsLoaded, which appends to the shared items list and refreshes
 * the adapter. The list therefore holds both results in whichever order the tasks finish.
 * CategoryClickListener reads the same list by position to build the launch intent.
 */
package app.ui.home;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.adapter.CategoryAdapter;
import app.ui.model.Category;
import app.ui.task.CategoryTask;

import com.padmavati.attitudestatus.R;
import com.ellara.attitudedpstatus.Activities.ApplicationLoader;

import java.util.ArrayList;

public class TrainingFragment extends Fragment implements CategoryTask.Listener {
    RecyclerView recyclerView;
    /**
     * Shared with the adapter and CategoryClickListener. It is only appended to and never cleared,
     * so it survives view recreation for as long as the fragment instance lives.
     */
    ArrayList<Category> items = new ArrayList<>();
    private CategoryAdapter adapter;
    /**
     * Created with the field initializers, so it exists before onCreateView attaches it to each
     * new adapter.
     */
    CategoryAdapter.OnItemClickListener clickListener = new CategoryClickListener(this);
    private StaggeredGridLayoutManager layoutManager;
    ProgressBar progressBar;
    TextView loadingText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment2, container, false);
        try {
            this.recyclerView = root.findViewById(R.id.traindingRecyclerView);
            this.layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            this.recyclerView.setLayoutManager(this.layoutManager);

            this.loadingText = root.findViewById(R.id.loadingTextView);
            this.progressBar = root.findViewById(R.id.progressBar);
            this.progressBar.setVisibility(View.VISIBLE);
            this.progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
            if (ApplicationLoader.isNetworkAvailable()) {
                // An empty list means nothing has loaded yet; a non-empty one means the view was
                // recreated, and the held categories are shown as they are.
                if (this.items.size() == 0) {
                    CategoryTask categoryTask = new CategoryTask(getActivity(), true);
                    categoryTask.setListener(this);
                    categoryTask.execute();
                    CategoryTask userCategoryTask = new CategoryTask(getActivity(), false);
                    userCategoryTask.setListener(this);
                    userCategoryTask.execute();
                    if (this.progressBar != null) {
                        this.progressBar.setVisibility(View.VISIBLE);
                        this.loadingText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (this.progressBar != null) {
                        this.progressBar.setVisibility(View.GONE);
                        this.loadingText.setVisibility(View.GONE);
                    }
                }
            } else {
                // Offline with nothing held, the grid stays empty; there is no cached fallback in
                // this fragment.
                Toast.makeText(getActivity(), "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();
                this.progressBar.setVisibility(View.GONE);
                this.loadingText.setVisibility(View.GONE);
            }
            // Built in every branch over the same items list, so later appends appear after
            // notifyDataSetChanged().
            this.adapter = new CategoryAdapter(getActivity(), this.items);
            this.recyclerView.setAdapter(this.adapter);
            this.adapter.setOnItemClickListener(this.clickListener);
            this.adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;

    }

    @Override
    public void onItemsLoaded(ArrayList<Category> items) {
        try {
            // Results that arrive after the fragment has left its activity are skipped, and their
            // items are not added.
            if (getActivity() != null) {
                if (this.progressBar != null) {
                    this.progressBar.setVisibility(View.GONE);
                    this.loadingText.setVisibility(View.GONE);
                }
                // Appends after the existing entries, so the second task to finish has its results
                // placed after the first's.
                for (int i = 0; i < items.size(); i++) {
                    this.items.add(items.get(i));
                }
                this.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


}
