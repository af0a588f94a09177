/*
 * Routes each RecyclerView adapter callback to the ItemViewBinder that handles the item's view
 * type. Position-based calls (view type and item id) read the item at that position and ask the
 * lookup, which picks a binder from the item's class. Holder-based calls (create, bind, recycle,
 * attach, detach) pick the binder from the view type instead. link must register every data type
 * before its items are looked up. bind must run before the adapter or notifier getters are used.
 */
package ltd.dolink.adapter.datatype;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

/**
 * 数据类型绑定器，用于绑定数据类型和 ItemViewBinder
 */
public abstract class DataTypeBinder implements Binder<Object, RecyclerView.ViewHolder> {
    @NonNull
    private final ItemViewBinder.Lookup itemViewLookup;
    /**
     * Null until bind is called; bind then builds it from the adapter it receives.
     */
    @NonNull
    private Notify itemViewNotify;
    /**
     * Set only by bind; getDataTypeAdapter returns null before that.
     */
    @NonNull
    private DataTypeAdapter dataTypeAdapter;

    /**
     * 构造方法
     * 默认采用 {@link DefaultLookup} DataType 与 ItemViewBinder 的映射
     */
    public DataTypeBinder() {
        this(new DefaultLookup());
    }

    /**
     * 构造方法
     *
     * @param itemViewBinderLookup DataType 与 ItemViewBinder 的映射
     */
    @SuppressWarnings("rawtypes")
    public DataTypeBinder(@NonNull ItemViewBinder.Lookup itemViewBinderLookup) {
        // Fails at construction on a null lookup, so no later lookup call can meet one.
        Objects.requireNonNull(itemViewBinderLookup);
        this.itemViewLookup = itemViewBinderLookup;
    }

    @NonNull
    protected ItemViewBinder.Lookup getItemViewLookup() {
        return itemViewLookup;
    }

    @NonNull
    public Notify getItemViewNotify() {
        return itemViewNotify;
    }

    @NonNull
    protected DataTypeAdapter getDataTypeAdapter() {
        return dataTypeAdapter;
    }

    /**
     * 绑定，关联 {@link DataTypeAdapter} 和 {@link DataTypeBinder}
     *
     * @param dataTypeAdapter DataTypeAdapter
     */
    void bind(@NonNull DataTypeAdapter dataTypeAdapter) {
        // The adapter is stored first because the new notifier is built from it; calling bind
        // again replaces both.
        this.dataTypeAdapter = dataTypeAdapter;
        itemViewNotify = new ItemViewNotify(this.dataTypeAdapter);
    }

    /**
     * 获取 ItemView 数量
     *
     * @return ItemView 数量
     */
    public abstract int getItemCount();

    /**
     * 关联数据类型和 {@link Linker}
     *
     * @param dataType 数据类型
     * @param linker   Linker
     * @param <T>      数据类型泛型
     */
    public <T> void link(@NonNull Class<T> dataType, @NonNull Linker<T> linker) {
        // The user's linker is wrapped together with this binder, and the lookup stores it under
        // the data class.
        final ItemViewLinker<T> itemViewLinker = new ItemViewLinker<>(dataType, linker, this);
        itemViewLookup.link(dataType, itemViewLinker);
    }

    protected ItemViewBinder<Object, RecyclerView.ViewHolder> findItemViewBinderFromPosition(int position) {
        // The lookup gets the item itself so it can choose by the item's runtime class.
        return itemViewLookup.findFromPosition(position, getItem(position));
    }

    protected ItemViewBinder<Object, RecyclerView.ViewHolder> findItemViewBinderFromViewType(int viewType) {
        return itemViewLookup.findFromViewType(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Through the lookup, this call can create and cache the binder for a view type, which the
        // view-type lookups below then find.
        return findItemViewBinderFromPosition(position).getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return findItemViewBinderFromPosition(position).getItemId(position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The holder keeps its view type, so no item or position is needed to find its binder.
        findItemViewBinderFromViewType(holder.getItemViewType()).onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return findItemViewBinderFromViewType(holder.getItemViewType()).onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        findItemViewBinderFromViewType(holder.getItemViewType()).onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        findItemViewBinderFromViewType(holder.getItemViewType()).onViewDetachedFromWindow(holder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This binder comes from the lookup's cache, which a position lookup for this view type
        // fills.
        final ItemViewBinder<Object, RecyclerView.ViewHolder> itemViewBinder = findItemViewBinderFromViewType(viewType);
        final RecyclerView.ViewHolder viewHolder = itemViewBinder.onCreateViewHolder(parent, viewType);
        // View events are bound once per new holder here, not on every onBindViewHolder call.
        itemViewBinder.onBindViewEvents(viewHolder, viewType);
        return viewHolder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        findItemViewBinderFromViewType(holder.getItemViewType()).onBindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        findItemViewBinderFromViewType(holder.getItemViewType()).onBindViewHolder(holder, position, payloads);
    }

}
