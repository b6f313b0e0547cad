// Stand-in for afinal's net.tsz.afinal.http.AjaxCallBack (afinal is not served on Maven Central):
// the callback that a request hands its result to. Only the members the project calls.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, String strMsg) {
	}
}
