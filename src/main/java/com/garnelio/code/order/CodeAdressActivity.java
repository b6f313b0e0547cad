/*
 * Address form screen. onCreate loads the province list, fills the fields from the saved address
 * and selects its province. showCities rebuilds the city spinner for one province and selects a
 * saved city once. onItemSelected rebuilds the cities only when the province really changes, and
 * onClick either closes the form or checks the fields, saves the address and forwards a lottery
 * bundle that came with the intent. savedCity and shownProvince are the shared state that keep the
 * saved city through the province spinner's first selection report.
 */
package com.garnelio.code.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.garnelio.code.ConfirmLotteryActivity;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;

/**
 * Delivery address form: name, mobile, province and city (from the province/city arrays) and the
 * street address, stored through SettingStore.saveAddress. Opened with a "lottery" bundle (a
 * lottery entry without a saved address), saving goes on to ConfirmLotteryActivity with it.
 */
public class CodeAdressActivity extends SwipeBaseActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener {

	/**
	 * City list of each province, in the order of R.array.province_item.
	 */
	static final int[] CITY_ARRAYS = { R.array.beijin_province_item, R.array.tianjin_province_item,
			R.array.heibei_province_item, R.array.shanxi1_province_item, R.array.neimenggu_province_item,
			R.array.liaoning_province_item, R.array.jilin_province_item, R.array.heilongjiang_province_item,
			R.array.shanghai_province_item, R.array.jiangsu_province_item, R.array.zhejiang_province_item,
			R.array.anhui_province_item, R.array.fujian_province_item, R.array.jiangxi_province_item,
			R.array.shandong_province_item, R.array.henan_province_item, R.array.hubei_province_item,
			R.array.hunan_province_item, R.array.guangdong_province_item, R.array.guangxi_province_item,
			R.array.hainan_province_item, R.array.chongqing_province_item, R.array.sichuan_province_item,
			R.array.guizhou_province_item, R.array.yunnan_province_item, R.array.xizang_province_item,
			R.array.shanxi2_province_item, R.array.gansu_province_item, R.array.qinghai_province_item,
			R.array.linxia_province_item, R.array.xinjiang_province_item, R.array.hongkong_province_item,
			R.array.aomen_province_item, R.array.taiwan_province_item };

	/**
	 * Opens the form with the default transition, unlike launch.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, CodeAdressActivity.class));
	}

	/**
	 * Slides the form in from the right; both close paths in onClick slide it back out to the
	 * right.
	 */
	public static void launch(Activity activity) {
		activity.startActivity(new Intent(activity, CodeAdressActivity.class));
		activity.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	EditText nameEdit;
	EditText mobileEdit;
	EditText detailEdit;
	Spinner provinceSpinner;
	Spinner citySpinner;
	String[] provinces;
	// City to select once the city list of the saved province is shown.
	private String savedCity = null;
	// Province whose cities the city list holds.
	private int shownProvince = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.code_adress_activity);
		findViewById(R.id.backlayout).setOnClickListener(this);
		findViewById(R.id.adress_save).setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.adress_name);
		mobileEdit = (EditText) findViewById(R.id.adress_mobile);
		detailEdit = (EditText) findViewById(R.id.adress_detail);
		provinceSpinner = (Spinner) findViewById(R.id.adress_province);
		citySpinner = (Spinner) findViewById(R.id.adress_city);

		// Entry i of province_item must belong to CITY_ARRAYS[i], because showCities picks the
		// city array by the province position.
		provinces = getResources().getStringArray(R.array.province_item);
		ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, provinces);
		provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(this);

		// A saved address fills the form, its "province city" text choosing both lists.
		AddressEntity address = SettingStore.getAddress();
		nameEdit.setText(address.getName());
		mobileEdit.setText(address.getMoblie());
		detailEdit.setText(address.getAddressDetail());
		// "河北 石家庄" splits into ["河北", "石家庄"]. Text without a space gives one part, so only the
		// province is chosen and savedCity stays null.
		String[] parts = address.getCity().split(" ");
		// A province text that is not in the list leaves the spinner on its first entry.
		for (int i = 0; i < provinces.length; i++) {
			if (provinces[i].equals(parts[0])) {
				provinceSpinner.setSelection(i);
				if (parts.length > 1) {
					savedCity = parts[1];
				}
				break;
			}
		}
		// Called directly so the city list and the saved city are in place at once. It also sets
		// shownProvince, so the spinner's own first report of this position does not rebuild the
		// list and lose the saved city.
		showCities(provinceSpinner.getSelectedItemPosition());
	}

	/**
	 * Fills the city list with the cities of the province at this position.
	 */
	final void showCities(int provincePosition) {
		shownProvince = provincePosition;
		// province_item must have no more entries than the 34 arrays in CITY_ARRAYS, or this index
		// throws.
		String[] cities = getResources().getStringArray(CITY_ARRAYS[provincePosition]);
		ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, cities);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(cityAdapter);
		if (savedCity != null) {
			// The loop does not break, so with duplicate names the last match is selected; no
			// match leaves the first city selected.
			for (int i = 0; i < cities.length; i++) {
				if (cities[i].equals(savedCity)) {
					citySpinner.setSelection(i);
				}
			}
			// Cleared after one use, so a later province change shows that province's first city
			// instead of looking for the old one.
			savedCity = null;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The spinner also reports the selection it starts with; the list is rebuilt only for a
		// new province, so the saved city stays selected.
		if (position != shownProvince) {
			showCities(position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backlayout:
			finish();
			overridePendingTransition(0, R.anim.slide_right_out);
			break;
		case R.id.adress_save:
			// Input is trimmed, so a field of only spaces counts as empty.
			String name = nameEdit.getText().toString().trim();
			String mobile = mobileEdit.getText().toString().trim();
			String detail = detailEdit.getText().toString().trim();
			if (name.equals("") || mobile.equals("") || detail.equals("")) {
				ToastUtil.showToast("请填写完整的收货信息");
				break;
			}
			// Stored as "province city" with one space, the form onCreate splits back apart.
			String city = provinceSpinner.getSelectedItem() + " " + citySpinner.getSelectedItem();
			SettingStore.saveAddress(new AddressEntity(city, detail, name, mobile));
			ToastUtil.showToast("收货地址已保存");
			// The lottery bundle is passed on unchanged; without it, saving only closes the form.
			Bundle lottery = getIntent().getBundleExtra("lottery");
			if (lottery != null) {
				Intent intent = new Intent(this, ConfirmLotteryActivity.class);
				intent.putExtra("lottery", lottery);
				startActivity(intent);
			}
			// finish runs in both cases, so the form leaves the back stack even when
			// ConfirmLotteryActivity opens.
			finish();
			overridePendingTransition(0, R.anim.slide_right_out);
			break;
		default:
			break;
		}
	}
}
