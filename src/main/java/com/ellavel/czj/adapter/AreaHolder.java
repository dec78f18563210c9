/*
 * Caches the name view of one area row so AreaAdapter can reuse it.
 */
package com.ellavel.czj.adapter;

import android.widget.TextView;

class AreaHolder {
	final AreaAdapter adapter;
	TextView nameText;
	AreaHolder(AreaAdapter adapter){
		this.adapter = adapter;
	}
}
