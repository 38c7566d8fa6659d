/*
 * A Glide RequestOptions whose fluent setters return AppRequestOptions, so option chains keep the
 * subclass type. Each overridden base method forwards to a typed helper (apply* or copyOptions),
 * which calls the superclass method explicitly through super and casts the result. The cast holds
 * because the base returns this object or a clone of it, and a clone keeps the runtime class.
 * AppRequestManager depends on this type: it wraps any other default options into an
 * AppRequestOptions. lock and autoClone are exposed the same way, and they decide whether later
 * setters change this object, fail, or act on a copy.
 */
package com.daltefen.creator.base;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    @Override
    public com.bumptech.glide.request.RequestOptions sizeMultiplier(float sizeMultiplier) {
        // Routes through applySizeMultiplier. Its explicit super call keeps this override from
        // dispatching back into itself, and every override below is paired with a helper in the
        // same way.
        return applySizeMultiplier(sizeMultiplier);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions useAnimationPool(boolean flag) {
        return applyUseAnimationPool(flag);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return applyDiskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions priority(Priority priority) {
        return applyPriority(priority);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions placeholder(int value) {
        return applyPlaceholder(value);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions error(int value) {
        return applyError(value);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions skipMemoryCache(boolean flag) {
        return applySkipMemoryCache(flag);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions override(int width, int height) {
        return applyOverrideSize(width, height);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions signature(com.bumptech.glide.load.Key key) {
        return applySignature(key);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions clone() {
        // Returns the typed copy from copyOptions. In Glide a clone starts unlocked and without
        // auto-cloning, so cloning is how to derive new options from a locked instance.
        return copyOptions();
    }

    @Override
    public com.bumptech.glide.request.RequestOptions set(Option option, Object value) {
        // The raw signature passes any value to applyOption by unchecked conversion, so the
        // Option<Y>/Y pairing is not checked on this path.
        return applyOption(option, value);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions decode(Class resourceClass) {
        return applyDecode(resourceClass);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions frame(long value) {
        return applyFrame(value);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return applyDownsample(downsampleStrategy);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions optionalCenterCrop() {
        return applyOptionalCenterCrop();
    }

    @Override
    public com.bumptech.glide.request.RequestOptions centerCrop() {
        return applyCenterCrop();
    }

    @Override
    public com.bumptech.glide.request.RequestOptions optionalFitCenter() {
        return applyOptionalFitCenter();
    }

    @Override
    public com.bumptech.glide.request.RequestOptions optionalCenterInside() {
        return applyOptionalCenterInside();
    }

    @Override
    public com.bumptech.glide.request.RequestOptions transform(Transformation transformation) {
        // A raw Transformation is handed to applyBitmapTransform's Transformation<Bitmap>
        // parameter unchecked.
        return applyBitmapTransform(transformation);
    }

    @Override
    @SafeVarargs
    public final com.bumptech.glide.request.RequestOptions transform(Transformation... transformations) {
        return applyBitmapTransforms(transformations);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions dontAnimate() {
        return applyDontAnimate();
    }

    @Override
    public com.bumptech.glide.request.RequestOptions apply(com.bumptech.glide.request.BaseRequestOptions options) {
        // Settings that are set in the argument overwrite the same settings here; settings the
        // argument leaves unset keep their current values.
        return applyOptions(options);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions lock() {
        // After lock, Glide rejects further changes to this object with an IllegalStateException;
        // make changes on clone() instead.
        return applyLock();
    }

    @Override
    public com.bumptech.glide.request.RequestOptions autoClone() {
        // With autoClone on, each later setter first clones and changes the copy. The returned
        // object is then a different instance, and the receiver keeps its settings.
        return applyAutoClone();
    }

    public AppRequestOptions applySizeMultiplier(float sizeMultiplier) {
        // Returns what the base call produced: this object, or a fresh clone when autoClone is on.
        // Keep the returned reference instead of reusing the receiver.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public AppRequestOptions applyUseAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    public AppRequestOptions applyDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    public AppRequestOptions applyPriority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    public AppRequestOptions applyPlaceholder(int value) {
        return (AppRequestOptions) super.placeholder(value);
    }

    public AppRequestOptions applyError(int value) {
        return (AppRequestOptions) super.error(value);
    }

    public AppRequestOptions applySkipMemoryCache(boolean flag) {
        return (AppRequestOptions) super.skipMemoryCache(flag);
    }

    public AppRequestOptions applyOverrideSize(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    public AppRequestOptions applySignature(com.bumptech.glide.load.Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    /**
     * Typed copy of clone().
     */
    public AppRequestOptions copyOptions() {
        return (AppRequestOptions) super.clone();
    }

    public <Y> AppRequestOptions applyOption(Option<Y> option, Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    public AppRequestOptions applyDecode(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    public AppRequestOptions applyFrame(long value) {
        return (AppRequestOptions) super.frame(value);
    }

    public AppRequestOptions applyDownsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    public AppRequestOptions applyOptionalCenterCrop(){
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    public AppRequestOptions applyCenterCrop(){
        return (AppRequestOptions) super.centerCrop();
    }

    public AppRequestOptions applyOptionalFitCenter(){
        return (AppRequestOptions) super.optionalFitCenter();
    }

    public AppRequestOptions applyOptionalCenterInside(){
        return (AppRequestOptions) super.optionalCenterInside();
    }

    public AppRequestOptions applyBitmapTransform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    public final AppRequestOptions applyBitmapTransforms(Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transform(transformations);
    }

    public AppRequestOptions applyDontAnimate(){
        return (AppRequestOptions) super.dontAnimate();
    }

    public AppRequestOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // The merge runs through RequestOptions.apply, and the result is cast back to this type.
        return (AppRequestOptions) super.apply(options);
    }

    public AppRequestOptions applyLock(){
        return (AppRequestOptions) super.lock();
    }

    public AppRequestOptions applyAutoClone(){
        return (AppRequestOptions) super.autoClone();
    }
}
