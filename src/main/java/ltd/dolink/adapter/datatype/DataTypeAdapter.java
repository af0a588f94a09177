/*
 * Implements RecyclerView.Adapter by forwarding every query and holder callback unchanged to one
 * DataTypeBinder, and adds no logic of its own. The binder is fixed at construction, and the
 * constructor hands the adapter to the binder through bind. ItemViewNotify, given this adapter,
 * turns Notify calls into the adapter's notify methods, so data changes and layout both route
 * through this one object.
 */
package ltd.dolink.adapter.datatype;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

/**
 * 把 RecyclerView 的回调转交给 {@link DataTypeBinder} 的适配器
 */
public class DataTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NonNull
    private final DataTypeBinder dataTypeBinder;

    public DataTypeAdapter(@NonNull DataTypeBinder dataTypeBinder) {
        // The null check runs before bind, so a null binder fails here with NullPointerException
        // and bind is never reached.
        this.dataTypeBinder = Objects.requireNonNull(dataTypeBinder);
        // bind receives this before the constructor returns, so the adapter is not yet attached to
        // any RecyclerView at that point.
        dataTypeBinder.bind(this);
    }

    @NonNull
    public DataTypeBinder getDataTypeBinder() {
        return dataTypeBinder;
    }

    /**
     * Not an Adapter override; it lets callers read the binder's item at an adapter position.
     */
    public Object getItem(int position) {
        return dataTypeBinder.getItem(position);
    }

    @Override
    public int getItemCount() {
        return dataTypeBinder.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return dataTypeBinder.getItemViewType(position);
    }

    /**
     * RecyclerView only uses these ids when stable ids are enabled, and this class never enables
     * them itself.
     */
    @Override
    public long getItemId(int position) {
        return dataTypeBinder.getItemId(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return dataTypeBinder.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        dataTypeBinder.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads pass through unchanged; an empty list means a full bind.
        dataTypeBinder.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        dataTypeBinder.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        // The binder's flag goes straight back to RecyclerView, which recycles the holder anyway
        // only when it is true.
        return dataTypeBinder.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        dataTypeBinder.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        dataTypeBinder.onViewDetachedFromWindow(holder);
    }
}
