/*
 * Shows a full-screen popup with three linked wheels for province, city and area, built from a
 * tree of ProviceCityBean where each node's getSub() holds its children. The constructor
 * preselects the first province and that province's first city and area, fills provinceList,
 * cityList and areaList, and binds one AddressTextAdapter to each wheel. Turning a wheel rebuilds
 * the lists and adapters below it and resets them to index 0, keeping the selected* fields in
 * step. Confirm reports the names and ids of the current choice to an OnAddressCListener and then
 * dismisses; cancel dismisses without reporting.
 */
package com.dordetra.yunyizhong.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvimex.library.base.views.address.selector.wheelview.OnWheelChangedListener;
import com.alvimex.library.base.views.address.selector.wheelview.OnWheelScrollListener;
import com.alvimex.library.base.views.address.selector.wheelview.WheelView;
import com.alvimex.library.base.views.address.selector.wheelview.adapter.AbstractWheelTextAdapter1;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.base.model.ProviceCityBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 省、市、区选择弹窗
 */

public class ChangeAddressPopwindow extends PopupWindow implements View.OnClickListener {
	/**
	 * These three fields hold the current choice. selectedArea may be null when the chosen city
	 * has no areas, and onClick then reports "" and "-1" for the area.
	 */
	private ProviceCityBean selectedProvince = null;
	private ProviceCityBean selectedCity = null;
	private ProviceCityBean selectedArea = null;

	/**
	 * dataList is the province tree as passed in, and provinceList receives all of its entries in
	 * the constructor. cityList and areaList are cleared and refilled in place by updateCities and
	 * updateAreas.
	 */
	private List<ProviceCityBean> dataList;
	private List<ProviceCityBean> provinceList = new ArrayList<ProviceCityBean>();
	private List<ProviceCityBean> cityList = new ArrayList<ProviceCityBean>();
	private List<ProviceCityBean> areaList = new ArrayList<ProviceCityBean>();
	
	/**
	 * An adapter is recreated whenever its backing list changes, because each new adapter is built
	 * with the starting index it should treat as current.
	 */
	AddressTextAdapter provinceAdapter;
	AddressTextAdapter areaAdapter;
	AddressTextAdapter cityAdapter;

	private WheelView provinceWheel;
	private WheelView areaWheel;
	private WheelView cityWheel;

	private TextView confirmButton;
	private TextView cancelButton;
	private View childLayout;

	/**
	 * Text sizes passed to every adapter and used by highlightSelected: 16 for the item whose text
	 * matches the selected name, 14 for all others.
	 */
	private int selectedTextSize = 16;
	private int textSize = 14;

	public ChangeAddressPopwindow(Context context, List<ProviceCityBean> dataList) {
		super(context);

		this.dataList = dataList;

		// Preconditions: dataList must be non-empty and its first province must have at least one
		// city, or get(0) throws. A first city with a null or empty sub-list just leaves
		// selectedArea null.
		selectedProvince = this.dataList.get(0);
		selectedCity = selectedProvince.getSub().get(0);

		if (selectedCity.getSub() != null && selectedCity.getSub().size() >= 1) {
			selectedArea = selectedCity.getSub().get(0);
		}

		View contentView = View.inflate(context,
				R.layout.edit_changeaddress_pop_layout, null);
		provinceWheel = (WheelView) contentView
				.findViewById(R.id.wv_address_province);
		cityWheel = (WheelView) contentView.findViewById(R.id.wv_address_city);
		areaWheel = (WheelView) contentView.findViewById(R.id.wv_address_area);

		contentView.findViewById(R.id.ly_myinfo_changeaddress);
		childLayout = contentView
				.findViewById(R.id.ly_myinfo_changeaddress_child);
		confirmButton = (TextView) contentView.findViewById(R.id.btn_myinfo_sure);
		cancelButton = (TextView) contentView.findViewById(R.id.btn_myinfo_cancel);

		// MATCH_PARENT on both sides makes the popup cover the whole window, and
		// setFocusable(true) lets it take focus and touch input.
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);

		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);

		// childLayout is registered so that taps on the panel itself reach onClick and return
		// early, instead of falling through to dismiss().
		childLayout.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// provinceList must be filled before the index lookups below. getProvinceIndex searches
		// provinceList by short name, so calling it earlier would always miss and return 0.
		provinceList.addAll(this.dataList);

		provinceAdapter = new AddressTextAdapter(context, provinceList,
				getProvinceIndex(selectedProvince), selectedTextSize, textSize);
		provinceWheel.setVisibleItems(5);
		provinceWheel.setViewAdapter(provinceAdapter);
		provinceWheel.setCurrentItem(getProvinceIndex(selectedProvince));

		// updateCities has to run before getCityIndex, because that method searches cityList,
		// which is empty until now. In the same way, updateAreas runs before getAreaIndex.
		updateCities(selectedProvince);
		cityAdapter = new AddressTextAdapter(context, cityList,
				getCityIndex(selectedCity), selectedTextSize, textSize);
		cityWheel.setVisibleItems(5);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(getCityIndex(selectedCity));

		updateAreas(selectedCity);
		areaAdapter = new AddressTextAdapter(context, areaList,
				getAreaIndex(selectedArea), selectedTextSize, textSize);
		areaWheel.setVisibleItems(5);
		areaWheel.setViewAdapter(areaAdapter);
		areaWheel.setCurrentItem(getAreaIndex(selectedArea));

		provinceWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The wheel shows province short names, so findProvince maps the current text back
				// to a bean by matching names in dataList. If two provinces share a short name,
				// the first one wins.
				String currentText = (String) provinceAdapter.getItemText(wheel
						.getCurrentItem());
				selectedProvince = findProvince(currentText);
				highlightSelected(currentText, provinceAdapter);

				// 省份变化后重置城市和区域
				updateCities(selectedProvince);

				// The city wheel goes back to index 0 and selectedCity to the first city, so after
				// a province change the city and area wheels show that province's first entries.
				cityAdapter = new AddressTextAdapter(context, cityList, 0, selectedTextSize, textSize);
				cityWheel.setVisibleItems(5);
				cityWheel.setViewAdapter(cityAdapter);
				cityWheel.setCurrentItem(0);
				highlightSelected("0", cityAdapter);
				selectedCity = cityList.get(0);


				// The areas come from the new province's first city, matching cityList.get(0).
				// Every province needs at least one city, or get(0) throws.
				updateAreas(selectedProvince.getSub().get(0));
				areaAdapter = new AddressTextAdapter(context, areaList, 0, selectedTextSize, textSize);
				areaWheel.setVisibleItems(5);
				areaWheel.setViewAdapter(areaAdapter);
				areaWheel.setCurrentItem(0);
				// A city without sub-entries leaves areaList empty. selectedArea then becomes
				// null, which onClick turns into "" and "-1".
				selectedArea = areaList.isEmpty() ? null : areaList.get(0);
				highlightSelected("0", areaAdapter);
			}
		}
		);

		// When scrolling stops, the item now centred is highlighted again, on top of the
		// highlighting the change listener already does.
		provinceWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) provinceAdapter.getItemText(wheel
						.getCurrentItem());
				highlightSelected(currentText, provinceAdapter);
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		});

		cityWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) cityAdapter.getItemText(wheel
						.getCurrentItem());
				// selectedCity is looked up by name in cityList, which updateCities last filled
				// for the current province. If no name matches, findCity returns null and
				// updateAreas then leaves areaList empty.
				selectedCity = findCity(currentText);
				highlightSelected(currentText, cityAdapter);

				updateAreas(selectedCity);
				areaAdapter = new AddressTextAdapter(context, areaList, 0,
						selectedTextSize, textSize);
				areaWheel.setVisibleItems(5);
				areaWheel.setViewAdapter(areaAdapter);
				areaWheel.setCurrentItem(0);
				selectedArea = areaList.isEmpty() ? null : areaList.get(0);
				highlightSelected("0", areaAdapter);
			}
		});

		cityWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) cityAdapter.getItemText(wheel
						.getCurrentItem());
				highlightSelected(currentText, cityAdapter);
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		});

		areaWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) areaAdapter.getItemText(wheel
						.getCurrentItem());
				// findArea searches areaList and returns null if no short name matches the current
				// text.
				selectedArea = findArea(currentText);
				highlightSelected(currentText, areaAdapter);
			}
		});

		areaWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) areaAdapter.getItemText(wheel
						.getCurrentItem());
				highlightSelected(currentText, areaAdapter);
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		// On confirm the listener receives short names and ids. selectedProvince and selectedCity
		// must be non-null at this point or the call throws. For example, a city with no areas
		// yields area "" and areaId "-1".
		if (v == confirmButton) {
			if (null != addressListener) {
				addressListener.onAddressSelected(
						selectedProvince.getShortname(),
						selectedProvince.getId(),
						selectedCity.getShortname(), selectedCity.getId(),
						selectedArea != null ? selectedArea.getShortname()
								: "",selectedArea != null ? selectedArea.getId()
                                : "-1");
			}
		} else if (v == cancelButton) {

		} else if (v == childLayout) {
			// Tapping the content panel returns before dismiss(), so the popup stays open. Confirm
			// and cancel both fall through to dismiss().
			return;
		}

		dismiss();
	}

	public void updateAreas(ProviceCityBean selectedCity) {
		// A null city or a null sub-list leaves areaList empty rather than failing. Because the
		// list is cleared and refilled in place, an adapter that holds this same list sees the new
		// contents.
		areaList.clear();
		if (selectedCity != null && selectedCity.getSub() != null) {
			areaList.addAll(selectedCity.getSub());
		}
	}

	public void updateCities(ProviceCityBean selectedProvince) {
		// Works the same way as updateAreas, one level up: cityList is refilled in place from the
		// province's sub-list, or left empty.
		cityList.clear();
		if (selectedProvince != null && selectedProvince.getSub() != null) {
			cityList.addAll(selectedProvince.getSub());
		}
	}

	/**
	 * Supplies a wheel with the item count and item text from the list it was given, using the
	 * item_birth_year layout and its tempValue text view. It keeps a reference to the list rather
	 * than its own copy. The current index and the two text sizes are passed on to
	 * AbstractWheelTextAdapter1.
	 */
	private class AddressTextAdapter extends AbstractWheelTextAdapter1 {
		List<ProviceCityBean> items;

		protected AddressTextAdapter(Context context,
                                     List<ProviceCityBean> items, int current, int maxSize, int minSize) {
			super(context, R.layout.item_birth_year, 0, current, maxSize,
					minSize);
			this.items = items;
			setItemTextResource(R.id.tempValue);
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {

			View view = super.getItem(index, convertView, parent);
			return view;
		}

		@Override
		public int getItemsCount() {
			return items.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Concatenating with "" turns a null short name into the text "null" instead of
			// returning a null CharSequence.
			return "" + items.get(index).getShortname();
		}
	}

	/**
	 * Scans dataList and returns the first bean whose short name equals the given text, or null
	 * when none matches. findArea and findCity do the same over areaList and cityList. An element
	 * with a null short name makes the comparison throw.
	 */
	ProviceCityBean findProvince(String provinceName) {
		for (Iterator it = dataList.iterator(); it.hasNext(); ) {
			ProviceCityBean tmpProvinceModel = (ProviceCityBean) it.next();
			if (tmpProvinceModel.getShortname().equals(provinceName)) {
				return tmpProvinceModel;
			}
		}
		return null;
	}

	ProviceCityBean findArea(String areaName) {
		for (Iterator it = areaList.iterator(); it.hasNext(); ) {
			ProviceCityBean tmpAreaModel = (ProviceCityBean) it.next();
			if (tmpAreaModel.getShortname().equals(areaName)) {
				return tmpAreaModel;
			}
		}
		return null;
	}

	ProviceCityBean findCity(String cityName) {
		for (Iterator it = cityList.iterator(); it.hasNext(); ) {
			ProviceCityBean tmpCityModel = (ProviceCityBean) it.next();
			if (tmpCityModel.getShortname().equals(cityName)) {

				return tmpCityModel;
			}
		}
		return null;
	}

	/**
	 * The listener is optional; when it is null, confirm only dismisses the popup.
	 */
	private OnAddressCListener addressListener;

	public void setAddresskListener(OnAddressCListener addressListener) {
		this.addressListener = addressListener;
	}

	public interface OnAddressCListener {
		public void onAddressSelected(String province, String proId, String city, String cityId,
                                      String area, String areaId);
	}

	/**
	 * Returns the position of the first province in provinceList with a matching short name. On a
	 * miss it returns 0 and, as a side effect, replaces selectedProvince with an empty bean.
	 */
	public int getProvinceIndex(ProviceCityBean province) {
		int provinceCount = provinceList.size();
		for (int i = 0; i < provinceCount; i++) {
			if (province.getShortname().equals(provinceList.get(i).getShortname())) {
				return i;
			}
		}

		// 没找到时给默认省
		selectedProvince = new ProviceCityBean();
		return 0;
	}

	/*** 改变选中项的字体大小 */
	public void highlightSelected(String name, AddressTextAdapter choices) {
		// Each view from getItemViews is cast to TextView and compared by its displayed text, so
		// highlighting depends on visible text rather than on indices.
		ArrayList<View> arrayList = choices.getItemViews();
		int size = arrayList.size();

		for (int i = 0; i < size; i++) {

			TextView textvew = (TextView) arrayList.get(i);
			String currentText = textvew.getText().toString();
			if (name.equals(currentText)) {
				textvew.setTextSize(selectedTextSize);
			} else {
				textvew.setTextSize(textSize);
			}
		}
	}

	/**
	 * Searches cityList the same way getProvinceIndex searches provinceList, printing each name it
	 * checks to standard output. On a miss it sets selectedCity to an empty bean and returns 0.
	 */
	public int getCityIndex(ProviceCityBean city) {
		int cityCount = cityList.size();
		for (int i = 0; i < cityCount; i++) {
			System.out.println(cityList.get(i).getShortname());
			if (city.getShortname().equals(cityList.get(i).getShortname())) {
				return i;
			}
		}

		// 没找到时给默认市
		selectedCity = new ProviceCityBean();
		return 0;
	}

	public int getAreaIndex(ProviceCityBean area) {
		// A null area, as when the first city has no areas, maps straight to index 0 without any
		// search.
		if (area == null) {
			return 0;
		}
		int areaCount = areaList.size();
		for (int i = 0; i < areaCount; i++) {
			System.out.println(areaList.get(i).getShortname());
			if (area.getShortname().equals(areaList.get(i).getShortname())) {
				return i;
			}
		}

		// 没找到时给默认区
		selectedArea = new ProviceCityBean();
		return 0;
	}
}
