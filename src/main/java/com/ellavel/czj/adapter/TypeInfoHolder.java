/*
 * Caches the name, selection icon and clickable layout of one type row for TypeInfoAdapter.
 */
package com.ellavel.czj.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class TypeInfoHolder {
	final TypeInfoAdapter adapter;
	TextView typeName;
	ImageView selectedIcon;
	LinearLayout itemLayout;
	TypeInfoHolder(TypeInfoAdapter adapter){
		this.adapter = adapter;
	}
}
