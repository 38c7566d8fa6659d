package com.daltefen.creator.picsel;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads local pictures for the preview pager: decoded on a background thread, scaled down to the
 * requested size, kept in a memory cache and handed to the callback on the main thread.
 * Only paths added with addPath are delivered; removePath drops a load that has not run yet.
 */
public class ImageLoader {

	public interface ImageLoadCallback {
		void onImageLoaded(Bitmap bitmap, String url, Object... params);
	}

	/**
	 * Created lazily, under getInstance's lock.
	 */
	private static ImageLoader instance;

	private final LruCache<String, Bitmap> cache;
	/**
	 * Paths whose loads are still wanted. It is read on the executor thread, so every access holds
	 * this object's lock.
	 */
	private final Set<String> paths = new HashSet<>();
	/**
	 * A single thread, so loads run one at a time in the order they were requested.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private ImageLoader() {
		// An eighth of the heap, counted in KB.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		cache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Counted in KB to match cacheSize's unit. A bitmap under 1 KB counts as 0.
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public synchronized void addPath(String path) {
		paths.add(path);
	}

	public synchronized void removePath(String path) {
		paths.remove(path);
	}

	private synchronized boolean isWanted(String path) {
		return paths.contains(path);
	}

	/**
	 * Returns the cached bitmap at once if there is one; otherwise returns null and decodes the
	 * file in the background. A width or height of 0 means the screen size. params are passed
	 * back to the callback unchanged.
	 */
	public Bitmap loadBitmap(final String path, int width, int height, final ImageLoadCallback callback,
							 final Object... params) {
		// The cache is keyed by path only, so a bitmap decoded for one size is returned for any
		// other requested size.
		Bitmap cached = cache.get(path);
		if (cached != null) {
			return cached;
		}
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		final int reqWidth = width > 0 ? width : metrics.widthPixels;
		final int reqHeight = height > 0 ? height : metrics.heightPixels;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Checked when the task runs, not when it is queued. removePath before then
				// cancels the load; after that, the callback still fires.
				if (!isWanted(path)) {
					return;
				}
				// null when the file cannot be decoded. The callback still runs and gets null.
				final Bitmap bitmap = decodeSampled(path, reqWidth, reqHeight);
				if (bitmap != null) {
					cache.put(path, bitmap);
				}
				// The callback always runs on the main thread, even when the bitmap is null.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onImageLoaded(bitmap, path, params);
					}
				});
			}
		});
		return null;
	}

	private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The bounds-only pass fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// Doubles while half the current size still covers both requested sides. Example:
		// 4000x3000 requested at 1000x700 gives 4, which decodes to 1000x750.
		while (options.outWidth / (sampleSize * 2) >= reqWidth
				&& options.outHeight / (sampleSize * 2) >= reqHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		// Each side is decoded at 1/sampleSize, never below the requested size when the picture is
		// larger.
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
