/*
 * Serves an object array through the list binder via a fixed-size view backed by the array.
 */
package ltd.dolink.adapter.datatype;

import androidx.annotation.NonNull;

import java.util.Arrays;

class ArrayDataTypeBinder extends ListDataTypeBinder {
    ArrayDataTypeBinder(@NonNull Object[] data) {
        super(Arrays.asList(data));
    }
}
