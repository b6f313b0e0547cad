// Stand-in for Baidu Frontia's com.baidu.frontia.FrontiaUser (Frontia SDK, not served): a signed-in
// social account and, in FrontiaUserDetail, its profile. Only tests build them (see
// FrontiaAuthorization.setNextResult / setNextUserDetail).
package com.baidu.frontia;

public class FrontiaUser {

	private final String id;
	private final String accessToken;
	private final long expiresIn;

	public FrontiaUser(String id, String accessToken, long expiresIn) {
		this.id = id;
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
	}

	public String getId() {
		return id;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public static class FrontiaUserDetail extends FrontiaUser {

		private final String name;
		private final String headUrl;
		private final String sex;
		private final String birthday;
		private final String province;
		private final String city;

		public FrontiaUserDetail(String id, String name, String headUrl, String sex, String birthday,
				String province, String city) {
			super(id, null, 0);
			this.name = name;
			this.headUrl = headUrl;
			this.sex = sex;
			this.birthday = birthday;
			this.province = province;
			this.city = city;
		}

		public String getName() {
			return name;
		}

		public String getHeadUrl() {
			return headUrl;
		}

		public String getSex() {
			return sex;
		}

		public String getBirthday() {
			return birthday;
		}

		public String getProvince() {
			return province;
		}

		public String getCity() {
			return city;
		}
	}
}
