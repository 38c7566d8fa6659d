package com.daltefen.creator.base;

import android.graphics.Bitmap;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.engine.j;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.l;
import com.bumptech.glide.load.resource.bitmap.k;

/**
 * Typed facade over the base request options: every inherited setter is overridden to return this
 * class, so chained calls keep the concrete type instead of widening to the base options type.
 */
public final class AppRequestOptions extends com.bumptech.glide.e.f implements Cloneable {
    /**
     * Each bridge override forwards to the matching typed method below, so both call paths run the
     * same logic.
     */
    @Override
    public com.bumptech.glide.e.a_2 a(float sizeMultiplier) {
        return applyFloat(sizeMultiplier);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(boolean flag) {
        return applyBoolean(flag);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(j diskCacheStrategy) {
        return applyDiskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(g_2 priority) {
        return applyPriority(priority);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(int value) {
        return applyInt(value);
    }

    @Override
    public com.bumptech.glide.e.a_2 b(int value) {
        return applyIntOption(value);
    }

    @Override
    public com.bumptech.glide.e.a_2 b(boolean flag) {
        return applyBooleanOption(flag);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(int width, int height) {
        return applyOverrideSize(width, height);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(com.bumptech.glide.load.f key) {
        return applyKey(key);
    }

    /**
     * The base copy is reached through this override as well as clone, so both copy paths yield
     * this class.
     */
    @Override
    public com.bumptech.glide.e.a_2 b() {
        return copyOptions();
    }

    @Override
    public com.bumptech.glide.e.a_2 a(h option, Object value) {
        return applyOption(option, value);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(Class resourceClass) {
        return applyResourceClass(resourceClass);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(long value) {
        return applyLong(value);
    }

    @Override
    public com.bumptech.glide.e.a_2 a(k downsampleStrategy) {
        return applyDownsample(downsampleStrategy);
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
    public com.bumptech.glide.e.a_2 a(l transformation) {
        return applyBitmapTransform(transformation);
    }

    /**
     * Cloneable is honoured by returning the typed copy; the cast back depends on the base copy
     * keeping the runtime class.
     */
    @Override
    public Object clone() {
        return copyOptions();
    }

    /**
     * Final because SafeVarargs is only allowed on methods that cannot be overridden.
     */
    @Override
    @SafeVarargs
    public final com.bumptech.glide.e.a_2 a(l... transformations) {
        return applyBitmapTransforms(transformations);
    }

    @Override
    public com.bumptech.glide.e.a_2 i() {
        return applyFlagN();
    }

    /**
     * Merging another options object keeps this instance's type; the argument may be of any
     * options subclass.
     */
    @Override
    public com.bumptech.glide.e.a_2 b(com.bumptech.glide.e.a_2 options) {
        return applyOptions(options);
    }

    @Override
    public com.bumptech.glide.e.a_2 j() {
        return applyFlagO();
    }

    @Override
    public com.bumptech.glide.e.a_2 k() {
        return applyFlagP();
    }

    /**
     * The typed methods below cast the superclass result; that only works while the base setters
     * return the receiver or a copy of the same runtime class, otherwise a ClassCastException is
     * thrown.
     */
    public AppRequestOptions applyFloat(float sizeMultiplier) {
        return (AppRequestOptions) super.a(sizeMultiplier);
    }

    public AppRequestOptions applyBoolean(boolean flag) {
        return (AppRequestOptions) super.a(flag);
    }

    public AppRequestOptions applyDiskCacheStrategy(j diskCacheStrategy) {
        return (AppRequestOptions) super.a(diskCacheStrategy);
    }

    public AppRequestOptions applyPriority(g_2 priority) {
        return (AppRequestOptions) super.a(priority);
    }

    public AppRequestOptions applyInt(int value) {
        return (AppRequestOptions) super.a(value);
    }

    public AppRequestOptions applyIntOption(int value) {
        return (AppRequestOptions) super.b(value);
    }

    public AppRequestOptions applyBooleanOption(boolean flag) {
        return (AppRequestOptions) super.b(flag);
    }

    public AppRequestOptions applyOverrideSize(int width, int height) {
        return (AppRequestOptions) super.a(width, height);
    }

    public AppRequestOptions applyKey(com.bumptech.glide.load.f key) {
        return (AppRequestOptions) super.a(key);
    }

    /**
     * Typed copy used by clone and the b() bridge.
     */
    public AppRequestOptions copyOptions() {
        return (AppRequestOptions) super.b();
    }

    /**
     * The generic parameter ties the option key to its value type, which the raw bridge override
     * above cannot check.
     */
    public <Y> AppRequestOptions applyOption(h<Y> option, Y value) {
        return (AppRequestOptions) super.a(option, value);
    }

    public AppRequestOptions applyResourceClass(Class<?> resourceClass) {
        return (AppRequestOptions) super.a(resourceClass);
    }

    public AppRequestOptions applyLong(long value) {
        return (AppRequestOptions) super.a(value);
    }

    public AppRequestOptions applyDownsample(k downsampleStrategy) {
        return (AppRequestOptions) super.a(downsampleStrategy);
    }

    public AppRequestOptions applyFlagJ(){
        return (AppRequestOptions) super.e();
    }

    public AppRequestOptions applyFlagK(){
        return (AppRequestOptions) super.f();
    }

    public AppRequestOptions applyFlagL(){
        return (AppRequestOptions) super.g();
    }

    public AppRequestOptions applyFlagM(){
        return (AppRequestOptions) super.h();
    }

    public AppRequestOptions applyBitmapTransform(l<Bitmap> transformation) {
        return (AppRequestOptions) super.a(transformation);
    }

    /**
     * Varargs of bitmap transformations are passed on as one array; Java permits SafeVarargs here
     * only because the method is final.
     */
    @SafeVarargs
    public final AppRequestOptions applyBitmapTransforms(l<Bitmap>... transformations) {
        return (AppRequestOptions) super.a(transformations);
    }

    public AppRequestOptions applyFlagN(){
        return (AppRequestOptions) super.i();
    }

    public AppRequestOptions applyOptions(com.bumptech.glide.e.a_2<?> options) {
        return (AppRequestOptions) super.b(options);
    }

    public AppRequestOptions applyFlagO(){
        return (AppRequestOptions) super.j();
    }

    public AppRequestOptions applyFlagP(){
        return (AppRequestOptions) super.k();
    }
}
