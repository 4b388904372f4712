/*
 * Horizontal input row built in code from four children, added in this order: a text field, a
 * clear button, an optional icon and an optional text button. The accessors find each child by
 * that index, so reordering the addView calls breaks them. A text watcher shows the clear button
 * only while the field holds text, and clicking the button empties the field.
 */
package com.dorvivia.game.plugin.channel.selfgame.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.game.compat.ResourceCompat;
import com.dorvivia.game.compat.ResourcesCompat;

public class InputLayout extends LinearLayout {
    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The EditText, the icon and the text button are all created from this layout's own
        // attribute set. Attributes written on the layout tag therefore reach all three children.
        EditText editText = new EditText(context, attrs);
        editText.setPadding(ResourcesCompat.dp(8), 0, ResourcesCompat.dp(8), 0);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Any text the shared attributes gave the field is cleared, so the field starts empty.
        editText.setText("");

        // Zero width with weight 1 lets the field take all the width left after the fixed 40 dp
        // and 80 dp children.
        LayoutParams editTextLayoutParams = new LayoutParams(0, LayoutParams.FILL_PARENT);
        editTextLayoutParams.weight = 1;
        addView(editText, editTextLayoutParams);

        final ImageView clearView = new ImageView(context);
        clearView.setPadding(ResourcesCompat.dp(12), ResourcesCompat.dp(12), ResourcesCompat.dp(12), ResourcesCompat.dp(12));
        clearView.setImageDrawable(ResourceCompat.getDrawable(context, "R.mipmap.ic_clear"));
        addView(clearView,
                ResourcesCompat.dp(40), ResourcesCompat.dp(40));

        ImageView imageView = new ImageView(context, attrs);
        imageView.setPadding(ResourcesCompat.dp(8), ResourcesCompat.dp(8), ResourcesCompat.dp(8), ResourcesCompat.dp(8));
        addView(imageView,
                ResourcesCompat.dp(40), ResourcesCompat.dp(40));
        // The icon stays visible only when the shared attributes supplied a drawable. Otherwise it
        // is GONE and takes no space.
        if (null == imageView.getDrawable()) {
            imageView.setVisibility(View.GONE);
        }

        TextView textView = new TextView(context, attrs);
        textView.setTextSize(13);
        // The colour state list is looked up by resource name at run time, so the text colour
        // follows the view's state.
        textView.setTextColor(context.getResources().getColorStateList(ResourceCompat.getIdentifier(context, "R.drawable.selector_blue_text")));
        addView(textView,
                ResourcesCompat.dp(80), ResourcesCompat.dp(40));
        // The text button stays visible only if the shared attributes gave it text.
        if (TextUtils.isEmpty(textView.getText().toString())) {
            textView.setVisibility(View.GONE);
        }

        // The clear button starts hidden because the field was just emptied. The watcher below
        // reveals it once text is typed.
        clearView.setVisibility(View.GONE);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hiding and showing both happen here, so emptying the field with the button or by
                // deleting text hides the button again.
                if (TextUtils.isEmpty(s.toString())) {
                    clearView.setVisibility(GONE);
                } else {
                    clearView.setVisibility(VISIBLE);
                }
            }
        });

        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged, which hides the clear button.
                editText.setText("");
            }
        });
    }

    public EditText editText() {
        return (EditText) getChildAt(0);
    }

    public TextView textView() {
        return (TextView) getChildAt(3);
    }

    public ImageView clearView() {
        return (ImageView) getChildAt(1);
    }

    public ImageView imageView() {
        return (ImageView) getChildAt(2);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        textView().setOnClickListener(l);
    }
}
