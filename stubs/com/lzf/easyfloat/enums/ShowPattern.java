// Stand-in for EasyFloat (com.lzf.easyfloat), not served by any registry: the show patterns this app uses.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    /** The float lives on the activity it is shown over, and goes with it. */
    CURRENT_ACTIVITY
}
