/*
 * Pairs the app's Linker with the DataTypeBinder it was linked into. View type, item id and binder
 * creation are forwarded unchanged to the app's linker, while the stored DataTypeBinder lets
 * ItemViewBinder read items by position.
 */
package ltd.dolink.adapter.datatype;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * 持有 {@link DataTypeBinder} 的 {@link Linker}，转交给 app 的 Linker
 */
public class ItemViewLinker<T> implements Linker<T> {
    @NonNull
    private final Linker<T> linker;
    @NonNull
    private final DataTypeBinder dataTypeBinder;

    /**
     * Package-private, so instances are only created from within this package.
     */
    ItemViewLinker(@NonNull Class<T> dataType, @NonNull Linker<T> linker, @NonNull DataTypeBinder dataTypeBinder) {
        this.linker = Objects.requireNonNull(linker);
        this.dataTypeBinder = dataTypeBinder;
    }

    @NonNull
    DataTypeBinder getDataTypeBinder() {
        return dataTypeBinder;
    }

    @Override
    public int getViewType(int position, T data) {
        return linker.getViewType(position, data);
    }

    @Override
    public long getItemId(int position) {
        return linker.getItemId(position);
    }

    @Override
    public ItemViewBinder<T, ?> createItemViewBinder(int position, T data) {
        return linker.createItemViewBinder(position, data);
    }
}
