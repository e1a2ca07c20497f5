package a.a.a.d;

import android.view.View;

/**
 * Takes a view and a flag; m is its only implementation.
 */
interface v {
    void a(View view, boolean value);
}
