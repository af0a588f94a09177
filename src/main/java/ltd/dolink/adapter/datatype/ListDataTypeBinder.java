/*
 * Serves items by position straight from the given list. The list is held, not copied, so any
 * later edit to it must be reported through Notify.
 */
package ltd.dolink.adapter.datatype;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

class ListDataTypeBinder extends DataTypeBinder {
    @NonNull
    private final List<Object> data;

    ListDataTypeBinder(@NonNull List<Object> data) {
        this.data = Objects.requireNonNull(data);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }
}
