/*
 * Shows a rounded, semi-transparent banner with an icon and scrolling text as a separate window
 * over an activity, driven by a heartbeat response. The static show entry point keeps a last-shown
 * day per notify id in system preferences and uses it to decide whether to add, keep or remove one
 * shared instance. It configures that instance through chained setters and then calls the instance
 * show, which sizes and places the window from the screen dimensions and adds it to the
 * WindowManager. Title, colour and background setters change the child views at once, while width
 * and top are read only when show runs. Tapping the banner opens a web view activity with the
 * content string and detaches the banner.
 */
package com.dorvivia.game.plugin.channel.selfgame.notify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.compat.DateCompat;
import com.dorvivia.game.compat.ResourcesCompat;
import com.squareup.picasso.Picasso;
import com.dorvivia.game.plugin.channel.selfgame.app.WebViewActivity;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonHeartBeat;
import com.dorvivia.game.preference.Preferences;

public class Notify extends LinearLayout {
    /**
     * PNG image as a base64 data URI, handed to Picasso as the source of the banner icon.
     */
    private static final String IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAIAAAACACAYAAADDPmHLAAAOTElEQVR4Xu2dedAcRRXAf2+TgMUlQYECQVSOoChQFldxGFBuAogUQimgEQS0CIcETMi3s7uzCaCAXCXKKXIoYgkoiICAgKJyFSCCqCCHgFCiYqgCFb591nR2w2Z3Zrpn76O76vvn2zc9/d77zZuePl4Lvoy1BWSstffK4wEYcwg8AB6AMbfAmKvvI4AHYMwtMObq+wjgARhzC4y5+j4CeADG3AJjrr6PAB6AMbfAmKvvI4AHYDwtoEV2JMdeCOsBt0ieS8bREmMXAbRIjhznAEcv43Dhh5Ln0+MGwVgBoEU2rjp/1wRHz5eA08YJgrEBQMvsg5on/30pDn5UAjb1AIyYBTRkLnC6i1oSjNcaiZGOAFpkBaZwNsoXXZwfyXgAXC014HJaZHNynA3MzNJUD0AWaw2orIamNx85f62sTfQAZLXYgMlryARQdmjWncCOjXK9AKAanbYF7pGARxza2jWRkekD6KlM53+cg3CI1VpKCTGvhp4DoGVmoVwBrFpt5/VUKEmRh63t7oLASACgRT5Gjq8DW1ts9DJwnARcrSG/6AsAIT8B9m5o56tASQLz2uppGXoAtMxXURYCU1Mtp9yNGOc/FMn1EQBNaWfPo8HQAqAhHwHj+H2sj4xyEcpxUuT1mmwfAXgCmJHS5p5Gg6EEQEscSY4yyupW58MJEvCNRrk+AjAPONWh3WdLwPEOcm2JDBUAupB1UeP4zzlo/aR56gv8NE62XwCY10+ZTwIFlM1T9RCukjwHO+jassjQAFD9to9C/oZWbYWrgLzkeTpJtp8AGAiKrEqOQtQptehzqwTsZtW5RYGBB0CLrISwEOFYBx3/BUxIwPk22X4DsLQv4hYN7pSAnWw6tfL7QAOgZXat9vC3dFAuCvX5Wi/fJj8oANRFg2im8tDEdgtXSD7ld5vCCb8PJAAmPArHISZE2kr0WRU99afYBOt/HyQAlkaD0MxYRjOXSeVECTgji5422YEDQEPzTpwDfMDW+GgoFWFC8kTDupnKIAJgokGJYir4whGS56JMyqYIOwOgBXYlRzR+3b2SY19rz3jp48LpvEJezuO/rTRoUAFwgiDHwTJhOrptFycArFS23YxMFdyPskgK/DjTVQ3CgwyAgaDMlSifTdQxxw4ywa/asUF0rRUAPYmVWYlo9Grtdm/W9vXKIl5lkZzFG+3WNegAVCF4EOWjCbreJAF7tWsHOwBLlk9HEyf9LLdSYZEUubtTjRgKAIqsRs5MF68Tq7dytBT4Zjs2GXQAngfOihvKbUdp83T1aTYwa7u1zO6oed0tF3Pt80xjB5nPM1nrrckPJgDC71G+S4XLpMgrrSqXdl23ADDD1TlWlpN5vFPtrn4ZnZVQ34UScGSr92oXgJ8Dj6H8u9UGNFz3AjleYJJbpchbHaozPnp2IQI0QPUYcL7LqKSLnhpyHZg5hOai7CMFbnCpp1GmHQBuk4BdWrnpIFzT6QiQ8qV0KVOZJyfz93b0ri4ji/pitZVE9dXdLAF7tFJ/6wAol0iBw1u56SBc03EAQjPruGeCbo8gzJM8N7eje+qrQDlICvwga/3tAFCSAsWsNxwU+S4A8DXgpFT9hKMkzwXt2EBDE+pnxdRxlwTNaxxt9/IANFio1VXBWmYGFW5E2CDV6EpbD46W2A/h2oR7zJaAy2xOr//dA9AhAGrVaMiL1v0Iwi6S57YsjqqX1ZA7IHZ6+H4J2CpLvR6ADgMQVafp/YEld5xkSynxQBZn1UEWrRKKlpY3F2VnKXC7a70egC4AYCAomUUsCxIdITzMJDtJkWgRaOaiJe5FYp/20yRgvmuFHoAuAWAgKPMplB+lOKPlhZ9aYg7CuTF1Z3oNeAC6CEAVghPQlEUcwn6S53rXJ3bpa6DM+1H+CExrujbH+2SCZ13q9AB0GYBqn+BGSJi5Ex6QPC5L3pr8qaH5GtgvxtFHSsCFHoAUC3R6HMBmbA35HZjNLHHlEAm40lZH4+8a8gWITW51rQTs71KfjwA9iAAmCixkezNOAO+McUxLw+paZA1y5jXQODz8kgRuW+M9AD0CoPoq+DIkzN8Le7QyVJz4GsjxXpngr7Yo4AHoJQCnsDpv8RdgpeYXOmdKIXVFcKwvEyehhP0lnzhiuLQuD0APAahGgW8BR8V48xEJLFvFYi5KGRp2Gg/wAPQagPQldttIwL22sF3/u5ZZH+XJmGvukIBP2OryAPQYgGoUiBy2foxzjpUgdnAn1Y8a8k9geoPQaxKwigcgwQK9/gxc5qlN3vxxpQQOKW4adErShQrTbUPNPgL0IwKUOATh8hg2n5CAD9qe2sbfNTSfl81LxIWNJM+f0+rzAPQDgIVsS4V7Yh1TYVrW9ZBa5mqUA5vqy7GdTPBrD0Bc77kLi0Jdn1xdxJpM8lKs/FTWyLp+UMtcjHJYU30O8ww+AvQhAlQ7gq/FjgdUmCFF/uQKU7WuaGv5MU3XKEdIIX0jqQegXwCUiBaKxmUmz/4pGLIIODkGmgW2bfMegH4BUOahhJ3Q2QEocQoSuwjkeFvuQQ9AvwAIidLZNK/xn8aGMj92YCfxraAlzkVMToXGYp1l9AD0AYDqLF6UtbS5VHiXFM3AjnPREpcizI7pA+wuBW7xXwGD9hWwkK2oxA/5trIsXctcg3JAjJpbSMCDHoBBA6DEgQhXxzTrQQnYwvnRrwpqyE0QszXMYWmYfwX04xWwJL9x3OFULe301RL3IzHgVFixPj1uHFgegH4AUOKXCNvHOMR5LV/9tRqaPEmN+QNelID32KKJB6DHAGjJHFYZjd03l0k2k5JZO+hcdBGbMhl76MQNEtgTaXsAeg1AaLJ7fSamx/6kFBzS4DZcqEkTS457ED0APQSgmuI+/glXzpNCzHCuJRZoUnJJYW/JJ0Saujo9AL0FIEoTH6WLby7KnlLgZ86xv/YFUOYWlOaTUKewtizgb7b6PAA9AkDLfBw1SSTe0eSUFs8t1lPZgDdj5/udT0D1APQKgJA/ABvHPpE5ZspE9hR4WmYOGrOETDlHCtY09KYpHoAeAKChCe27J4TjiyVwP9m0vo7EAaAM+Qc8AF0GoHqoVdKJ5M9QMVvEM+f560T49xGgy+cGJn6ivQ1d5pQutUsTwz847Qeo1eMjQJciQMoETe2Ol0kQM4Nn67bXev/JCSK2lyBhvWFM3R6ADgOgC1mPikmu3dzbf/tet1NhlhT5j6O/lxHT0Bwk1ZwiRrlPCtbDM5epywPQQQA05GjgPKtTK6wlxYRFodaLTQ6i+CRRyjFScLh/3T08AB0CQEscgHCN1X8VtpYi91nlEgRS9gI+zSSbS4nFWer2AHQOgKRFnrU7PMdU9mg3iXRiokihKHlKWZzvvwI6+BWgIWlnAl9HhcOzLvVqdGbKK2YxwuZp5yQmgdF6BIDHJODDWYkbFPlO7w3U+FPBwXFWzmYXLbIxOXM41ppNssJ5ks8+kdReBHi7FZlP7LIpi3IXOZ6lwnNZkh5a660T6DgAZWahpmdeW+n7FMqJUjBp3tsuKWcILWYKM2UBD7dyk3YiQCv3a+WaGxAudJnazFJ5pwGI7l1N6b4tylNU+E3WDllS+zXk88B3Yn8X5kqeM7PoXi87DADU2ns9FUpSbI30mPdplHt/x8b/t7Iqt1Xju1ynSyJLlA6uOR8gtHxOQO3ewwRA1OYorWrJttvFybB93Bzq0j4TUZZk/4jyCTdvIBHeZJIdpZi++9d2LzsAg3Rs3NvatB0NuvEKsBk76+8aEh2aFb+wUwgkTzlrnU0Rz6WCATs4stbktqLBoAOgZR5FE7+ynBNB2vxrjQC1CjpydGwOpWJZg7BEZl0kZr97vDaXM5W5mffUD/ArIDHlS6S/cCuT7Gdb729zvHMfwLWiTstpid0Qjgd2c6j7IZb0hqMxcqcyiBFAiyxHzuzla+qcVpV6malsIifzDyclHYScI4BDXV0R0TKHRWcFxw6ALHvHt1DmSoEoWYK1DBoAWmAdpphxhCTng2P2T6vydQIDD0DUVg3ZDEzK9Z2tyimXsDwnyLz0swwHCQCNcgdO4cyUc4JhCpvJgmybRqy2clkT6FJJL2S0SA7hjOprwXbLe8kxN+107UEBwKmDvWTZWOdHXIcJgKWd0RKzDQiwmoWC16v9gig1a1PpNwDmqc9RSA35Uau76Pyo+qF4BTR6TwtswRQDwUxbKCBhjVw/AXB66uEVKhzQrSe/ZrehBMD0C+awPKsbCKJVOLbybQn4Ur1QvwDQkO8DB1kaHJ0BcFiWtX02AyT9PrQALH0lhBwBnA7WvLhXU2F2bR1ePwDQIquSM7mB0sr3ECZamdtvBYKhB8BEg4VsQ8VEg+0sRri5CsFLfQEgNGcDJS0HW4wykXVNXytOr79mJAAwEJzOirzB+cChqUYRfssks8kRdQ57Ohuoc1mRVUxuoE0a2ngLk0y0epBkOxCMDAB1r4RobvwrFqNEO3Giv54CYEA9hQ/xllk8GkHwIspF/TyEe+QAMEYOzRbsaCt25tKL9QBaZAVyzGCSpzq1aCSzotULRhKAKgSHQ3qe3Dij9QKAVp3VjetGFgADQYl9ES4G3u1qPA+Aq6WGRE5D82UQQRC/N79BDw/AkDg2SzO1yEbkDAQ72K7zANgsNKS/66lM501zzGrcWbs1rZxTqwypGZqaPdJ9gDgnacgFYEYP48p8CWIzeI6Kvz0A1S+E5gMWWkzUNOxkjF0EqDlMS+yCmEya66E8LoWE9G3D7mFL+8cWgBH3q7N6HgBnU42moAdgNP3qrJUHwNlUoynoARhNvzpr5QFwNtVoCnoARtOvzlp5AJxNNZqCHoDR9KuzVh4AZ1ONpqAHYDT96qyVB8DZVKMp6AEYTb86a+UBcDbVaAr+HzLqdMwjAmjZAAAAAElFTkSuQmCC";
    /**
     * One instance shared across calls, replaced when a different activity is passed in.
     */
    private static Notify mNotify;
    /**
     * Both are reused on every show call, which overwrites position and size in lp each time.
     */
    private WindowManager wm;
    private WindowManager.LayoutParams lp;

    /**
     * Kept so setBackgroundStyle can recolour the background after construction.
     */
    GradientDrawable mDrawable;


    /**
     * Shows the notify bar at most once per day for a given notify id,
     * unless the heartbeat asks to always show it.
     */
    public static void show(Activity activity, JsonHeartBeat heartBeat) {
        try {


            // The key joins "notify" with the id, so each notify id has its own last-shown day; 0
            // is returned when nothing was stored yet.
            long oldTime = Preferences.system().getLong(0, "notify" + heartBeat.getNotifyId());
            // Today is written before the comparison below, so a second call on the same day for
            // the same id matches even if the first call displayed nothing.
            Preferences.system().setLong(DateCompat.today(), "notify" + heartBeat.getNotifyId());
            // Replacing the stored day with 0 makes the comparison below fail for any non-zero day
            // value.
            oldTime = (heartBeat.success() && heartBeat.isShow()) ? 0 : oldTime;
            // Example: the stored day equals today, so any banner already attached is taken off
            // the screen and nothing new is shown.
            if (oldTime == DateCompat.today()) {
                try {
                    // Errors such as the view not being attached to the window manager are ignored
                    // here.
                    if (mNotify != null) mNotify.wm.removeViewImmediate(mNotify);
                } catch (Throwable e2) {

                }
                return;
            }


            if (heartBeat.success() && heartBeat.openNotify()) {
                // A single shared instance is created with the activity passed in and reused on
                // later calls with the same activity.
                if (mNotify == null || mNotify.getContext() != activity) mNotify = new Notify(activity);
                // getParent is null only while the view is not attached, which keeps the same view
                // from being added twice.
                if (mNotify.getParent() == null) {
                    // The setters must run before show, because show reads the width and top
                    // fractions when it builds the layout params.
                    mNotify.setTitle(heartBeat.getNotifyTitle()).setContent(heartBeat.getNotifyContent())
                            .setWidth(heartBeat.getNotifyWidth()).setTop(heartBeat.getNotifyTop())
                            .setTextColor(heartBeat.getTextColor()).setBackgroundStyle(heartBeat.getBackgroundColor())
                            .show();
                }
            } else if (mNotify != null && mNotify.getParent() != null) {
                // Reached when the heartbeat does not ask for the banner but it is still attached;
                // if show throws, the view is removed instead.
                try {
                    mNotify.show();
                } catch (Throwable e) {
                    mNotify.wm.removeViewImmediate(mNotify);
                }
            }

        } catch (Throwable e) {
            // Any failure, including a null heartbeat, is only printed and never reaches the
            // caller.
            e.printStackTrace();
        }
    }


    public Notify(Context context) {
        this(context, null);
    }

    public Notify(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Notify(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With an Activity as context, which is what the static show passes in, this is that
        // activity's window manager, and TYPE_APPLICATION windows are tied to it.
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        lp = new WindowManager.LayoutParams();
        // RGBA_8888 gives the bar an alpha channel for its semi-transparent background.
        lp.format = PixelFormat.RGBA_8888;
        // With TOP|LEFT, lp.x and lp.y are offsets from the top-left corner of the screen.
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;

        // FLAG_NOT_FOCUSABLE leaves key focus and the input method with the activity underneath.
        lp.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;


        GradientDrawable drawable = new GradientDrawable();
        // A 20dp radius on a 40dp-high bar gives fully rounded ends.
        drawable.setCornerRadius(ResourcesCompat.dp(20));
        // Alpha 0x65 over black is the default until setBackgroundStyle changes the colour.
        drawable.setColor(0x65000000);
        setBackgroundDrawable(drawable);
        mDrawable = drawable;

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Only the right side gets padding; the icon's own padding spaces the left side.
        setPadding(0, 0, ResourcesCompat.dp(20), 0);

        ImageView imageView = new ImageView(context);
        // 10dp of padding on each side of the 40dp box leaves 20dp for the image, matching the
        // resize below.
        imageView.setPadding(ResourcesCompat.dp(10), ResourcesCompat.dp(10), ResourcesCompat.dp(10), ResourcesCompat.dp(10));
        addView(imageView, ResourcesCompat.dp(40), ResourcesCompat.dp(40));
        Picasso.with(context).load(IMAGE).resize(ResourcesCompat.dp(20), ResourcesCompat.dp(20)).into(imageView);

        MarqueeTextView textView = new MarqueeTextView(context);
        // MATCH_PARENT, so the text takes the rest of the row after the icon.
        addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // White is the default; setTextColor overrides it.
        textView.setTextColor(0xffffffff);
    }

    private Notify setTextColor(int textColor) {
        try {
            // Child 1 is the MarqueeTextView added in the constructor (child 0 is the icon); any
            // failure is swallowed and the chain continues.
            TextView tv = (TextView) getChildAt(1);
            tv.setTextColor(textColor);
        } catch (Throwable e) {
        }
        return this;
    }

    private Notify setBackgroundStyle(int color) {
        try {
            mDrawable.setColor(color);
        } catch (Throwable e) {
        }
        return this;
    }


    /**
     * x is the fraction of window width used for the bar; y is the fraction of the window height
     * minus the bar height used as the top offset.
     */
    private float x = 0.8F,y=0.12F;

    public Notify setWidth(float width) {
        this.x=width;
        return this;
    }

    public Notify setTop(float top) {
        this.y=top;
        return this;
    }

    public Notify setTitle(String title) {
        try {
            TextView tv = (TextView) getChildAt(1);
            tv.setText(title);
        } catch (Throwable e) {
        }
        return this;
    }

    public Notify setContent(final String content) {
        // Replaces any earlier listener, so only the most recent content string is opened.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The content string goes to the web view activity as the "userAgentUrl"
                    // extra.
                    Intent intent = Dctivity.dynamicIntent(v.getContext(), WebViewActivity.class);
                    intent.putExtra("userAgentUrl", content);
                    v.getContext().startActivity(intent);
                    try {
                        // The banner is removed only after the activity start succeeds; a failed
                        // removal is only printed.
                        wm.removeViewImmediate(Notify.this);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        });
        return this;
    }


    public Notify show() {
        // Example: a window width of 1080 and x of 0.8 gives a width of 864, so lp.x is (1080 -
        // 864) / 2 = 108. If dp(40) is 120 px and the height is 1920, a y of 0.12 gives lp.y =
        // (1920 - 120) * 0.12 = 216.
        int x=(int)(ResourcesCompat.getWindowWidth()*this.x);
        int y=ResourcesCompat.dp(40);
        lp.x = (int) ((ResourcesCompat.getWindowWidth() - x) / 2f);
        lp.y = (int) ((ResourcesCompat.getWindowHeight() - y) * this.y);
        lp.width = x;
        lp.height = y;
        try {
            // If the view is already attached, addView throws; the error is caught and printed, so
            // repeated calls still leave a single window.
            wm.addView(this, lp);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return this;
    }


}
