/*
 * Gson type token for a list of CodeDetailEndtity for parsing product data, holding a reference to
 * the fragment that creates it.
 */
package com.garnelio.forum;

import com.garnelio.code.detail.CodeDetailEndtity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ProductListTypeToken extends TypeToken<List<CodeDetailEndtity>> {
	final ForumDetailFragment fragment;

	ProductListTypeToken(ForumDetailFragment forumDetailFragment) {
		fragment = forumDetailFragment;
	}
}
