// Stand-in for EasyFloat (com.lzf.easyfloat), not served by any registry: the side patterns this app uses.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    /** Dragged freely; on release it moves to the nearer left or right edge. */
    RESULT_SIDE
}
