/*
 * Robolectric tests for three helpers of the basic part: price formatting from cents, colour
 * blending and an expandable RecyclerView adapter. The adapter test puts a real RecyclerView in a
 * started activity and lays it out by hand after each change, so view holders exist. It then
 * drives the adapter by clicking parent rows and checks the item counts and the child click
 * callback.
 */
package com.baijiayun.basic;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.ExpandableRecyclerAdapter;
import com.baijiayun.basic.adapter.recyclerview.ParentViewHolder;
import com.baijiayun.basic.utils.ColorUtil;
import com.baijiayun.basic.utils.PriceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The basic part's own rules: prices in cents, colour blending, expandable lists. */
@RunWith(RobolectricTestRunner.class)
public class BasicRulesTest {

    @Test
    public void pricesAreCentsShownAsYuan() {
        // Cents become yuan with two decimals: 5 gives 0.05 and 1203 gives 12.03.
        assertEquals("0.05", PriceUtil.getCommonPrice(5));
        assertEquals("0.45", PriceUtil.getCommonPrice(45));
        assertEquals("12.03", PriceUtil.getCommonPrice(1203));
        // A negative amount is shown as zero rather than with a sign.
        assertEquals("0.00", PriceUtil.getCommonPrice(-7));
        // String input gives the same result as the number; 12345 cents read as 123.45.
        assertEquals("123.45", PriceUtil.getCommonPrice("12345"));
        // getYuanPrice keeps whole yuan only: 199 cents shows 1, so the 99 cents are dropped, not
        // rounded.
        assertEquals("1", PriceUtil.getYuanPrice(199));
        assertEquals("12", PriceUtil.getYuanPrice("1200"));
    }

    @Test
    public void coloursBlendInLinearSpace() {
        // Halfway between black and white gives 0xBA in each channel, not the 0x7F or 0x80 a
        // direct channel average would give.
        assertEquals(0xFFBABABA, ColorUtil.evaluate(0.5f, 0xFF000000, 0xFFFFFFFF));
        // Fraction 0 returns the start colour unchanged.
        assertEquals(0xFF102030, ColorUtil.evaluate(0f, 0xFF102030, 0xFFFFFFFF));
        // Alpha is blended too: at fraction 1 the result is exactly the end colour, alpha 0
        // included.
        assertEquals(0x00FFFFFF, ColorUtil.evaluate(1f, 0xFF000000, 0x00FFFFFF));
    }

    /**
     * Minimal parent item whose children are the fixed strings given to the constructor.
     */
    static class Group implements ExpandableRecyclerAdapter.ParentItem<String> {
        final List<String> children;

        Group(String... children) {
            this.children = Arrays.asList(children);
        }

        @Override
        public List<String> getChildList() {
            return children;
        }
    }

    static class GroupHolder extends ParentViewHolder {
        GroupHolder(View itemView) {
            super(itemView);
            // The holder is the row's own click listener, so a tap on a parent row reaches
            // ParentViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onExpansionToggled(boolean expanded) {
        }
    }

    @Test
    public void parentsExpandAndCollapseTheirChildren() {
        // A started activity gives the RecyclerView a window to attach to.
        final android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final List<String> clicked = new ArrayList<>();
        ExpandableRecyclerAdapter<String, Group, GroupHolder, RecyclerView.ViewHolder> adapter =
                new ExpandableRecyclerAdapter<String, Group, GroupHolder, RecyclerView.ViewHolder>(activity) {
                    @Override
                    public GroupHolder createParentViewHolder() {
                        return new GroupHolder(new TextView(activity));
                    }

                    @Override
                    public RecyclerView.ViewHolder createChildViewHolder() {
                        return new RecyclerView.ViewHolder(new TextView(activity)) {
                        };
                    }

                    @Override
                    public void onBindParentViewHolder(Group parentItem, GroupHolder viewHolder, boolean inExpand) {
                    }

                    @Override
                    public void onBindChildViewHolder(String item, RecyclerView.ViewHolder viewHolder) {
                        ((TextView) viewHolder.itemView).setText(item);
                    }
                };
        // Records each child click as position:child, so the assertion checks both values.
        adapter.setOnChildClickListener((position, child) -> clicked.add(position + ":" + child));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The fixed 480x800 size matches the sizes used in layout, so all rows fit and every
        // holder is created.
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        // Two collapsed parents, so only the two parent rows count.
        adapter.addItems(Arrays.asList(new Group("a1", "a2"), new Group("b1")));
        layout(list);
        assertEquals(2, adapter.getItemCount());

        // Position 1 is the second group; expanding it adds its one child, giving 3 rows: b group,
        // then b1 after it.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        layout(list);
        assertEquals(3, adapter.getItemCount());
        // Expanding the first group inserts a1 and a2 after it: a, a1, a2, b, b1, which makes 5
        // rows.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(list);
        assertEquals(5, adapter.getItemCount());
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        // b1 now sits at position 4, and the listener receives that adapter position with the
        // child.
        assertEquals(Arrays.asList("4:b1"), clicked);

        // Collapsing the first group removes its two children, leaving 3 rows, while the second
        // group stays expanded, since each parent keeps its own state.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        layout(list);
        assertEquals(3, adapter.getItemCount());
        assertEquals(true, adapter.getParentItems().get(1).isExpanded());
        assertEquals(false, adapter.getParentItems().get(0).isExpanded());
    }

    /**
     * Measures and lays out by hand so holders are bound before findViewHolderForAdapterPosition;
     * without this the lookups would return null.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
