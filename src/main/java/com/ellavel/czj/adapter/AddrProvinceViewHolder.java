/*
 * Holds one province row's name view so that a recycled row skips findViewById.
 */
package com.ellavel.czj.adapter;

import android.widget.TextView;

/**
 * Child view of one province row, cached in the row's tag.
 */
class AddrProvinceViewHolder {
	TextView nameText;
}
