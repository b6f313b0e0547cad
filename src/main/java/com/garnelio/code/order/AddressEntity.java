/*
 * Plain holder for one delivery address. The constructor sets all four fields, and only the mobile
 * number can be changed afterwards, through setMoblie.
 */
package com.garnelio.code.order;

/**
 * Delivery address kept by SettingStore. city holds the province and the city separated by a
 * space, e.g. "河北 石家庄"; callers split it on that space.
 */
public class AddressEntity {
	private String city;
	private String addressDetail;
	private String name;
	private String moblie;

	/**
	 * The argument order is city, detail, name, mobile, which is not the form's order;
	 * CodeAdressActivity passes them in this order.
	 */
	public AddressEntity(String city, String addressDetail, String name, String moblie) {
		this.city = city;
		this.addressDetail = addressDetail;
		this.name = name;
		this.moblie = moblie;
	}

	public String getCity() {
		return city;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public String getName() {
		return name;
	}

	public String getMoblie() {
		return moblie;
	}

	public void setMoblie(String moblie) {
		this.moblie = moblie;
	}
}
