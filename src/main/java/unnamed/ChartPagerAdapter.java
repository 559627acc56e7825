/*
 * Describes a chart pager source made of a list of integer items and two nested parts. One is a
 * list section that takes a collection of items; the other is a section controller with data, a
 * title and a click listener. Each part exposes a RecyclerView adapter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function2;

public interface ChartPagerAdapter {
    List<Integer> getItems();
    ListSection getListSection();
    SectionController getSectionController();

    public interface ListSection {
        RecyclerView.Adapter getAdapter();
        void setItems(Collection items);
    }

    public interface SectionController {
        RecyclerView.Adapter getAdapter();
        List getData();
        void notifyDataSetChanged();
        void setClickListener(Function2 function2);
        void setData(List list);
        void setTitle(String str);
    }
}
