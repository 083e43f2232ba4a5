/*
 * Serves the elements of an array as wheel item text, with the item count equal to the array
 * length.
 */
package com.obrevo.guogege.sdk.view.wheel.adapter;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	protected T items[];
	public ArrayWheelAdapter(Context context, T items[]) {
		super(context);
		this.items = items;
	}
	@Override
	public CharSequence getItemText(int index) {
		// An index outside the array gives null rather than throwing; CharSequence items are
		// returned unchanged, others as their toString text.
		if (index >= 0 && index < items.length) {
			T item = items[index];
			return item instanceof CharSequence ? (CharSequence) item: item.toString();
		}
		return null;
	}
	@Override
	public int getItemsCount() {
		return items.length;
	}
}
