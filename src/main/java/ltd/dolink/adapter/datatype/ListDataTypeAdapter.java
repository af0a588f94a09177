/*
 * Adapter that wraps either a list-backed or an array-backed binder and returns items cast to T.
 */
package ltd.dolink.adapter.datatype;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 数据类型适配器
 *
 * @param <T> 数据类型
 */
public class ListDataTypeAdapter<T> extends DataTypeAdapter {

    public ListDataTypeAdapter(@NonNull DataTypeBinder dataTypeBinder) {
        super(dataTypeBinder);
    }

    public ListDataTypeAdapter(@NonNull List<Object> data) {
        this(new ListDataTypeBinder(data));
    }

    public ListDataTypeAdapter(@NonNull Object[] data) {
        this(new ArrayDataTypeBinder(data));
    }

    @SuppressWarnings("all")
    @Override
    public T getItem(int position) {
        // The cast is unchecked, so a mismatched item throws ClassCastException only where the
        // caller uses it as T.
        return (T) getDataTypeBinder().getItem(position);
    }

}
