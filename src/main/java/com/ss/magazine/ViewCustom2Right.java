/*
 * One photo slot of the frame. It draws its photo stretched over the whole slot, and touching it
 * makes its index Frame2Right.selectedSlot, so the next photo or rotation goes to this slot.
 */
package com.ss.magazine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ViewCustom2Right extends View {
	/** The slot's photo; null until one is added. */
	public Bitmap bitmap;
	private int index;

	public ViewCustom2Right(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setType(Frame2Right activity, int index) {
		this.index = index;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Frame2Right.selectedSlot = index;
		return true;
	}

	public void addImage(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	/** Turns the photo a quarter turn: 1 clockwise, -1 counter-clockwise. An empty slot stays empty. */
	public void rotateBitmap(int direction) {
		if (bitmap == null)
			return;
		Matrix matrix = new Matrix();
		matrix.postRotate(90 * direction);
		addImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null)
			canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
	}
}
