/*
 * Tests the categories grid shown alone. Tapping a category cell opens CategoryActivity for that
 * category, while tapping a word cell opens it as a search whose rows must all contain the word.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ellara.attitudedpstatus.Activities.CategoryActivity;
import com.ellara.attitudedpstatus.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainingFragmentTest {

    @Test
    public void gridTapsOpenTheCategoryOrTheSearch() throws Exception {
        TrainingFragment grid = AppTestSupport.show(new TrainingFragment());
        FragmentActivity activity = grid.getActivity();
        AppTestSupport.waitFor(() -> grid.items.size() == 6);
        List<String> cells = AppTestSupport.texts(grid.recyclerView);
        assertTrue(cells.containsAll(Arrays.asList("Jokes", "Shayari", "Status", "Dosti", "Pyar", "Zindagi")));

        // The index in the texts list serves as the adapter position, which holds only while each
        // cell shows exactly one text.
        grid.recyclerView.findViewHolderForAdapterPosition(cells.indexOf("Shayari")).itemView.performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, category.getIntExtra("smscategory", 0));
        // Each default is the opposite of the expected value, so a missing extra fails the check.
        assertFalse(category.getBooleanExtra("isSearch", true));

        grid.recyclerView.findViewHolderForAdapterPosition(cells.indexOf("Dosti")).itemView.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertTrue(search.getBooleanExtra("isSearch", false));
        View list = Robolectric.buildActivity(CategoryActivity.class, search).setup().get()
                .findViewById(android.R.id.content);
        AppTestSupport.waitFor(() -> AppTestSupport.texts(list).size() >= 6);
        // Every row of the search result must contain dosti in any letter case; the row itself is
        // the failure message.
        for (String row : AppTestSupport.texts(list)) {
            assertTrue(row, row.toLowerCase().contains("dosti"));
        }
    }
}
