/*
 * Wraps a fixed string array; getItem indexes it directly, so an index must lie between 0 and
 * getItemsCount() - 1.
 */
package com.ellavel.czj.view.wheelview;

/**
 * Items of a WheelView taken from an array.
 */
public class ArrayWheelAdapter {

	private final String[] items;

	public ArrayWheelAdapter(String[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItem(int index) {
		return items[index];
	}
}
