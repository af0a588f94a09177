/*
 * Declares the RecyclerView adapter callbacks that one typed item binder answers, with the item
 * type T and the holder type VH.
 */
package ltd.dolink.adapter.datatype;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView.Adapter 的回调
 */
public interface Binder<T, VH extends RecyclerView.ViewHolder> {
    T getItem(int position);

    int getItemViewType(int position);

    long getItemId(int position);

    @NonNull
    VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    void onBindViewHolder(@NonNull VH holder, int position);

    /**
     * Ignores the payloads and does a full rebind unless overridden.
     */
    default void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    default void onViewRecycled(@NonNull VH holder) {
    }

    /**
     * Returning false tells RecyclerView not to recycle a holder it could not recycle, such as one
     * with transient state.
     */
    default boolean onFailedToRecycleView(@NonNull VH holder) {
        return false;
    }

    default void onViewAttachedToWindow(@NonNull VH holder) {
    }

    default void onViewDetachedFromWindow(@NonNull VH holder) {
    }
}
