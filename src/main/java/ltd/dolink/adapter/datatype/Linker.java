package ltd.dolink.adapter.datatype;

/**
 * DataType 与 ItemViewBinder 关联器
 *
 * @param <T> DataType
 */
public interface Linker<T> extends ItemViewBinder.Factory<T> {
    /**
     * 获取 viewType
     *
     * @param position 位置
     * @param data     item data
     * @return viewType
     */
    int getViewType(int position, T data);

    /**
     * 获取 itemId
     *
     * @param position 位置
     * @return itemId
     */
    @SuppressWarnings("unused")
    default long getItemId(int position) {
        // Ids follow positions, so an item's id changes when it moves. Override this for stable
        // ids.
        return position;
    }

}
