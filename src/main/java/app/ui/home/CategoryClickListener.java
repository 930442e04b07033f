/*
 * Opens CategoryActivity for the tapped category in TrainingFragment, passing its search flag,
 * name and id as the isSearch, name and smscategory extras.
 */
package app.ui.home;

import android.content.Intent;
import android.view.View;

import app.ui.adapter.CategoryAdapter;
import app.ui.model.Category;

import com.ellara.attitudedpstatus.Activities.CategoryActivity;

class CategoryClickListener implements CategoryAdapter.OnItemClickListener {
    final TrainingFragment trainingFragment;

    CategoryClickListener(TrainingFragment trainingFragment) {
        this.trainingFragment = trainingFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            Intent intent = new Intent(this.trainingFragment.getActivity(), CategoryActivity.class);
            // The position indexes TrainingFragment.items directly, so a position outside the list
            // throws and the catch below leaves the tap without effect.
            Category category = this.trainingFragment.items.get(position);
            intent.putExtra("isSearch", category.isSearch());
            intent.putExtra("name", category.getName());
            intent.putExtra("smscategory", category.getId());
            this.trainingFragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
