// Stand-in for EasyFloat (com.lzf.easyfloat), not served by any registry: the callback with the float's view.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
