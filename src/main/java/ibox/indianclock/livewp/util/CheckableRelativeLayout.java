/*
 * Only the attribute-set constructor exists, so this layout is meant to be inflated from XML.
 */
package ibox.indianclock.livewp.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout {
    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
