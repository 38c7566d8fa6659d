/*
 * Glide app module that turns off manifest parsing, so Glide does not look for modules declared in
 * the manifest.
 */
package com.daltefen.creator.base;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // 不检查manifest中声明的Glide模块
        return false;
    }
}
