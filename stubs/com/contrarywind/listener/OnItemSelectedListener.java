// Stand-in for contrarywind WheelView (not served by a registry): told the index the user picked.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
