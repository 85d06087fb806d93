/*
 * Grid adapter of the frame choosers: one cell per thumbnail drawable, in the order of the array
 * it is given, so a cell's position is the index the click listeners turn into a frame number.
 */
package com.ss.magazine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	private int[] mThumbIds;

	public ImageAdapter(Context context, int[] thumbIds) {
		mContext = context;
		mThumbIds = thumbIds;
	}

	public int getCount() {
		return mThumbIds.length;
	}

	public Object getItem(int position) {
		return mThumbIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
		imageView.setImageResource(mThumbIds[position]);
		return imageView;
	}
}
