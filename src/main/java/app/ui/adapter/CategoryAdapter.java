/*
 * Binds a list of Category objects to cells inflated from category_cell, showing each cell's name
 * and nothing else. Each CellHolder registers itself as its cell's click handler. On a tap it
 * passes the view and the holder's current adapter position to the listener set through
 * setOnItemClickListener. With no listener set, taps do nothing, and the caller maps the position
 * back into its own list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.model.Category;

import com.padmavati.attitudestatus.R;

import java.util.ArrayList;

/**
 * Grid cells of category names, in the list's order; a tap reports the cell's position.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CellHolder> {
    /**
     * The caller's list, held by reference, so the caller's changes show once it notifies the
     * adapter.
     */
    private final ArrayList<Category> items;
    private OnItemClickListener listener;

    public CategoryAdapter(Context context, ArrayList<Category> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CellHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        holder.name.setText(items.get(position).getName());
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Not static, so onClick reads the adapter's current listener, which may be set or replaced
     * after cells exist.
     */
    class CellHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;

        CellHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.categoryName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The position is read at tap time rather than stored at bind time; RecyclerView
                // can report NO_POSITION here while its data is being updated.
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
