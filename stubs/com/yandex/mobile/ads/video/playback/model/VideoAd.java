// Stand-in for the Yandex Mobile Ads SDK VideoAd (com.yandex.mobile.ads.video.playback.model.VideoAd); only named as a type.
package com.yandex.mobile.ads.video.playback.model;

public class VideoAd {
}
