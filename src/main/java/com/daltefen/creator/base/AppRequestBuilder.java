package com.daltefen.creator.base;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.c_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.h;
import com.bumptech.glide.i;
import com.bumptech.glide.load.engine.j;
import com.bumptech.glide.load.l;
import com.bumptech.glide.load.resource.bitmap.k;

/**
 * Request builder with the same typed overrides as the options class, so chained option calls and
 * load calls keep returning this builder type.
 */
public class AppRequestBuilder<TranscodeType> extends h implements Cloneable {
    /**
     * Option bridges forward to the typed methods below so callers stay in the same chain.
     */
    @Override
    public com.bumptech.glide.e.a_2 a(float sizeMultiplier) {
        return applyFloat(sizeMultiplier);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(int value) {
        return applyInt(value);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(int width, int height) {
        return applyOverrideSize(width, height);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(long value) {
        return applyLong(value);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(g_2 priority) {
        return applyPriority(priority);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(j diskCacheStrategy) {
        return applyDiskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(com.bumptech.glide.load.f key) {
        return applyKey(key);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(com.bumptech.glide.load.h option, Object value) {
        return applyOption(option, value);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(l transformation) {
        return applyBitmapTransform(transformation);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(k downsampleStrategy) {
        return applyDownsample(downsampleStrategy);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(Class resourceClass) {
        return applyResourceClass(resourceClass);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(boolean flag) {
        return applyBoolean(flag);
    }

    /**
     * Raw array signature of the inherited varargs method, forwarded to the typed variant.
     */
    @Override
    public com.bumptech.glide.e.a_2 a(l[] transformations) {
        return applyBitmapTransforms(transformations);
    }

    /**
     * Both copy bridges and clone lead to cloneBuilder, so each yields a copy of this builder
     * type.
     */
    @Override
    public h a() {
        return cloneBuilder();
    }

    /**
     * Options applied to the builder take the a(...) path in the superclass, not b(...) as in the
     * options class.
     */
    @Override
    public h a(com.bumptech.glide.e.a_2 options) {
        return applyOptions(options);
    }

    @Override
    public h a(com.bumptech.glide.e.e requestListener) {
        return setRequestListener(requestListener);
    }

    /**
     * Load overloads keep the builder type; the String, Integer and Object overloads stay separate
     * so overload resolution matches the superclass.
     */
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
    public com.bumptech.glide.e.a_2 b() {
        return cloneBuilder();
    }

    @Override
    public com.bumptech.glide.e.a_2 b(int value) {
        return applyIntOption(value);
    }

    @Override
    public com.bumptech.glide.e.a_2 b(com.bumptech.glide.e.a_2 options) {
        return applyOptions(options);
    }

    @Override
    public com.bumptech.glide.e.a_2 b(boolean flag) {
        return applyBooleanOption(flag);
    }

    @Override
    public Object clone() {
        return cloneBuilder();
    }

    @Override
    public com.bumptech.glide.e.a_2 e() {
        return applyFlagJ();
    }

    @Override
    public com.bumptech.glide.e.a_2 f() {
        return applyFlagK();
    }

    @Override
    public com.bumptech.glide.e.a_2 g() {
        return applyFlagL();
    }

    @Override
    public com.bumptech.glide.e.a_2 h() {
        return applyFlagM();
    }

    @Override
    public com.bumptech.glide.e.a_2 i() {
        return applyFlagN();
    }

    /**
     * Package-private: instances are meant to come from AppRequestManager so the typed builder is
     * what callers get.
     */
    AppRequestBuilder(c_2 glide, i requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each cast assumes the superclass returns this builder or a copy of the same runtime class;
     * otherwise it throws a ClassCastException.
     */
    public AppRequestBuilder<TranscodeType> applyFloat(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    public AppRequestBuilder<TranscodeType> applyBoolean(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.a(flag);
    }

    public AppRequestBuilder<TranscodeType> applyDiskCacheStrategy(j diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.a(diskCacheStrategy);
    }

    public AppRequestBuilder<TranscodeType> applyPriority(g_2 priority) {
        return (AppRequestBuilder<TranscodeType>) super.a(priority);
    }

    public AppRequestBuilder<TranscodeType> applyInt(int value) {
        return (AppRequestBuilder<TranscodeType>) super.a(value);
    }

    public AppRequestBuilder<TranscodeType> applyIntOption(int value) {
        return (AppRequestBuilder<TranscodeType>) super.b(value);
    }

    public AppRequestBuilder<TranscodeType> applyBooleanOption(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.b(flag);
    }

    public AppRequestBuilder<TranscodeType> applyOverrideSize(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.a(width, height);
    }

    public AppRequestBuilder<TranscodeType> applyKey(com.bumptech.glide.load.f key) {
        return (AppRequestBuilder<TranscodeType>) super.a(key);
    }

    public <Y> AppRequestBuilder<TranscodeType> applyOption(com.bumptech.glide.load.h<Y> option, Y value) {
        return (AppRequestBuilder<TranscodeType>) super.a(option, value);
    }

    public AppRequestBuilder<TranscodeType> applyResourceClass(Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.a(resourceClass);
    }

    public AppRequestBuilder<TranscodeType> applyLong(long value) {
        return (AppRequestBuilder<TranscodeType>) super.a(value);
    }

    public AppRequestBuilder<TranscodeType> applyDownsample(k downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.a(downsampleStrategy);
    }

    public AppRequestBuilder<TranscodeType> applyFlagJ(){
        return (AppRequestBuilder<TranscodeType>) super.e();
    }

    public AppRequestBuilder<TranscodeType> applyFlagK(){
        return (AppRequestBuilder<TranscodeType>) super.f();
    }

    public AppRequestBuilder<TranscodeType> applyFlagL(){
        return (AppRequestBuilder<TranscodeType>) super.g();
    }

    public AppRequestBuilder<TranscodeType> applyFlagM(){
        return (AppRequestBuilder<TranscodeType>) super.h();
    }

    public AppRequestBuilder<TranscodeType> applyBitmapTransform(l<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.a(transformation);
    }

    /**
     * Not final and not SafeVarargs, so callers may see an unchecked generic-array warning.
     */
    public AppRequestBuilder<TranscodeType> applyBitmapTransforms(l<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.a(transformations);
    }

    public AppRequestBuilder<TranscodeType> applyFlagN(){
        return (AppRequestBuilder<TranscodeType>) super.i();
    }

    public AppRequestBuilder<TranscodeType> applyOptions(com.bumptech.glide.e.a_2<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.a(options);
    }

    /**
     * The listener's type argument must match TranscodeType so callbacks receive the right
     * resource type.
     */
    public AppRequestBuilder<TranscodeType> setRequestListener(com.bumptech.glide.e.e<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.a(requestListener);
    }

    public AppRequestBuilder<TranscodeType> loadObject(Object model) {
        return (AppRequestBuilder<TranscodeType>) super.a(model);
    }

    public AppRequestBuilder<TranscodeType> loadString(String string) {
        return (AppRequestBuilder<TranscodeType>) super.a(string);
    }

    public AppRequestBuilder<TranscodeType> loadResourceId(Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    /**
     * Typed copy returned by the a(), b() and clone bridges.
     */
    public AppRequestBuilder<TranscodeType> cloneBuilder() {
        return (AppRequestBuilder<TranscodeType>) super.a();
    }
}
