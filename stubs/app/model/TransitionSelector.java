// Stand-in for DivKit's DivTransitionSelector inside the Yandex Mobile Ads SDK (app.model.TransitionSelector).
package app.model;

public enum TransitionSelector {
    NONE,
    DATA_CHANGE,
    STATE_CHANGE,
    ANY_CHANGE
}
