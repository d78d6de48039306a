// Stand-in for a Yandex Mobile Ads SDK internal value type (com.yandex.mobile.ads.impl.wq0); only named as a type.
package com.yandex.mobile.ads.impl;

public class wq0 {
}
