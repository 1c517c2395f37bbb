/*
 * Backs a ViewPager with a fixed list of fragments and the titles at the same indexes. The page
 * count comes from the fragments list, so titles needs at least as many entries. getItem returns
 * the instance held in the list instead of creating a new one.
 */
package www.baijiayun.module_common.template.multiTab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.Arrays;
import java.util.List;

/** One page per fragment, titled by the title at the same index. */
public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<? extends Fragment> fragments;
    private List<String> titles;

    public TabFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Array form: Arrays.asList wraps the array without copying it, so later writes to the array
     * show up in the titles.
     */
    public TabFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        this(fm, fragments, Arrays.asList(titles));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
