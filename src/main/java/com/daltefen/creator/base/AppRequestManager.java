package com.daltefen.creator.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.c.m;
import com.bumptech.glide.c_2;
import com.bumptech.glide.h;
import com.bumptech.glide.i;

/**
 * Request manager that hands out AppRequestBuilder instances, so requests started here get the
 * typed builder API.
 */
public class AppRequestManager extends i {
    /**
     * Bridges forward to typed methods that return AppRequestBuilder.
     */
    @Override
    public h a(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public h a(Integer resourceId) {
        return loadResourceId(resourceId);
    }

    @Override
    public h a(Object model) {
        return loadObject(model);
    }

    @Override
    public h a(String string) {
        return loadString(string);
    }

    @Override
    public h c() {
        return asBitmap();
    }

    @Override
    public h d() {
        return asGif();
    }

    @Override
    public h e() {
        return asDrawable();
    }

    public AppRequestManager(c_2 glide, com.bumptech.glide.c.h requestTracker, m lifecycle, Context context) {
        super(glide, requestTracker, lifecycle, context);
    }

    /**
     * Builds the builder directly, passing the inherited fields a and b that the superclass gave
     * its own constructor.
     */
    public <ResourceType> AppRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    /**
     * The cast relies on the superclass routing through the asType override above and so creating
     * an AppRequestBuilder.
     */
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.c();
    }

    public AppRequestBuilder<com.bumptech.glide.load.resource.gif.b> asGif() {
        return (AppRequestBuilder<com.bumptech.glide.load.resource.gif.b>) super.d();
    }

    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.e();
    }

    /**
     * The load overloads cast to a Drawable builder, so they depend on the superclass loading as
     * Drawable by default.
     */
    public AppRequestBuilder<Drawable> loadString(String string) {
        return (AppRequestBuilder<Drawable>) super.a(string);
    }

    public AppRequestBuilder<Drawable> loadResourceId(Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.a(resourceId);
    }

    public AppRequestBuilder<Drawable> loadObject(Object model) {
        return (AppRequestBuilder<Drawable>) super.a(model);
    }

    // Plain options are wrapped so the manager always holds AppRequestOptions
    @Override
    protected void a(com.bumptech.glide.e.f options) {
        // An instance of AppRequestOptions is stored as is; any other options object is merged
        // into a new AppRequestOptions first.
        if (options instanceof AppRequestOptions) {
            super.a(options);
        } else {
            super.a(new AppRequestOptions().applyOptions(options));
        }
    }
}
