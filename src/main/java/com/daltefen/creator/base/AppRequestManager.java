/*
 * Makes Glide hand out AppRequestBuilder instead of the plain RequestBuilder by overriding
 * as(Class), the method through which the base manager creates builders for a resource class. The
 * typed asBitmap, asGif, asDrawable and load* methods reuse the base logic and only narrow its
 * result by casting. Those casts hold because the base versions build their builder through as().
 * Default options given to the manager are stored as AppRequestOptions.
 */
package com.daltefen.creator.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class AppRequestManager extends RequestManager {
    @Override
    public RequestBuilder as(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return loadResourceId(resourceId);
    }

    @Override
    public RequestBuilder load(Object model) {
        return loadObject(model);
    }

    @Override
    public RequestBuilder load(String string) {
        return loadString(string);
    }

    public AppRequestManager(Glide glide, com.bumptech.glide.manager.Lifecycle requestTracker, RequestManagerTreeNode lifecycle, Context context) {
        // Arguments pass to RequestManager unchanged, in this order: Glide, Lifecycle,
        // RequestManagerTreeNode, Context.
        super(glide, requestTracker, lifecycle, context);
    }

    public <ResourceType> AppRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        // Uses the glide and context fields inherited from RequestManager. Each call returns a new
        // builder that holds this manager.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    public AppRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (AppRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    public AppRequestBuilder<Drawable> loadString(String string) {
        // The base load(String) starts from asDrawable(), so the builder is typed for Drawable
        // whatever the string points at.
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    public AppRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    public AppRequestBuilder<Drawable> loadObject(Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    // Plain options are wrapped so the manager always holds AppRequestOptions
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // An AppRequestOptions goes to super as is. Any other options are copied onto a fresh
        // AppRequestOptions that starts from default settings, through applyOptions.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().applyOptions(options));
        }
    }
}
