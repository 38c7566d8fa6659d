/*
 * Draws the text with a gray linear gradient shader whose dark band slides sideways as a shimmer.
 * onSizeChanged builds the shader once, and onDraw moves it with a translation matrix and
 * schedules the next frame, so the animation starts only after that setup has run.
 */
package com.daltefen.creator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带自定义shader的TextView,带闪光效果
 */
public class GradientShaderTextView extends TextView {

	private Paint paint;
	private LinearGradient shader;
	private int viewWidth = 0;
	private int offset = 0;
	private boolean running = true;
	private Matrix matrix;
	private int step = 25;

	public GradientShaderTextView(Context context) {
		this(context, null);
	}

	public GradientShaderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The shader is built once, on the first size change that gives a positive width; a zero
		// width leaves viewWidth at 0, so the next change tries again.
		if (viewWidth == 0) {
			viewWidth = getMeasuredWidth();
			if (viewWidth > 0) {
				paint = getPaint();
				String s = getText().toString();
				int length = s.length();
				// The gradient spans twice the width per character, e.g. 400 px and 4 characters
				// give 200, so the band runs from x -200 to 0 and CLAMP paints the light end color
				// outside it.
				int quarter = length>0?viewWidth * 2/ length : viewWidth;
				//滤镜的颜色使用示例，可以根据自己需求修改
                shader = new LinearGradient(-quarter, 0, 0, 0, new int[] {
					0xFFE1E1E1, 0xFF666666, 0xFFE1E1E1},
					new float[] { 0, 0.5f, 1 }, Shader.TileMode.CLAMP);
				paint.setShader(shader);
				matrix = new Matrix();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.rotate(45,getMeasuredWidth()/3,getMeasuredHeight()/3 );
		int length = Math.max(length(), 1);
		if (running && matrix != null) {

			Paint paint = getPaint();
			String string = getText().toString();
			float stringWidth = paint.measureText(string);

			// Each frame moves the band 25 px right and wraps it back to 0 once it passes the
			// measured text width; a new frame is requested every 50 ms.
			offset += step;
			if (offset > stringWidth + 1 || offset < 1) {
				offset = 0;
			}
			//移动
			matrix.setTranslate(offset, 0);
			shader.setLocalMatrix(matrix);
			postInvalidateDelayed(50);
		}
	}

}
