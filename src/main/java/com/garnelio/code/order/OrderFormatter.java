/*
 * Maps numeric order status and payment-type codes to fixed Chinese labels with two switch
 * statements. An unknown code gives an empty string, never null, so the result can be shown as it
 * is.
 */
package com.garnelio.code.order;

/**
 * Display names of an order's status and payment type codes.
 */
public class OrderFormatter {

	/**
	 * 1 processing, 2 paid, 3 shipped, 4 done, 5 cancelled, 8 closed (shown with the seller's
	 * remark); any other code gives "".
	 */
	public static String getStatusName(int status) {
		// Codes 6 and 7 fall through to the default and show as empty.
		switch (status) {
		case 1:
			return "处理中";
		case 2:
			return "已付款";
		case 3:
			return "已发货";
		case 4:
			return "已完成";
		case 5:
			return "已取消";
		case 8:
			return "已关闭";
		default:
			return "";
		}
	}

	/**
	 * The payment type is the chosen preferential's PreId: 1 cash on delivery, 2 bank transfer, 3
	 * Alipay, 4 love coins; 9 is UnionPay. Any other code gives "".
	 */
	public static String getPayTypeName(int payType) {
		switch (payType) {
		case 1:
			return "货到付款";
		case 2:
			return "银行转账";
		case 3:
			return "支付宝";
		case 4:
			return "爱心币";
		case 9:
			return "银联支付";
		default:
			return "";
		}
	}
}
