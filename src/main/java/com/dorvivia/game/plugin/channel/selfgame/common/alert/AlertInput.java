/*
 * Shows a card that asks for text input: a fixed title, a single-line prompt, an input field and a
 * two-button row, all built in code. The constructor registers createContentView as the view
 * builder and turns off closing on outside taps. createContentView reads the optional
 * EditTextCreator once, so setEditTextCreator only has effect when called before the view tree is
 * built. When no creator is set, or it returns null, a default white bordered single-line field is
 * added. Two helpers open the soft keyboard for a given view and close it for the focused text
 * view, printing and swallowing any error.
 */
package com.dorvivia.game.plugin.channel.selfgame.common.alert;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvivia.game.plugin.channel.selfgame.common.drawable.LambdaGradientDrawable;

public class AlertInput extends Alert {
    /**
     * Null by default; read only inside createContentView.
     */
    private EditTextCreator mEditTextCreator;

    public AlertInput(Context context) {
        super(context);
        setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackPressedOnTouchOutside(false); // 输入对话框不需要点击其他地方关闭
        setContentViewCreator(new ContentViewCreator() {
            @Override
            public View createView(Context context) {
                return createContentView(context);
            }
        });
    }

    /**
     * Must be called before the content view is built to take effect; a later call is only stored.
     */
    public AlertInput setEditTextCreator(EditTextCreator editTextCreator) {
        this.mEditTextCreator = editTextCreator;
        return this;
    }

    private View createContentView(Context context) {
        LinearLayout mFullScreenWrapper = new LinearLayout(context);
        int dp28 = Utils.dp(28);
        mFullScreenWrapper.setPadding(0, dp28, 0, dp28);
        mFullScreenWrapper.setOrientation(LinearLayout.VERTICAL);
        mFullScreenWrapper.setGravity(Gravity.CENTER);

        Container mDialogWrapper = new Container(context);
        LinearLayout.LayoutParams lvDialogWrapper = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialogWrapper.setOrientation(LinearLayout.VERTICAL);
        // The card width comes from getAdjustWidth and is computed once, when the view tree is
        // built.
        mDialogWrapper.setAdjustWidth(getAdjustWidth());
        LambdaGradientDrawable.create().setColor(Color.parseColor("#f1f2f3")).setCornerRadius(Utils.dp(12)).into(mDialogWrapper);
        mDialogWrapper.setLayoutParams(lvDialogWrapper);
        mFullScreenWrapper.addView(mDialogWrapper);
        mDialogWrapper.setPadding(0, Utils.dp(18), 0, 0);

        TextView mDialogTitle = new TextView(context);
        LinearLayout.LayoutParams lvDialogTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialogTitle.setTextColor(Color.parseColor("#000000"));
        mDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mDialogTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mDialogTitle.setGravity(Gravity.CENTER);
        mDialogTitle.setText("提示");
        mDialogTitle.setLayoutParams(lvDialogTitle);
        mDialogWrapper.addView(mDialogTitle);
        mDialogTitle.setPadding(Utils.dp(16), Utils.dp(6), Utils.dp(16), 0);

        //滚动区域
        ScrollView mDialogTextScroll = new ScrollView(context);
        // Zero height with weight 1 lets the scroll area take the height left after the title,
        // rule and buttons.
        LinearLayout.LayoutParams lvDialogTextScroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        lvDialogTextScroll.weight = 1;
        mDialogTextScroll.setLayoutParams(lvDialogTextScroll);
        mDialogWrapper.addView(mDialogTextScroll);

        LinearLayout mDialogTextWrapper = new LinearLayout(context);
        // FrameLayout params because ScrollView is a FrameLayout.
        FrameLayout.LayoutParams lvDialogTextWrapper = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialogTextWrapper.setOrientation(LinearLayout.VERTICAL);
        mDialogTextWrapper.setLayoutParams(lvDialogTextWrapper);
        mDialogTextScroll.addView(mDialogTextWrapper);

        TextView mDialogContent = new TextView(context);
        LinearLayout.LayoutParams lvDialogContent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialogContent.setGravity(Gravity.CENTER);
        mDialogContent.setText("请输入密码");
        // Single line keeps a long prompt to one row.
        mDialogContent.setSingleLine(true);
        mDialogContent.setMaxLines(1);
        mDialogContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mDialogContent.setTextColor(Color.parseColor("#333333"));
        mDialogContent.setLayoutParams(lvDialogContent);
        mDialogTextWrapper.addView(mDialogContent);
        mDialogContent.setPadding(Utils.dp(16), Utils.dp(6), Utils.dp(16), 0);

        // 未提供自定义输入框时使用默认样式
        EditText editText = mEditTextCreator == null ? null : mEditTextCreator.createEditText(context, mDialogTextWrapper);
        if (editText == null) {
            editText = new EditText(context);
            // Fixed height of Utils.dp(32), with 16 side margins and a 16 top margin separating it
            // from the prompt.
            LinearLayout.LayoutParams lvDialogEditText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp(32));
            LambdaGradientDrawable.create().setColor(Color.WHITE).setStroke(1, Color.parseColor("#c0c0c0")).into(editText);
            lvDialogEditText.leftMargin = Utils.dp(16);
            lvDialogEditText.rightMargin = Utils.dp(16);
            editText.setMinHeight(Utils.dp(32));
            lvDialogEditText.topMargin = Utils.dp(16);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            editText.setGravity(Gravity.CENTER_VERTICAL);
            editText.setTextColor(Color.parseColor("#555555"));
            editText.setText("");
            editText.setSingleLine(true);
            editText.setLayoutParams(lvDialogEditText);
            mDialogTextWrapper.addView(editText);
            editText.setPadding(Utils.dp(6), 0, Utils.dp(6), 0);
            // IME_ACTION_DONE asks the soft keyboard to show a Done action key.
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editText.setHint("");
        }
        // Horizontal rule above the buttons, set 24 below the scroll area.
        View lineO = new View(context);
        LinearLayout.LayoutParams lvLineO = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp(0.5f));
        lvLineO.topMargin = Utils.dp(24);
        lineO.setBackgroundColor(Color.parseColor("#dddddd"));
        lineO.setLayoutParams(lvLineO);
        mDialogWrapper.addView(lineO);

        LinearLayout mButtonsWrapper = new LinearLayout(context);
        mButtonsWrapper.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp(40)));
        mDialogWrapper.addView(mButtonsWrapper);

        TextView mCancelView = new TextView(context);
        // Equal weights split the row; cancel is added first, so it sits left of the separator and
        // the OK button.
        LinearLayout.LayoutParams lvCancelView = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        mCancelView.setTextColor(Color.parseColor("#3478f6"));
        mCancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mCancelView.setText("取消");
        mCancelView.setGravity(Gravity.CENTER);
        lvCancelView.weight = 1;
        mCancelView.setLayoutParams(lvCancelView);
        mButtonsWrapper.addView(mCancelView);

        View lineT = new View(context);
        LinearLayout.LayoutParams lvLineT = new LinearLayout.LayoutParams(Utils.dp(0.5f), LinearLayout.LayoutParams.MATCH_PARENT);
        lineT.setBackgroundColor(Color.parseColor("#dddddd"));
        lineT.setLayoutParams(lvLineT);
        mButtonsWrapper.addView(lineT);

        TextView mOkView = new TextView(context);
        LinearLayout.LayoutParams lvOkView = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        mOkView.setTextColor(Color.parseColor("#3478f6"));
        mOkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mOkView.setText("确定");
        mOkView.setGravity(Gravity.CENTER);
        lvOkView.weight = 1;
        mOkView.setLayoutParams(lvOkView);
        mButtonsWrapper.addView(mOkView);

        return mFullScreenWrapper;
    }

    /**
     * showSoftInput can be ignored when the view is not focused or attached yet. The forced toggle
     * is then a second attempt to open the keyboard; after a show that succeeded it would hide it.
     */
    public void showSoftInputDialog(View view) {
        // Any failure, such as a null view or a missing input service, is printed and swallowed,
        // so the call never throws.
        try {
            view.requestFocus();
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Acts only when the focused view is a TextView, which EditText extends; with no focus or
     * another kind of focused view it does nothing. The keyboard is hidden through that view's
     * window token with no flags.
     */
    public void hideSoftInputDialog() {
        try {
            View view = getCurrentFocus();
            if (view instanceof TextView) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 78% of the window width in portrait and of the window height in landscape, truncated: a
     * portrait width of 1080 gives 842 (842.4).
     */
    private int getAdjustWidth() {
        if (Utils.isPortrait()) {
            return (int) (Utils.getWindowWidth() * 0.78f);
        } else {
            return (int) (Utils.getWindowHeight() * 0.78f);
        }
    }

    /**
     * Implementations build the input field and must add it to the given wrapper themselves, or
     * return null to get the default field.
     */
    public interface EditTextCreator {
        // 自定义输入框的样式
        EditText createEditText(Context context, LinearLayout mDialogTextWrapper);
    }
}
