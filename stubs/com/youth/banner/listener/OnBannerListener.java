// Stand-in for youth banner 1.4.x (not served here): told which banner image was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
