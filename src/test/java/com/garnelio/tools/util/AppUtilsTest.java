/*
 * Checks that AppUtils.encode and AppUtils.hash give the same upper-cased value for a password and
 * differ for others, so a password registered on one screen logs in on another.
 */
package com.garnelio.tools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	/**
	 * Register screens send encode(pw).toUpperCase(), UserLoginActivity sends hash(pw).toUpperCase():
	 * the same password must give the same value, another password another one.
	 */
	@Test
	public void passwordRegisteredOnOneScreenLogsInOnTheOther() {
		String registered = AppUtils.encode("s3cret pw").toUpperCase();

		assertEquals(registered, AppUtils.hash("s3cret pw").toUpperCase());
		// Only the output is upper-cased, so one letter of different case in the input must still
		// give another value.
		assertFalse(registered.equals(AppUtils.hash("s3cret pW").toUpperCase()));
		assertFalse(registered.equals(AppUtils.hash("").toUpperCase()));
	}
}
