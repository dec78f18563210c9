/*
 * Clips every draw of the image to a circle centred in the view.
 */
package com.ellavel.czj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is clipped to the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {

	private final Path circle = new Path();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// clipPath needs a software layer before API 18.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		circle.reset();
		// Rebuilt on every draw so size changes apply; e.g. a 200x100 view gets a circle of radius
		// 50 centred at (100, 50).
		circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(circle);
		super.onDraw(canvas);
		// restore drops the clip, so what is drawn after onDraw is not cut to the circle.
		canvas.restore();
	}
}
