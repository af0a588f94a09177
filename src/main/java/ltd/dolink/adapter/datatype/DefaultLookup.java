/*
 * Keeps two concurrent maps: exact data class to linker, and view type to binder. A binder is
 * created lazily the first time a position yields its view type, and is then reused for that view
 * type.
 */
package ltd.dolink.adapter.datatype;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

class DefaultLookup implements ItemViewBinder.Lookup {
    private final Map<Integer, ItemViewBinder> itemViewBinderMap = new ConcurrentHashMap<>();
    private final Map<Class<?>, ItemViewLinker> itemViewLinkerMap = new ConcurrentHashMap<>();

    @Override
    public <T> void link(@NonNull Class<T> dataType, @NonNull ItemViewLinker<T> itemViewLinker) {
        itemViewLinkerMap.put(dataType, itemViewLinker);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ItemViewBinder findFromPosition(int position, @NonNull Object data) {
        // Matching uses the exact runtime class, so an item whose class is a subclass of a linked
        // class is not found and requireNonNull throws.
        final Class<?> dataType = data.getClass();
        final ItemViewLinker<Object> itemViewLinker = itemViewLinkerMap.get(dataType);

        Objects.requireNonNull(itemViewLinker, String.format("Data type %s has not link to Linker yet.", dataType));

        final int viewType = itemViewLinker.getViewType(position, data);
        // Only the first caller for a view type creates its binder. If two data types return view
        // type 1, the first one seen supplies the binder and linker that both types share.
        return itemViewBinderMap.computeIfAbsent(viewType, integer -> {
            ItemViewBinder itemViewBinder = itemViewLinker.createItemViewBinder(position, data);
            Objects.requireNonNull(itemViewBinder, String.format("Data type %s link to ItemViewBinder failed, Can not create an instance of ItemViewBinder", dataType));
            itemViewBinder.setItemViewLinker(itemViewLinker);
            return itemViewBinder;
        });
    }

    @Override
    public ItemViewBinder findFromViewType(int viewType) {
        // Returns null if no position lookup has produced this view type yet.
        return itemViewBinderMap.get(viewType);
    }
}
