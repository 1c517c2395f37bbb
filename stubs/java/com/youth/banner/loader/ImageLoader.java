/** Stand-in for Banner 1.4's ImageLoader: an ImageLoaderInterface whose pages are ImageViews. */
package com.youth.banner.loader;

import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
}
