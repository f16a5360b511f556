/*
 * Declares two no-argument callbacks, one for before and one for after a locale change.
 */
package com.app.bestmart.LocalizationActivity;

interface OnLocaleChangedListener {
    void onBeforeLocaleChanged();

    void onAfterLocaleChanged();
}
