/*
 * Implements Notify by calling the matching notify method on one DataTypeAdapter, so code holding
 * only a Notify can report list changes. The data must be changed first and then reported with the
 * same positions, as the test does.
 */
package ltd.dolink.adapter.datatype;

import androidx.annotation.NonNull;

import java.util.Objects;

class ItemViewNotify implements Notify {
    @NonNull
    private final DataTypeAdapter dataTypeAdapter;

    ItemViewNotify(@NonNull DataTypeAdapter dataTypeAdapter) {
        this.dataTypeAdapter = Objects.requireNonNull(dataTypeAdapter);
    }

    @Override
    public void notifyDataSetChanged() {
        dataTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position) {
        dataTypeAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemChanged(int position, Object payload) {
        // The payload is passed through as given; the test sees it arrive in the binder's payload
        // list.
        dataTypeAdapter.notifyItemChanged(position, payload);
    }

    @Override
    public void notifyItemInserted(int position) {
        dataTypeAdapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemRemoved(int position) {
        dataTypeAdapter.notifyItemRemoved(position);
    }
}
