/*
 * Caches the model-name TextView of an expandable child row.
 */
package com.ellavel.czj.adapter;

import android.widget.TextView;

/**
 * 车型ExpandableAdapter
 *
 */
class CarTypeChildHolder {

	TextView nameView;
}
