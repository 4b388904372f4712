/*
 * Header row of a contact list. At construction it reads the CJInit config held by JacksonManager
 * and, for each of four channels (QQ service account, WeChat public account, QQ group, Weibo),
 * makes the row's parent visible and fills its text only when that channel's value is non-empty.
 * Click handlers, which ButterKnife wires through ClientHeaderHolder_ViewBinding, re-read the
 * config on every click. Each handler then opens the matching app through an Intent, copies an id
 * to the clipboard, or both, and shows a toast when this fails. Every config read goes through a
 * getter that turns any failure into an empty string.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.game.Constants;
import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.ButterKnife;
import com.dorvivia.game.butterknife.OnClick;
import com.dorvivia.game.channel.json.CJInit;
import com.dorvivia.game.compat.ToastCompat;
import com.dorvivia.game.jackson.JacksonManager;
import com.dorvivia.game.rv.RecyclerView;

public class ClientHeaderHolder extends RecyclerView.ViewHolder {

    /**
     * Question panel, shown and hidden by onShowQuestionsClicked.
     */
    @BindView("R.id.quectionLayout")
    View mQuestionLayout;

    /**
     * QQ group row; its parent is made visible only when gamePPGroup is non-empty.
     */
    @BindView("R.id.openGameQQun")
    TextView mTvGameQQun;

    @BindView("R.id.openClientQQ")
    TextView mTvGameQQ;

    /**
     * WeChat row; it shows a fixed prompt, and the account id is only used when clicked.
     */
    @BindView("R.id.openClientWechat")
    TextView mTvGameWechat;

    @BindView("R.id.openSinaWeibo")
    TextView mTvGameSina;

    public ClientHeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Any failure while reading the config is caught and printed. Rows already made visible
        // stay visible, and later rows are left untouched.
        try {
            CJInit cjInit = JacksonManager.manager().get(CJInit.class);

            // The getters return "" on failure and TextUtils.isEmpty also accepts null, so a
            // missing key skips the row instead of throwing.
            if (!TextUtils.isEmpty(getClientQQNumber(cjInit))) {
                ((View) mTvGameQQ.getParent()).setVisibility(View.VISIBLE);
                // The label is the name followed by the number in parentheses; for example, name A
                // and number 123 give 客服QQ:A(123).
                mTvGameQQ.setText("客服QQ:" + getClientQQNumberName(cjInit) + "(" + getClientQQNumber(cjInit) + ")");
            }
            if (!TextUtils.isEmpty(getWechatPublishNumber(cjInit))) {
                ((View) mTvGameWechat.getParent()).setVisibility(View.VISIBLE);
                // The account id itself is not shown; onOpenClientWechatClicked copies it to the
                // clipboard.
                mTvGameWechat.setText("点击蓝字领取礼包码");
            }
            if (!TextUtils.isEmpty(getClientQQunNumber(cjInit))) {
                ((View) mTvGameQQun.getParent()).setVisibility(View.VISIBLE);
                mTvGameQQun.setText("游戏官方Q群:" + getClientQQunNumber(cjInit));
            }
            if (!TextUtils.isEmpty(getSinaName(cjInit))) {
                ((View) mTvGameSina.getParent()).setVisibility(View.VISIBLE);
                mTvGameSina.setText("官方微博:" + getSinaName(cjInit));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @OnClick("R.id.openClientQQ")
    void onOpenClientQQClicked(View view) {
        try {
            CJInit cjInit = JacksonManager.manager().get(CJInit.class);
            Context context = Constants.getApplication();
            // If no app can handle the servicePPUrl value, startActivity throws and the catch
            // shows the install-QQ toast. A failed config read ends in the same toast.
            String url = getClientQQIntentView(cjInit);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed for
            // startActivity to succeed. The same applies to the other handlers.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastCompat.shortShow("请安装手机QQ");
        }

    }

    @OnClick("R.id.openClientWechat")
    void onOpenClientWechatClicked(View view) {
        try {
            CJInit cjInit = JacksonManager.manager().get(CJInit.class);
            Context context = Constants.getApplication();
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The id is copied before WeChat is launched so the user can paste it into WeChat's
            // search, as the success toast says. If the launch then fails, the copy has still been
            // made.
            cm.setText(getWechatPublishNumber(cjInit));

            Intent intent = new Intent();
            // Starts WeChat's launcher activity by explicit component. If WeChat is missing,
            // startActivity throws and the install-WeChat toast replaces the success toast.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
            ToastCompat.shortShow("客服微信号已复制到剪切板，请打开微信后到搜索页面粘贴搜索");
        } catch (Exception e) {
            e.printStackTrace();
            ToastCompat.shortShow("请安装微信");
        }
    }

    @OnClick("R.id.openGameQQun")
    void onOpenClientQQunClicked() {
        try {
            CJInit cjInit = JacksonManager.manager().get(CJInit.class);
            Context context = Constants.getApplication();
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(getClientQQunNumber(cjInit));
            // The copied toast is shown before the group link is opened, so when opening fails the
            // user sees it and then the install-QQ toast.
            ToastCompat.shortShow("官方Q群已复制到剪切板");

            String url = getClientQQunIntentView(cjInit);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            ToastCompat.shortShow("请安装手机QQ");
        }
    }

    @OnClick("R.id.openSinaWeibo")
    void onOpenSinaWeiboClicked(View view) {
        // The context is read outside the try so the fallback in the catch can use it too.
        Context context = Constants.getApplication();
        try {
            CJInit cjInit = JacksonManager.manager().get(CJInit.class);

            Intent intent = new Intent();
            // First tries Weibo's profile activity directly, passing weiboUid as the uid extra.
            ComponentName cmp = new ComponentName("com.sina.weibo", "com.sina.weibo.page.ProfileInfoActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            intent.putExtra("uid", getSinaUid(cjInit));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // The config is read again because the first cjInit is scoped to the try block. The
            // install-Weibo toast appears only if this second attempt also fails.
            try {
                CJInit cjInit = JacksonManager.manager().get(CJInit.class);

                // Weibo app unavailable: open the profile page in a browser instead
                Uri uri = Uri.parse("https://m.weibo.com/u/" + getSinaUid(cjInit));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception ignored) {
                ToastCompat.shortShow("请安装微博");
            }
        }
    }

    @OnClick("R.id.showConnectClientQuestion")
    void onShowQuestionsClicked() {
        // Toggles the panel: any state other than VISIBLE, such as GONE or INVISIBLE, becomes
        // VISIBLE, and VISIBLE becomes GONE.
        if (mQuestionLayout.getVisibility() != View.VISIBLE) {
            mQuestionLayout.setVisibility(View.VISIBLE);
        } else {
            mQuestionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each getter here reads one key under data from the config and returns "" if the lookup
     * throws, including when clientInit is null.
     */
    public String getClientQQNumber(CJInit clientInit){
        try {
            return clientInit.get("", "data", "servicePP");
        } catch (Throwable throwable) {
            return "";
        }
    }

    public String getClientQQNumberName(CJInit clientInit){
        try {
            return clientInit.get("", "data", "servicePPName");
        } catch (Throwable throwable) {
            return "";
        }
    }

    /**
     * URL that onOpenClientQQClicked opens with ACTION_VIEW.
     */
    public String getClientQQIntentView(CJInit clientInit){
        try {
            return clientInit.get("", "data", "servicePPUrl");
        } catch (Throwable throwable) {
            return "";
        }
    }

    public String getClientQQunNumber(CJInit clientInit){
        try {
            return clientInit.get("", "data", "gamePPGroup");
        } catch (Throwable throwable) {
            return "";
        }
    }

    /**
     * URL that onOpenClientQQunClicked opens after the group number is copied.
     */
    public String getClientQQunIntentView(CJInit clientInit){
        try {
            return clientInit.get("", "data", "gamePPGroupUrl");
        } catch (Throwable throwable) {
            return "";
        }
    }

    public String getWechatPublishNumber(CJInit clientInit){
        try {
            return clientInit.get("", "data", "wPublicAccount");
        } catch (Throwable throwable) {
            return "";
        }
    }

    public String getWechatPublishName(CJInit clientInit){
        try {
            return clientInit.get("", "data", "wPublicAccountName");
        } catch (Throwable throwable) {
            return "";
        }
    }

    public String getSinaName(CJInit clientInit){
        try {
            return clientInit.get("", "data", "weiboName");
        } catch (Throwable throwable) {
            return "";
        }
    }

    /**
     * Used both as the uid extra for the Weibo app and in the browser fallback URL.
     */
    public String getSinaUid(CJInit clientInit){
        try {
            return clientInit.get("", "data", "weiboUid");
        } catch (Throwable throwable) {
            return "";
        }
    }

    public String getSinaIntentView(CJInit clientInit){
        try {
            return clientInit.get("", "data", "weiboUrl");
        } catch (Throwable throwable) {
            return "";
        }
    }
}
