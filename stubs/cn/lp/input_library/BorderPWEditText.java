// Stand-in for the cn.lp input_library BorderPWEditText, which no registry serves: the boxed
// code / card number input. The stand-in is a plain number input.
package cn.lp.input_library;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class BorderPWEditText extends AppCompatEditText {

    public BorderPWEditText(Context context) {
        this(context, null);
    }

    public BorderPWEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
