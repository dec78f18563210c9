/*
 * Declares an activity that adds nothing to BaseFragmentActivity.
 */
package com.ellavel.czj.activity;

public class StoreInfoActivity extends BaseFragmentActivity {
}
