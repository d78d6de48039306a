// Stand-in for a Yandex Mobile Ads SDK internal value type (com.yandex.mobile.ads.impl.yt); only named as a type.
package com.yandex.mobile.ads.impl;

public class yt {
}
