/*
 * TextView that switches to a bundled font from the assets folder when it is inflated with XML
 * attributes. When it is created in code without an AttributeSet, it keeps the default typeface.
 */
package ibox.indianclock.livewp.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import ibox.indianclock.livewp.R;

public class AdsTextFont extends AppCompatTextView {

    public AdsTextFont(Context context) {
        super(context);
        applyCustomFont(null);
    }

    public AdsTextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public AdsTextFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(attrs);
    }

    private void applyCustomFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);
            // createFromAsset throws a RuntimeException if no asset has exactly this name, spaces
            // included. The font is loaded again for every view instance.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");
            setTypeface(typeface);
            // recycle returns the TypedArray to a shared pool, so it must not be read after this.
            typedArray.recycle();
        }
    }
}
