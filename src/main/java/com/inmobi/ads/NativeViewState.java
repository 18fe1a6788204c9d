/*
 * Nests a four-constant ViewStateKind enum inside ViewState, with no fields or behaviour.
 */
package com.inmobi.ads;

class NativeViewState {
    static class ViewState {
        enum ViewStateKind {
            SECOND_STATE,
            THIRD_STATE,
            FOURTH_STATE,
            FIFTH_STATE
        }
    }
}
