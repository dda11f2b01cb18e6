// Stand-in for contrarywind WheelView (com.contrarywind:wheelview, not served by a registry):
// the items a wheel shows. Written from the app's calls.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
