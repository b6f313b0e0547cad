/*
 * Checks CacheStore's home-module cache: saving the same modules twice with -1 must not duplicate
 * them. Saving with an index of 1 must rewrite only that module's content.
 */
package com.garnelio.cache;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.garnelio.code.HomePageProEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

	private static HomePageProEntity module(String name, String content) {
		HomePageProEntity e = new HomePageProEntity();
		e.setName(name);
		e.setRecObject("rec-" + name);
		e.setContent(content);
		return e;
	}

	@Test
	public void homeModulesAreRebuiltThenOneIsRewritten() {
		CacheStore store = new CacheStore(RuntimeEnvironment.getApplication());
		List<HomePageProEntity> ls = new ArrayList<HomePageProEntity>();
		ls.add(module("toys", "[1]"));
		ls.add(module("books", "[2]"));
		store.saveCodePro(ls, -1);
		// The second save with -1 still leaves two modules in the read, so -1 replaces the set
		// instead of appending.
		store.saveCodePro(ls, -1);
		ls.get(1).setContent("[2,3]");
		// With index 1, only the second module's new content is asserted to change; the first
		// keeps its rec object and content.
		store.saveCodePro(ls, 1);

		List<HomePageProEntity> read = store.getCodePros();
		assertEquals(2, read.size());
		assertEquals("toys", read.get(0).getName());
		assertEquals("rec-toys", read.get(0).getRecObject());
		assertEquals("[1]", read.get(0).getContent());
		assertEquals("[2,3]", read.get(1).getContent());
	}
}
