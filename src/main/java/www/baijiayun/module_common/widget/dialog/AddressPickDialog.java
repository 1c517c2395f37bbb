/*
 * Shows three linked NumberPicker wheels over a tree of regions, where each region has an id, a
 * name and child regions. The tree is parsed from the asset once into a static field that every
 * later instance shares. select is the single path that refills all three wheels, so turning the
 * province wheel resets city and county to their first entries, and turning the city wheel resets
 * the county. Confirm reads the three wheel values as indexes down the tree and passes the names
 * and ids to the listener.
 */
package www.baijiayun.module_common.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.baijiayun.basic.helper.LocalDataJsonHelper;
import com.baijiayun.basic.widget.dialog.BaseBottomDialog;

import www.baijiayun.module_common.R;

/** Province, city and county wheels over the regions of assets/common_address.json. */
public class AddressPickDialog extends BaseBottomDialog {
    /**
     * Loaded by the first dialog built and kept as long as the class stays loaded; nothing reloads
     * it.
     */
    private static Region[] sRegions;
    private NumberPicker mProvincePicker;
    private NumberPicker mCityPicker;
    private NumberPicker mCountyPicker;
    private OnAddressPickListener mListener;

    public AddressPickDialog(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_address_pick);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        if (sRegions == null) {
            sRegions = LocalDataJsonHelper.loadFromAssetFile("common_address.json", Region[].class);
        }
        mProvincePicker = findViewById(R.id.np_province);
        mCityPicker = findViewById(R.id.np_city);
        mCountyPicker = findViewById(R.id.np_county);
        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new province resets the lower wheels to index 0, since the old city index may
                // not exist in the new list.
                select(newVal, 0, 0);
            }
        });
        mCityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The county wheel is rebuilt from the chosen city's children.
                select(mProvincePicker.getValue(), newVal, 0);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheel values are direct indexes: for example, wheels at 2, 0 and 3 pick
                // sRegions[2].child[0].child[3].
                Region province = sRegions[mProvincePicker.getValue()];
                Region city = province.child[mCityPicker.getValue()];
                Region county = city.child[mCountyPicker.getValue()];
                if (mListener != null) {
                    mListener.onAddressPick(province.name, province.id, city.name, city.id, county.name, county.id);
                }
                dismiss();
            }
        });
        // Starts with the first province, its first city and that city's first county.
        select(0, 0, 0);
    }

    /** Preselects the regions with these names; an unknown name selects the first entry. */
    public AddressPickDialog init(String province, String city, String county) {
        // Each lookup searches only under the previous pick, so an unknown province falls back to
        // index 0 and the city and county are then looked for inside that first province.
        int provinceIndex = indexOf(sRegions, province);
        int cityIndex = indexOf(sRegions[provinceIndex].child, city);
        select(provinceIndex, cityIndex, indexOf(sRegions[provinceIndex].child[cityIndex].child, county));
        return this;
    }

    public AddressPickDialog setOnAddressPickListener(OnAddressPickListener listener) {
        mListener = listener;
        return this;
    }

    private void select(int province, int city, int county) {
        // The province wheel is refilled as well; its list stays the same but its value moves to
        // province.
        fill(mProvincePicker, sRegions, province);
        Region[] cities = sRegions[province].child;
        fill(mCityPicker, cities, city);
        fill(mCountyPicker, cities[city].child, county);
    }

    private static void fill(NumberPicker picker, Region[] regions, int value) {
        String[] names = new String[regions.length];
        for (int i = 0; i < regions.length; i++) {
            names[i] = regions[i].name;
        }
        // the old names must go before the range shrinks
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // value has to index names; callers pass indexes taken from the same region list.
        picker.setValue(value);
    }

    private static int indexOf(Region[] regions, String name) {
        for (int i = 0; i < regions.length; i++) {
            if (regions[i].name.equals(name)) {
                return i;
            }
        }
        // A missing name yields 0, the first entry, so the caller can index with the result
        // directly.
        return 0;
    }

    /**
     * child is the next level down, going from provinces to cities to counties.
     */
    private static class Region {
        String id;
        String name;
        Region[] child;
    }

    public interface OnAddressPickListener {
        void onAddressPick(String provinceName, String provinceId, String cityName, String cityId, String countyName, String countyId);
    }
}
