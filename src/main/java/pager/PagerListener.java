/*
 * Callback contract for page loading, reset, data changes, and page scroll and selection events.
 */
package pager;

public interface PagerListener {

    void onPageLoaded();

    void onPageReset();

    void notifyDataSetChanged();

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

}
