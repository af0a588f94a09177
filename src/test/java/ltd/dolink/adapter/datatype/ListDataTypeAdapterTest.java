/*
 * Robolectric tests that put a ListDataTypeAdapter into a real RecyclerView and check both the
 * rendered text and the order in which binder callbacks arrive. show links String and Integer to
 * TextLinkers, attaches the adapter and lays it out, and shown lays out again and reads each
 * child's text. TextLinker and TextBinder append to the shared calls log.
 */
package ltd.dolink.adapter.datatype;

import static org.junit.Assert.*;

import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class ListDataTypeAdapterTest {
    /**
     * JUnit builds a new test object for each test, so every test starts with an empty log.
     */
    private final List<Object> calls = new ArrayList<>();
    private RecyclerView recyclerView;

    @Test
    public void showsListOfMixedTypesEachByItsOwnBinder() {
        show(new ListDataTypeAdapter<>(List.of("a", 1, "b")));
        assertEquals(List.of("s:a", "i:1", "s:b"), shown());
        // Binders are created per view type, not per item, so the second String reuses the s:
        // binder and only two new entries appear; holders are per row, so create, events and
        // attached appear three times.
        assertEquals(List.of("new s:", "s:create", "s:events", "s:attached", "new i:", "i:create", "i:events",
                "i:attached", "s:create", "s:events", "s:attached"), calls);
    }

    @Test
    public void showsArrayAndReadsItsItemsBack() {
        // The adapter is typed String although index 0 holds an Integer; only index 1, holding b,
        // is read back as a String.
        ListDataTypeAdapter<String> adapter = show(new ListDataTypeAdapter<>(new Object[]{1, "b"}));
        assertEquals(List.of("i:1", "s:b"), shown());
        String item = adapter.getItem(1);
        assertEquals("b", item);
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void notifyShowsEachChange() {
        List<Object> list = new ArrayList<>(List.of("a", 1));
        Notify notify = show(new ListDataTypeAdapter<>(list)).getDataTypeBinder().getItemViewNotify();
        list.set(0, "c");
        // The payload p takes the partial bind path: TextBinder logs it, and the text still
        // changes because the payload form falls back to a full bind.
        notify.notifyItemChanged(0, "p");
        assertEquals(List.of("s:c", "i:1"), shown());
        assertTrue(calls.contains("p"));
        list.add(1, "d");
        // Inserting at 1 pushes the Integer row down to row 2; removing row 0 then leaves d and 1.
        notify.notifyItemInserted(1);
        assertEquals(List.of("s:c", "s:d", "i:1"), shown());
        list.remove(0);
        notify.notifyItemRemoved(0);
        assertEquals(List.of("s:d", "i:1"), shown());
    }

    @Test
    public void itemIdsComeFromTheItemsLinker() {
        ListDataTypeAdapter<Object> adapter = show(new ListDataTypeAdapter<>(List.of("a", 1)));
        // TextLinker keeps the inherited item id, which is 0 here; the Integer linker returns 100
        // plus the position, so row 1 gives 101.
        assertEquals(0, adapter.getItemId(0));
        assertEquals(101, adapter.getItemId(1));
    }

    @Test
    public void holderLifecycleReachesItsBinder() {
        show(new ListDataTypeAdapter<>(List.of("a", 1)));
        // Transient state makes RecyclerView fail to recycle the Integer row, so it reaches
        // onFailedToRecycleView instead of onViewRecycled.
        recyclerView.getChildAt(1).setHasTransientState(true);
        // Clears the log so that only the callbacks from detaching the adapter are compared.
        calls.clear();
        recyclerView.setAdapter(null);
        assertEquals(List.of("i:detached", "i:failed", "s:detached", "s:recycled"), calls);
    }

    @Test
    public void unlinkedTypeFailsNamingTheClass() {
        // Double has no linker, so showing it throws NullPointerException with a message naming
        // the unlinked class.
        Exception e = assertThrows(NullPointerException.class, () -> show(new ListDataTypeAdapter<>(List.of("a", 1.5))));
        assertTrue(e.getMessage().contains("java.lang.Double"));
    }

    private <T> ListDataTypeAdapter<T> show(ListDataTypeAdapter<T> adapter) {
        // Links come before setAdapter because the first layout already asks for view types and
        // binders.
        adapter.getDataTypeBinder().link(String.class, new TextLinker<>("s:"));
        // This anonymous subclass differs only in its item ids, which are 100 plus the position.
        adapter.getDataTypeBinder().link(Integer.class, new TextLinker<>("i:") {
            @Override
            public long getItemId(int position) {
                return 100 + position;
            }
        });
        recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // With no animator, changes take effect in the next layout, so shown sees the final rows
        // at once.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // The first layout runs here so that creation and attach callbacks are logged before any
        // test inspects calls.
        shown();
        return adapter;
    }

    private List<String> shown() {
        // An exact 1000 by 1000 size is large enough for every row in these tests to be laid out
        // as a child.
        int spec = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY);
        recyclerView.measure(spec, spec);
        recyclerView.layout(0, 0, 1000, 1000);
        return IntStream.range(0, recyclerView.getChildCount())
                .mapToObj(i -> ((TextView) recyclerView.getChildAt(i)).getText().toString()).toList();
    }

    // Links a type to a new TextBinder.
    private class TextLinker<T> implements Linker<T> {
        private final String prefix;

        TextLinker(String prefix) {
            this.prefix = prefix;
        }

        public int getViewType(int position, T data) {
            // Uses the prefix's first character code, so s and i give distinct view types.
            return prefix.charAt(0);
        }

        public ItemViewBinder<T, ?> createItemViewBinder(int position, T data) {
            calls.add("new " + prefix);
            return new TextBinder<>(prefix);
        }
    }

    // Shows its prefix and item, and records what reaches it.
    private class TextBinder<T> extends ItemViewBinder<T, ViewHolder> {
        private final String prefix;

        TextBinder(String prefix) {
            this.prefix = prefix;
        }

        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            calls.add(prefix + "create");
            // An empty anonymous subclass, because ViewHolder is abstract.
            return new ViewHolder(new TextView(parent.getContext())) {
            };
        }

        public void onBindViewEvents(ViewHolder holder, int viewType) {
            calls.add(prefix + "events");
        }

        public void onBindViewHolder(ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(prefix + getItem(position));
        }

        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            calls.addAll(payloads);
            // Binder's default ignores the payloads and rebinds the full text.
            super.onBindViewHolder(holder, position, payloads);
        }

        public void onViewRecycled(ViewHolder holder) {
            calls.add(prefix + "recycled");
        }

        public boolean onFailedToRecycleView(ViewHolder holder) {
            calls.add(prefix + "failed");
            // Returning false means RecyclerView discards the transient-state holder instead of
            // recycling it.
            return false;
        }

        public void onViewAttachedToWindow(ViewHolder holder) {
            calls.add(prefix + "attached");
        }

        public void onViewDetachedFromWindow(ViewHolder holder) {
            calls.add(prefix + "detached");
        }
    }
}
