/*
 * Narrows the return types of Glide's fluent request-building methods to AppRequestBuilder, so a
 * chain such as load(url).override(w, h).centerCrop() keeps the subclass type without a cast at
 * each step. Each base-typed override forwards to a typed helper (apply*, load*,
 * setRequestListener or cloneBuilder). That helper calls the superclass method explicitly through
 * super and casts the result. The casts hold because Glide's option methods return either this
 * builder or a clone of it, and a clone keeps the runtime class. Only code in this package can
 * create these builders, because the constructor is package-private; AppRequestManager.asType does
 * so.
 */
package com.daltefen.creator.base;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * The class extends the raw RequestBuilder while declaring its own TranscodeType. So the overrides
 * use raw base signatures, and the typed helpers put the type parameter back through unchecked
 * casts.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {
    @Override
    public com.bumptech.glide.request.BaseRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Delegates to applySizeMultiplier, whose explicit super call reaches RequestBuilder's own
        // implementation. If a helper called the plain method instead, dispatch would come back
        // into this override and recurse until a StackOverflowError. Every override in this class
        // is paired with such a helper.
        return applySizeMultiplier(sizeMultiplier);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions placeholder(int value) {
        return applyPlaceholder(value);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions override(int width, int height) {
        // No range check is made here; width and height reach RequestBuilder.override exactly as
        // given.
        return applyOverrideSize(width, height);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions frame(long value) {
        return applyFrame(value);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions priority(Priority priority) {
        return applyPriority(priority);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return applyDiskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions signature(com.bumptech.glide.load.Key key) {
        return applySignature(key);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions set(com.bumptech.glide.load.Option option, Object value) {
        // The raw signature accepts any Option with any value, and the value passes to applyOption
        // through unchecked conversion. So on this path the compiler does not enforce the link
        // between Option<Y> and Y that applyOption declares.
        return applyOption(option, value);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions transform(Transformation transformation) {
        // A raw Transformation reaches applyBitmapTransform, which declares
        // Transformation<Bitmap>. The conversion is unchecked, so the element type is not verified
        // before the base transform receives it.
        return applyBitmapTransform(transformation);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return applyDownsample(downsampleStrategy);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions decode(Class resourceClass) {
        return applyDecode(resourceClass);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions useAnimationPool(boolean flag) {
        return applyUseAnimationPool(flag);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions transform(Transformation[] transformations) {
        // The same array object becomes the varargs parameter of applyBitmapTransforms; no new
        // array is built here.
        return applyBitmapTransforms(transformations);
    }

    @Override
    public RequestBuilder clone() {
        // Base-typed clone() still yields an AppRequestBuilder, because cloneBuilder casts
        // super.clone(). Settings changed on the copy afterwards leave this builder alone.
        return cloneBuilder();
    }

    @Override
    public RequestBuilder apply(com.bumptech.glide.request.BaseRequestOptions options) {
        // Accepts any BaseRequestOptions, plain or AppRequestOptions. applyOptions merges its
        // settings into this builder through RequestBuilder.apply.
        return applyOptions(options);
    }

    @Override
    public RequestBuilder listener(com.bumptech.glide.request.RequestListener requestListener) {
        // RequestBuilder.listener replaces any listeners set earlier on this builder with the
        // given one; it does not add to them.
        return setRequestListener(requestListener);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return loadResourceId(resourceId);
    }

    @Override
    public RequestBuilder load(Object model) {
        // The overload is chosen at compile time from the argument's static type. An Integer goes
        // to loadResourceId and a String to loadString. Any other model, including an Integer held
        // in an Object variable, goes to loadObject.
        return loadObject(model);
    }

    @Override
    public RequestBuilder load(String string) {
        return loadString(string);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions error(int value) {
        return applyError(value);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions skipMemoryCache(boolean flag) {
        return applySkipMemoryCache(flag);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions optionalCenterCrop() {
        return applyOptionalCenterCrop();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions centerCrop() {
        return applyCenterCrop();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions optionalFitCenter() {
        return applyOptionalFitCenter();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions optionalCenterInside() {
        return applyOptionalCenterInside();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions dontAnimate() {
        return applyDontAnimate();
    }

    /**
     * Arguments go unchanged to RequestBuilder's constructor; transcodeClass fixes the resource
     * type the finished request produces.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public AppRequestBuilder<TranscodeType> applySizeMultiplier(float sizeMultiplier) {
        // Returns whatever the base call produced: this builder, or a new copy when auto-cloning
        // is on. Callers should continue the chain on the returned value rather than assume this
        // object changed.
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    public AppRequestBuilder<TranscodeType> applyUseAnimationPool(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    public AppRequestBuilder<TranscodeType> applyDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    public AppRequestBuilder<TranscodeType> applyPriority(Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    public AppRequestBuilder<TranscodeType> applyPlaceholder(int value) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(value);
    }

    public AppRequestBuilder<TranscodeType> applyError(int value) {
        return (AppRequestBuilder<TranscodeType>) super.error(value);
    }

    public AppRequestBuilder<TranscodeType> applySkipMemoryCache(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    public AppRequestBuilder<TranscodeType> applyOverrideSize(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    public AppRequestBuilder<TranscodeType> applySignature(com.bumptech.glide.load.Key key) {
        return (AppRequestBuilder<TranscodeType>) super.signature(key);
    }

    public <Y> AppRequestBuilder<TranscodeType> applyOption(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    public AppRequestBuilder<TranscodeType> applyDecode(Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    public AppRequestBuilder<TranscodeType> applyFrame(long value) {
        return (AppRequestBuilder<TranscodeType>) super.frame(value);
    }

    public AppRequestBuilder<TranscodeType> applyDownsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    public AppRequestBuilder<TranscodeType> applyOptionalCenterCrop(){
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    public AppRequestBuilder<TranscodeType> applyCenterCrop(){
        return (AppRequestBuilder<TranscodeType>) super.centerCrop();
    }

    public AppRequestBuilder<TranscodeType> applyOptionalFitCenter(){
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    public AppRequestBuilder<TranscodeType> applyOptionalCenterInside(){
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    public AppRequestBuilder<TranscodeType> applyBitmapTransform(Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    public AppRequestBuilder<TranscodeType> applyBitmapTransforms(Transformation<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    public AppRequestBuilder<TranscodeType> applyDontAnimate(){
        return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    public AppRequestBuilder<TranscodeType> applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    public AppRequestBuilder<TranscodeType> setRequestListener(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    public AppRequestBuilder<TranscodeType> loadObject(Object model) {
        // The argument's static type is Object, so super.load always picks the base Object
        // overload here, even when the model is actually a String or Integer.
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    public AppRequestBuilder<TranscodeType> loadString(String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    public AppRequestBuilder<TranscodeType> loadResourceId(Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * Typed copy of clone().
     */
    public AppRequestBuilder<TranscodeType> cloneBuilder() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }
}
