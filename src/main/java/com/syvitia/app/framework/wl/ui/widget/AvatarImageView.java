/*
 * An ImageView that loads avatars through ImageShow with Glide options chosen by gender, then
 * draws the result as a rounded rectangle through a BitmapShader. loadAvatar picks shared static
 * options and shows a placeholder only when the url differs from the last one that loaded. The
 * Glide listener callbacks record that url in currentUrl or clear it. setFrame computes the
 * drawing rectangle, shrinking it for an optional flag icon, and onDraw either centers the
 * placeholder on a background fill or paints the bitmap; onMeasure widens the view to make room
 * for the flag.
 */
package com.syvitia.app.framework.wl.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.syvitia.app.framework.wl.R;
import com.syvitia.im.core.utils.TypeUtil;
import com.syvitia.imageshow.ImageShow;

@SuppressLint("AppCompatCustomView")
public class AvatarImageView extends ImageView implements RequestListener<Bitmap> {
	/**
	 * Drawing bounds inside the padding, recomputed in setFrame and used by both rounded-rect
	 * paths in onDraw.
	 */
	public RectF mRectF = new RectF();

	/**
	 * -2 trims flagPadding from the right and shifts the image left by half of it, -1 trims both
	 * sides, and -3 stops onMeasure from widening the view.
	 */
	public int flagIconStyle = -2;
	public int flagIconSize;
	/**
	 * Half of flagIconSize, or 0 when no flag size is set.
	 */
	public int flagPadding;
	public int cornerRadius;
	public int mBackgroundColor;
	public Paint mPaint;

	/**
	 * Url of the last successful load; null while a different url loads or after a failure.
	 */
	public String currentUrl;
	public Bitmap bitmap;
	public BitmapShader bitmapShader;
	/**
	 * Set to false by setAvatar(int), so onDraw paints that resource through the shader instead of
	 * taking the placeholder path.
	 */
	public boolean loadEnabled = true;
	/**
	 * Copy of the ImageView matrix taken on each frame change, plus the -2 style shift; the shader
	 * uses it.
	 */
	public Matrix imageMatrix = new Matrix();
	public long identityFlags = 0L;

	/**
	 * built-in avatar without portrait url
	 */
	public static RequestOptions femalePlaceholderOptions;
	/**
	 * Each option is built on first use and shared by every instance; the NoPlaceholder variants
	 * serve repeat loads of the url already shown, so the image is not replaced by a placeholder.
	 */
	public static RequestOptions femaleNoPlaceholderOptions;
	public static RequestOptions malePlaceholderOptions;
	public static RequestOptions maleNoPlaceholderOptions;
	public static RequestOptions unknownPlaceholderOptions;
	public static RequestOptions unknownNoPlaceholderOptions;
	public static RequestOptions defaultPlaceholderOptions;
	public static RequestOptions defaultNoPlaceholderOptions;


	public AvatarImageView(Context context) {
		this(context, null, 0);
	}

	public AvatarImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageView);
		// Falls back to the avatar_radius_corners dimension when the attribute is absent.
		cornerRadius = (int) attr.getDimension(R.styleable.AvatarImageView_cornerSize, getContext().getResources().getDimension(R.dimen.avatar_radius_corners));
		flagIconSize = attr.getDimensionPixelSize(R.styleable.AvatarImageView_flagIconSize, 0);
		flagIconStyle = attr.getInt(R.styleable.AvatarImageView_flagIconStyle, -2);
		attr.getDimensionPixelSize(R.styleable.AvatarImageView_flagOffsetX, 0);
		attr.recycle();

		if (flagIconSize > 0) {
			flagPadding = flagIconSize / 2;
		}

		setScaleType(ScaleType.CENTER_CROP);

		mBackgroundColor = ContextCompat.getColor(getContext(), R.color.color_avatar_backgroud);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	public boolean setFrame(int l, int t, int r, int b) {
		// Copied after super.setFrame, which lays out the image for the new size. Example: width
		// 100, no padding and flagIconSize 20 give flagPadding 10; style -1 yields 10..90, style
		// -2 yields 0..90 with the image shifted 5 left.
		boolean changed = super.setFrame(l, t, r, b);
		imageMatrix.set(getImageMatrix());
		mRectF.left = getPaddingLeft();
		mRectF.top = getPaddingTop();
		mRectF.right = getWidth() - getPaddingRight();
		mRectF.bottom = getHeight() - getPaddingBottom();
		if (flagIconSize > 0) {
			if (flagIconStyle == -1) { // real push flag out
				mRectF.left += flagPadding;
				mRectF.right -= flagPadding;
			} else if (flagIconStyle == -2) { // place holder only, half flag out
				mRectF.right -= flagPadding;
				imageMatrix.postTranslate(-flagPadding / 2f, 0);
			}
		}
		return changed;
	}

	public void setAvatar(String url) {
		loadAvatarUrl(url, 0);
	}

	public void setAvatar(int resId) {
		loadEnabled = false;
		setImageResource(resId);
	}

	public static RequestOptions getEmpDisplayImageOptions() {
		return new RequestOptions().centerCrop()
				.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
	}

	/**
	 * 2 and 1 pick the female and male drawables, 4 the ic_default_link drawable, and any other
	 * value, such as -1 or 3, the generic contact drawable.
	 */
	public static RequestOptions buildAvatarOptions(int gender, boolean withPlaceholder) {
		int resId = R.drawable.ic_contact_default;
		if (gender == 2) {
			resId = R.drawable.ic_contact_default_female;
		} else if (gender == 1) {
			resId = R.drawable.ic_contact_default_male;
		} else if (gender == 4) {
			resId = R.drawable.ic_default_link;
		}

		return buildOptions(resId, withPlaceholder);
	}

	/**
	 * The drawable is always set as the error image, and also as the placeholder when
	 * withPlaceholder is true.
	 */
	public static RequestOptions buildOptions(int resId, boolean withPlaceholder) {
		RequestOptions options = new RequestOptions()
				.centerCrop()
				.error(resId)
				.priority(Priority.HIGH)
				.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
		if (withPlaceholder) {
			options.placeholder(resId);
		}
		return options;
	}

	/**
	 *
	 * @param portraitPath
	 * @param sex 1 for male, 2 for female, -1 for unknown
     */
	public void loadAvatar(String portraitPath, int sex, String url, int defaultResId) {
		// Turns the placeholder path in onDraw back on after setAvatar(int) turned it off.
		loadEnabled = true;

		boolean sameUrl = currentUrl != null && currentUrl.equals(url);
		RequestOptions options;
		// A defaultResId of 0 means choose by sex; any other value builds fresh, uncached options
		// around that drawable.
		if (defaultResId == 0) {
			boolean firstUrl = !sameUrl;
			if (sex == -1) {
				if (firstUrl) {
					if (unknownPlaceholderOptions == null) {
						unknownPlaceholderOptions = buildAvatarOptions(-1, true);
					}
					options = unknownPlaceholderOptions;
				} else {
					if (unknownNoPlaceholderOptions == null) {
						unknownNoPlaceholderOptions = buildAvatarOptions(-1, false);
					}
					options = unknownNoPlaceholderOptions;
				}
			} else if (sex == 2) {
				if (firstUrl) {
					if (femalePlaceholderOptions == null) {
						femalePlaceholderOptions = buildAvatarOptions(2, true);
					}
					options = femalePlaceholderOptions;
				} else {
					if (femaleNoPlaceholderOptions == null) {
						femaleNoPlaceholderOptions = buildAvatarOptions(2, false);
					}
					options = femaleNoPlaceholderOptions;
				}
			} else if (sex == 1) {
				if (firstUrl) {
					if (malePlaceholderOptions == null) {
						malePlaceholderOptions = buildAvatarOptions(1, true);
					}
					options = malePlaceholderOptions;
				} else {
					if (maleNoPlaceholderOptions == null) {
						maleNoPlaceholderOptions = buildAvatarOptions(1, false);
					}
					options = maleNoPlaceholderOptions;
				}
			} else if (sex == 4) {
				// Not cached, so new options are built on each call.
				options = buildAvatarOptions(4, firstUrl);
			} else {
				// Any other sex, including 3 from loadAvatarUrl, uses options built for 3, which
				// map to the generic drawable.
				if (firstUrl) {
					if (defaultPlaceholderOptions == null) {
						defaultPlaceholderOptions = buildAvatarOptions(3, true);
					}
					options = defaultPlaceholderOptions;
				} else {
					if (defaultNoPlaceholderOptions == null) {
						defaultNoPlaceholderOptions = buildAvatarOptions(3, false);
					}
					options = defaultNoPlaceholderOptions;
				}
			}
		} else {
			options = buildOptions(defaultResId, !sameUrl);
		}

		// A different url clears currentUrl, so until it loads, onDraw shows the background and
		// placeholder instead of the old bitmap.
		if (currentUrl != null && !currentUrl.equals(url)) {
			currentUrl = null;
		}
		try {
			ImageShow.getInstance().displayImage(getContext(), url, AvatarImageView.this, options, this);
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * Sex 3 selects the generic default drawable.
	 */
	public void loadAvatarUrl(String url, int defaultResId) {
		loadAvatar(null, 3, url, defaultResId);
	}

	public void setCornerPix(int cornerPix) {
		this.cornerRadius = cornerPix;
		postInvalidate();
	}


	@Override
	public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
		// Records the model as the shown url; returning false lets Glide set the bitmap on the
		// view.
		currentUrl = (String) model;
		return false;
	}

	@Override
	public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
		// Clearing the url sends onDraw to the background-and-drawable path, where the error image
		// is centered.
		currentUrl = null;
		return false;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Without a corner radius, or in the layout editor, plain ImageView drawing is used.
		if (cornerRadius <= 0 || isInEditMode()) {
			super.onDraw(canvas);
			return;
		}

		int flagSize = flagIconSize;
		Drawable drawable = getDrawable();
		if (drawable instanceof BitmapDrawable) {
			// No loaded url: the drawable is a placeholder or error image, drawn at its own size
			// in the center of a rounded rect filled with the background color.
			if (TextUtils.isEmpty(currentUrl) && loadEnabled) {
				bitmap = null;
				bitmapShader = null;
				mPaint.setShader(null);
				mPaint.setColor(mBackgroundColor);
				canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint);

				// Example: rect from 0, 90 wide, icon 60 gives dx 15.
				float dx = mRectF.left + (mRectF.width() - drawable.getBounds().width()) / 2f;
				float dy = mRectF.top + (mRectF.height() - drawable.getBounds().height()) / 2f;
				canvas.save();
				canvas.translate(dx, dy);
				drawable.draw(canvas);
				canvas.restore();
			} else {
				Bitmap bitmapCur = ((BitmapDrawable) drawable).getBitmap();
				// The shader is rebuilt only when the bitmap instance changes; detaching clears
				// both fields, so a reattach builds a new one.
				if (bitmap != bitmapCur) {
					bitmapShader = new BitmapShader(bitmapCur, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
					bitmap = bitmapCur;
				}

				BitmapShader shader = bitmapShader;
				shader.setLocalMatrix(imageMatrix);
				mPaint.setShader(shader);
				// Full alpha, since the paint's alpha still applies when a shader is set.
				mPaint.setColor(Color.WHITE);
				canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint);
			}
		} else {
			super.onDraw(canvas);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		bitmap = null;
		bitmapShader = null;
	}

	public void setTalent(boolean isTalent) {
		setIdentity(TypeUtil.setBitVal(identityFlags, 1L, isTalent));
	}

	public void setVipTalent(boolean isVipTalent) {
		setIdentity(TypeUtil.setBitVal(identityFlags, 2L, isVipTalent));
	}

	public void setIdentity(long identityFlags) {
		if (this.identityFlags != identityFlags) {
			this.identityFlags = identityFlags;
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Widens the view only when the layout params give a fixed positive height. Example: with
		// height 80 and flagIconSize 20, style -2 measures 90x80 and style -1 measures 100x80.
		if (flagIconSize > 0
				&& flagIconStyle != -3) {
			ViewGroup.LayoutParams layoutParams = getLayoutParams();
			if (layoutParams != null) {
				if (layoutParams.height > 0) {
					int realWidth = flagIconStyle == -2 ? flagPadding + layoutParams.height : flagIconSize + layoutParams.height;
					setMeasuredDimension(realWidth, layoutParams.height);
				}
			}
		}
	}

}
