/*
 * A plain support-library fragment that inflates fragment_menu_left into its container, leaves
 * attaching to the fragment manager, and does nothing else.
 */
package com.ellavel.czj.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellavel.czj.R;

public class MenuLeftFragment extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_menu_left, container, false);
		return view;
	}
}
