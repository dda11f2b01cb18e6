/*
 * Contract for two separate View checks, one for visible and one for hidden.
 */
package callback;

import android.view.View;

public interface ViewFilter {

    public boolean isVisible(View view);

    public boolean isHidden(View view);

}
