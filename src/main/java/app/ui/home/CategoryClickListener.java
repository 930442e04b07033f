package app.ui.home;

import android.content.Intent;
import android.view.View;

import app.ui.adapter.CategoryAdapter;
import app.ui.model.Category;

import com.ellara.attitudedpstatus.Activities.CategoryActivity;

/**
 * Opens CategoryActivity for the tapped category.
 */
class CategoryClickListener implements CategoryAdapter.OnItemClickListener {
    final TrainingFragment homeFragment;

    CategoryClickListener(TrainingFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            Intent intent = new Intent(this.homeFragment.getActivity(), CategoryActivity.class);
            // The position indexes the fragment's items list directly, so the adapter must show
            // that list in the same order. A bad position throws, is caught, and the tap does
            // nothing.
            Category userCatList = (Category) this.homeFragment.items.get(position);
            intent.putExtra("isSearch", userCatList.isSearch());
            intent.putExtra("name", userCatList.getName());
            intent.putExtra("smscategory", userCatList.getId());
            this.homeFragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
