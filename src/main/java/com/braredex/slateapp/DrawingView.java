package com.braredex.slateapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The slate's canvas: finger strokes go into a bitmap the size of the view, drawn over the view's
 * background (the page picture). Erasing clears strokes from that bitmap, so the page shows again.
 */
public class DrawingView extends View {

	private final Paint drawPaint = new Paint();
	private Bitmap canvasBitmap;
	private Canvas drawCanvas;
	private int paintColor = Color.BLACK;
	private float lastBrushSize;
	private float lastX, lastY;

	public DrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		drawPaint.setColor(paintColor);
		drawPaint.setAntiAlias(true);
		drawPaint.setStyle(Paint.Style.STROKE);
		drawPaint.setStrokeJoin(Paint.Join.ROUND);
		drawPaint.setStrokeCap(Paint.Cap.ROUND);
		setBrushSize(7);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(canvasBitmap);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(canvasBitmap, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			drawCanvas.drawPoint(x, y, drawPaint);
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			drawCanvas.drawLine(lastX, lastY, x, y, drawPaint);
			break;
		default:
			return false;
		}
		lastX = x;
		lastY = y;
		invalidate();
		return true;
	}

	public void setColor(int newColor) {
		paintColor = newColor;
		drawPaint.setColor(paintColor);
	}

	/** Sets the stroke width, given in dp. */
	public void setBrushSize(float newSize) {
		drawPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				newSize, getResources().getDisplayMetrics()));
	}

	public void setLastBrushSize(float lastSize) {
		lastBrushSize = lastSize;
	}

	public float getLastBrushSize() {
		return lastBrushSize;
	}

	public void setErase(boolean isErase) {
		drawPaint.setXfermode(isErase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
	}

	/** Sets the stroke's opacity in percent: 100 is full. */
	public void setPaintAlpha(int newAlpha) {
		drawPaint.setColor(paintColor);
		drawPaint.setAlpha(Math.round(newAlpha * 255 / 100f));
	}

	/** Clears every stroke. */
	public void startNew() {
		drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		invalidate();
	}

	/** Gives the captured picture a white backdrop where neither background nor stroke covers it. */
	public void setBG() {
		setDrawingCacheBackgroundColor(Color.WHITE);
	}
}
