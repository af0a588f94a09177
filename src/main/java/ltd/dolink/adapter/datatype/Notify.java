/*
 * Change signals for the list, one per adapter notify call, which ItemViewNotify maps onto
 * DataTypeAdapter.
 */
package ltd.dolink.adapter.datatype;

/**
 * 通知列表数据变化
 */
public interface Notify {
    void notifyDataSetChanged();

    void notifyItemChanged(int position);

    void notifyItemChanged(int position, Object payload);

    void notifyItemInserted(int position);

    void notifyItemRemoved(int position);
}
