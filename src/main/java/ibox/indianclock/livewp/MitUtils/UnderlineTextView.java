/*
 * TextView that, when inflated from XML, applies the bundled bold font and underlines its whole
 * current text. Views created in code get neither.
 */
package ibox.indianclock.livewp.MitUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import ibox.indianclock.livewp.R;

public class UnderlineTextView extends TextView {

    public UnderlineTextView(Context context) {
        super(context);
        applyFont(null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Typo Quik Bold_Demo.otf");
            setTypeface(typeface);
            // This runs after super has set the text from the XML attributes, so the underline
            // covers that initial text. Text set later through setText is not underlined, because
            // the span is attached only to this copy.
            underline();
            typedArray.recycle();
        }
    }

    private void underline(){
        SpannableString content = new SpannableString(getText());
        // The span runs from 0 to length, so it covers every character, and nothing when the text
        // is empty.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        setText(content);
    }
}
