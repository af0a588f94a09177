/*
 * Base class for the binder of one view type. Items, view types and ids are all resolved through
 * the ItemViewLinker set on it, which reaches the shared DataTypeBinder. Positions are therefore
 * global adapter positions, not indexes within this type. setItemViewLinker must run before any
 * lookup, because the field starts null.
 */
package ltd.dolink.adapter.datatype;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * 一种 viewType 的 ItemView 绑定器
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> implements Binder<T, VH> {
    @NonNull
    private ItemViewLinker<T> itemViewLinker;

    public void setItemViewLinker(@NonNull ItemViewLinker<T> itemViewLinker) {
        this.itemViewLinker = Objects.requireNonNull(itemViewLinker);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getItem(int position) {
        // The unchecked cast holds only when this position's item is of the linked type; a
        // mismatch shows up as ClassCastException where T is used.
        return (T) itemViewLinker.getDataTypeBinder().getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the item first so the app's linker can choose a view type from the position and
        // the data.
        return itemViewLinker.getViewType(position, getItem(position));
    }

    @Override
    public long getItemId(int position) {
        return itemViewLinker.getItemId(position);
    }

    /**
     * 为新建的 ViewHolder 绑定 View 事件，每个 ViewHolder 一次
     */
    public void onBindViewEvents(@NonNull VH holder, int viewType) {
    }

    /**
     * DataType 与 ItemViewBinder 的映射
     */
    public interface Lookup {
        <T> void link(@NonNull Class<T> dataType, @NonNull ItemViewLinker<T> itemViewLinker);

        ItemViewBinder findFromPosition(int position, @NonNull Object data);

        ItemViewBinder findFromViewType(int viewType);
    }

    /**
     * ItemViewBinder 工厂
     */
    public interface Factory<T> {
        ItemViewBinder<T, ?> createItemViewBinder(int position, T data);
    }
}
