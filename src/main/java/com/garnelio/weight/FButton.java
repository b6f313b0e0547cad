/*
 * A flat button with a solid rounded face and a darker strip along its bottom edge that disappears
 * while pressed. Its colors, shadow height and corner radius start from resource defaults, then
 * XML attributes and setters can override them. refreshBackground turns these values into two
 * layered drawables and the matching padding. The touch listener switches between the two
 * drawables and shifts the padding, so the text drops by the shadow height while pressed. The
 * drawables are first built in onFinishInflate or by a setter, so a button created in code has no
 * flat background until one of those runs.
 */
package com.garnelio.weight;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garnelio.main.R;

/**
 * Flat Button
 * */
public class FButton extends Button implements View.OnTouchListener {

	private int cornerRadius;
	private int buttonColor;
	private int shadowColor;
	/**
	 * The height of the bottom strip in px. It is also added to the padding so the text stays
	 * clear of the strip.
	 */
	private int shadowHeight;
	private boolean shadowEnabled = true;

	/**
	 * upDrawable is shown while pressed; downDrawable is shown at rest and after release.
	 */
	private Drawable upDrawable;
	private Drawable downDrawable;

	private int paddingTop;
	private int paddingBottom;
	private int paddingLeft;
	private int paddingRight;

	/**
	 * Once true, refreshBackground keeps the given shadow color instead of deriving one from
	 * buttonColor.
	 */
	boolean shadowColorSet = false;
	/**
	 * Mirrors setEnabled; while false, onTouch changes nothing.
	 */
	boolean enabled = true;

	public FButton(Context context) {
		super(context);
		loadDefaultResources();
		// A View holds only one OnTouchListener, so calling setOnTouchListener from outside later
		// removes the press effect.
		setOnTouchListener(this);
	}

	public FButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadDefaultResources();
		// Resource defaults load first so that XML attributes override them.
		readAttributes(context, attrs);
		setOnTouchListener(this);
	}

	public FButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadDefaultResources();
		readAttributes(context, attrs);
		setOnTouchListener(this);
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		refreshBackground();
	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!enabled) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// While pressed, the bottom padding drops the shadow height and the top keeps it, so
			// the text moves down by shadowHeight along with the face.
			applyBackground(upDrawable);
			setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight,
					paddingBottom);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_UP:
			applyBackground(downDrawable);
			setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight,
					paddingBottom + shadowHeight);
			break;
		case MotionEvent.ACTION_MOVE:
			final Rect rect = new Rect();
			v.getLocalVisibleRect(rect);
			// Returns to the resting look only when the finger is outside the visible area, even
			// allowing 3 * shadowHeight above and below; there is no sideways allowance. With a
			// shadowHeight of 4, a point 10 px below the bottom still counts as inside.
			if (!rect.contains((int) event.getX(),
					(int) event.getY() + (shadowHeight * 3))
					&& !rect.contains((int) event.getX(),
							(int) event.getY() - (shadowHeight * 3))) {
				applyBackground(downDrawable);
				setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight,
						paddingBottom + shadowHeight);
			}
			break;
		default:
			break;
		}
		// Returning false lets normal click handling continue after the visual change.
		return false;
	}

	private void loadDefaultResources() {

		// check shadow
		shadowEnabled = true;

		Resources resources = getResources();
		if (resources == null)
			return;

		// Load default values from resources file.
		buttonColor = resources.getColor(R.color.fbutton_default_color);
		shadowColor = resources.getColor(R.color.fbutton_default_shadow_color);
		shadowHeight = resources
				.getDimensionPixelSize(R.dimen.fbutton_default_shadow_height);
		cornerRadius = resources
				.getDimensionPixelSize(R.dimen.fbutton_default_conner_radius);
	}

	/**
	 * Read attributes from resources file
	 * 
	 * @param context
	 * @param attrs
	 */
	private void readAttributes(Context context, AttributeSet attrs) {

		final TypedArray arr = context.obtainStyledAttributes(attrs,
				R.styleable.FButton);
		if (arr == null)
			return;

		for (int i = 0; i < arr.getIndexCount(); ++i) {
			final int index = arr.getIndex(i);
			if (index == 0) {
				shadowEnabled = arr.getBoolean(index, true);
			} else if (index == 1) {
				buttonColor = arr.getColor(index, R.color.fbutton_default_color);
			} else if (index == 2) {
				shadowColor = arr.getColor(index,
						R.color.fbutton_default_shadow_color);
				// An explicit shadow color from XML is marked so that refreshBackground won't
				// replace it.
				shadowColorSet = true;
			} else if (index == 3) {
				shadowHeight = arr.getDimensionPixelSize(index,
						R.dimen.fbutton_default_shadow_height);
			} else if (index == 4) {
				cornerRadius = arr.getDimensionPixelSize(index,
						R.dimen.fbutton_default_conner_radius);
			}
		}
		arr.recycle();

		// get padding
		TypedArray paddingHorizontal = context.obtainStyledAttributes(attrs,
				new int[] { android.R.attr.paddingLeft,
						android.R.attr.paddingRight });
		if (paddingHorizontal == null)
			return;

		// The declared padding is kept as a base so that refreshBackground can add shadowHeight on
		// top of it.
		paddingLeft = paddingHorizontal.getDimensionPixelSize(0, 0);
		paddingRight = paddingHorizontal.getDimensionPixelSize(1, 0);
		paddingHorizontal.recycle();

		TypedArray paddingVertical = context.obtainStyledAttributes(attrs,
				new int[] { android.R.attr.paddingTop,
						android.R.attr.paddingBottom });
		if (paddingVertical == null)
			return;

		paddingTop = paddingVertical.getDimensionPixelSize(0, 0);
		paddingBottom = paddingVertical.getDimensionPixelSize(1, 0);
		paddingVertical.recycle();
	}

	/**
	 * Refresh under background for button
	 */
	public void refreshBackground() {

		float[] hsv = new float[3];
		Color.colorToHSV(buttonColor, hsv);
		// The derived shadow is the button color at 80% brightness: an HSV value of 1.0 becomes
		// 0.8.
		hsv[2] *= 0.8f;

		if (!shadowColorSet) {
			shadowColor = Color.HSVToColor(hsv);
		}

		if (shadowEnabled) {
			upDrawable = createButtonDrawable(cornerRadius, 0, buttonColor);
			downDrawable = createButtonDrawable(cornerRadius, buttonColor,
					shadowColor);
		} else {
			// Turning the shadow off sets shadowHeight itself to 0, so a later strip needs a new
			// setShadowHeight call.
			shadowHeight = 0;
			// With no shadow, pressing only swaps the face to shadowColor, with no shift.
			upDrawable = createButtonDrawable(cornerRadius, shadowColor, 0);
			downDrawable = createButtonDrawable(cornerRadius, buttonColor, 0);
		}

		applyBackground(downDrawable);
		setPadding(paddingLeft, paddingTop + shadowHeight, paddingRight,
				paddingBottom + shadowHeight);
	}

	private void applyBackground(Drawable background) {
		if (background != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				setBackground(background);
			} else {
				setBackgroundDrawable(background);
			}
		}
	}

	/**
	 * Stacks two rounded rectangles. colorBottom sits underneath, and colorTop sits on top, inset
	 * from the bottom by shadowHeight, leaving a strip of colorBottom showing. When colorTop is
	 * transparent, as in the pressed drawable, or the shadow is off, the lower layer is inset from
	 * the top instead: at height 40 with a shadowHeight of 4, colorBottom fills y 4 to 40.
	 */
	private LayerDrawable createButtonDrawable(int radius, int colorTop,
			int colorBottom) {

		float[] outerRadius = new float[] { radius, radius, radius, radius,
				radius, radius, radius, radius };
		RoundRectShape shape1 = new RoundRectShape(outerRadius, null, null);
		ShapeDrawable shapeDrawable1 = new ShapeDrawable(shape1);
		shapeDrawable1.getPaint().setColor(colorTop);

		RoundRectShape shape2 = new RoundRectShape(outerRadius, null, null);
		ShapeDrawable shapeDrawable2 = new ShapeDrawable(shape2);
		shapeDrawable2.getPaint().setColor(colorBottom);

		Drawable[] drawArray = new Drawable[] { shapeDrawable2, shapeDrawable1 };
		LayerDrawable layerDrawable = new LayerDrawable(drawArray);
		if (shadowEnabled && (colorTop != Color.TRANSPARENT)) {
			layerDrawable.setLayerInset(0, 0, 0, 0, 0);
		} else {
			layerDrawable.setLayerInset(0, 0, shadowHeight, 0, 0);
		}
		layerDrawable.setLayerInset(1, 0, 0, 0, shadowHeight);
		return layerDrawable;
	}

	public void setShadowEnabled(boolean shadowEnabled) {
		this.shadowEnabled = shadowEnabled;
		// setShadowHeight(0) runs here, so shadowHeight ends at 0 whether shadows are switched on
		// or off; set a height afterwards to show a strip.
		setShadowHeight(0);
		refreshBackground();
	}

	public void setButtonColor(int buttonColor) {
		this.buttonColor = buttonColor;
		refreshBackground();
	}

	public void setColorAndShadowHeight(int buttonColor, int shadowHeight) {
		this.buttonColor = buttonColor;
		this.shadowHeight = shadowHeight;
		refreshBackground();
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
		shadowColorSet = true;
		refreshBackground();
	}

	public void setShadowHeight(int shadowHeight) {
		this.shadowHeight = shadowHeight;
		refreshBackground();
	}

	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
		refreshBackground();
	}

	/**
	 * These are base values; refreshBackground adds shadowHeight to the top and bottom.
	 */
	public void setButtonPadding(int left, int top, int right, int bottom) {
		this.paddingLeft = left;
		this.paddingRight = right;
		this.paddingTop = top;
		this.paddingBottom = bottom;
		refreshBackground();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Kept because onTouch checks this field rather than isEnabled.
		this.enabled = enabled;
	}

	public boolean isShadowEnabled() {
		return shadowEnabled;
	}

	public int getButtonColor() {
		return buttonColor;
	}

	/**
	 * Overrides TextView's text-shadow getter, so callers receive the button's shadow color
	 * instead.
	 */
	@Override
	public int getShadowColor() {
		return shadowColor;
	}

	public int getShadowHeight() {
		return shadowHeight;
	}

	public int getCornerRadius() {
		return cornerRadius;
	}
}
