/*
 * Plain data holder for one advertising banner on the cover screen: a value, a numeric type, a
 * title, an image address and an id. Each field has a getter and a setter, and there is no other
 * logic.
 */
package com.garnelio.code.banner;

import com.garnelio.main.EmptyPlaceholder;

/**
 * 封面界面广告条幅实体类
 */
public class BannerEntity extends EmptyPlaceholder {

		/** 值 */
		private String AdvValues;
		/** 类型 */
		private int Type;
		/** 标题 */
		private String Title;
		/** 图片地址 */
		private String Image;
		/** 广告id */
		private int AdvId;
		
		public String getAdvValues() {
			return AdvValues;
		}
		public void setAdvValues(String advValues) {
			AdvValues = advValues;
		}
		public int getType() {
			return Type;
		}
		public void setType(int type) {
			Type = type;
		}
		public String getTitle() {
			return Title;
		}
		public void setTitle(String title) {
			Title = title;
		}
		public String getImage() {
			return Image;
		}
		public void setImage(String image) {
			Image = image;
		}
		public int getAdvId() {
			return AdvId;
		}
		public void setAdvId(int advId) {
			AdvId = advId;
		}

}
