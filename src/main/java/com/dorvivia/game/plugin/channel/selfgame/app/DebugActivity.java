/*
 * Debug screen that lists the current request header and body entries and the analysis settings
 * from CJInit as key/value rows. Tapping a row copies its value to the clipboard. setup builds a
 * flat Items list in which each section title (header=true) comes before its entries, registers
 * TextBinder for Text, and hands the list to the adapter once. setup relies on the views bound in
 * setContentView; if it throws, the error is logged and the list is never attached.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.game.Constants;
import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.OnClick;
import com.dorvivia.game.channel.http.ChannelRequest;
import com.dorvivia.game.channel.json.CJInit;
import com.dorvivia.game.compat.ResourcesCompat;
import com.dorvivia.game.compat.ToastCompat;
import com.dorvivia.game.jackson.JacksonManager;
import com.dorvivia.game.rv.LinearLayoutManager;
import com.dorvivia.game.rv.RecyclerView;
import com.dorvivia.game.rv.multitype.ItemViewBinder;
import com.dorvivia.game.rv.multitype.Items;
import com.dorvivia.game.rv.multitype.MultiTypeAdapter;

import java.util.Map;
import java.util.Set;

public class DebugActivity extends BaseActivity {

    MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    Items mItems = new Items();

    /**
     * Filled by DebugActivity_ViewBinding when setContentView binds the layout.
     */
    @BindView("R.id.recyclerView")
    RecyclerView mRecyclerView;

    @OnClick("R.id.closeDebug")
    void onCloseDebugClicked() {
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setup, which uses the mRecyclerView bound here.
        setContentView("R.layout.act_debug");
        // Guarded separately, so an orientation failure is logged and the list is still built.
        try {
            that.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }catch (Throwable ignored){
            ignored.printStackTrace();
        }
        try {
            setup();
        }catch (Throwable ignored){
            ignored.printStackTrace();
        }
    }

    private void setup() {
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(that));
        // Must be registered before the adapter renders, since every item in mItems is a Text.
        mAdapter.register(Text.class, new TextBinder());
        // A fresh request is created only to read its header and body maps for display.
        ChannelRequest request = ChannelRequest.create();
        Map<String, String> header = request.getHeader();
        // A null map skips the whole section, title included; an empty map shows the title with no
        // rows under it.
        if (header != null) {
            mItems.add(new Text("Header", true));
            Set<String> keys = header.keySet();
            // Rows appear in the map's own key iteration order.
            for (String s : keys) {
                String val = header.get(s);
                mItems.add(new Text(s, val));
            }

        }

        Map<String, String> body = request.getBody();
        if (body != null) {
            mItems.add(new Text("Body", true));
            Set<String> keys = body.keySet();
            for (String s : keys) {
                String val = body.get(s);
                mItems.add(new Text(s, val));
            }
        }

        // Has its own try, so a failure reading the analysis settings still leaves the header and
        // body rows; rows added before the failure stay in the list.
        try {
            CJInit cjInit = JacksonManager.manager().get(CJInit.class);
            if (cjInit != null) {
                mItems.add(new Text("Analysis", true));
                // Each disable flag is shown as "true" or "false" through string concatenation;
                // its detail rows are added only when the flag is false.
                mItems.add(new Text("reyun disable", cjInit.getAnalysis().isDisableReyun() + ""));
                if (!cjInit.getAnalysis().isDisableReyun()) {
                    mItems.add(new Text("reyun appkey", cjInit.getAnalysis().getReyunAppKey()));
                }
                mItems.add(new Text("gdt disable", cjInit.getAnalysis().isDisableGdt() + ""));
                if (!cjInit.getAnalysis().isDisableGdt()) {
                    mItems.add(new Text("gdt accountid", cjInit.getAnalysis().getGdtAccountId()));
                    mItems.add(new Text("gdt accesstoken", cjInit.getAnalysis().getGdtAccessToken()));
                    mItems.add(new Text("gdt usersetid", cjInit.getAnalysis().getGdtUserSetId()));
                    mItems.add(new Text("gdt appsecretkey", cjInit.getAnalysis().getGdtAppSecretKey()));
                }
                mItems.add(new Text("toutiao disable", cjInit.getAnalysis().isDisableToutiao() + ""));
                if (!cjInit.getAnalysis().isDisableToutiao()) {
                    mItems.add(new Text("toutiao appid", cjInit.getAnalysis().getToutiaoAppId()));
                    mItems.add(new Text("toutiao appkey", cjInit.getAnalysis().getToutiaoAppKey()));
                }
            }
        }catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        // Items are set and the adapter attached once; the notify call forces a full bind of all
        // rows.
        mAdapter.setItems(mItems);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Keeps direct references to the two TextViews built in onCreateViewHolder, so binding needs
     * no view lookups.
     */
    public static class TextHolder extends RecyclerView.ViewHolder {
        TextView key;
        TextView val;

        public TextHolder(View itemView, TextView key, TextView val) {
            super(itemView);
            this.key = key;
            this.val = val;
        }
    }

    public static class TextBinder extends ItemViewBinder<Text, TextHolder> {

        @Override
        protected TextHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            LinearLayout root = new LinearLayout(parent.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout content = new LinearLayout(parent.getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            root.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ResourcesCompat.dp(40f));
            content.setGravity(Gravity.CENTER_VERTICAL);
            TextView keyView = new TextView(parent.getContext());
            TextView valView = new TextView(parent.getContext());
            content.addView(keyView);
            content.addView(valView);
            keyView.setTextColor(Color.parseColor("#ff333333"));
            valView.setTextColor(Color.parseColor("#ff999999"));
            return new TextHolder(root, keyView, valView);
        }

        @Override
        protected void onBindViewHolder(TextHolder holder, final Text item) {
            holder.key.setSingleLine();
            holder.val.setSingleLine();
            holder.key.setPadding(ResourcesCompat.dp(16f), 0, ResourcesCompat.dp(16f), 0);
            holder.val.setPadding(ResourcesCompat.dp(16f), ResourcesCompat.dp(2f), ResourcesCompat.dp(16f), 0);
            if (item.header) {
                holder.key.setTextColor(Color.parseColor("#ff333333"));
                holder.val.setVisibility(View.GONE);
                holder.key.setTextSize(18f);
                holder.key.setText(item.name);
            } else {
                holder.val.setVisibility(View.VISIBLE);
                holder.key.setTextColor(Color.parseColor("#ff999999"));
                holder.val.setTextColor(Color.parseColor("#ff0000ff"));
                holder.key.setTextSize(14);
                holder.val.setTextSize(13);
                holder.key.setText(item.name);
                holder.val.setText(item.value);
            }
            // Title rows clear their listener, so a recycled view cannot copy the value of an
            // entry it showed earlier.
            if (item.header) {
                holder.itemView.setTag("");
                holder.itemView.setOnClickListener(null);
            } else {
                holder.itemView.setTag(item.value);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Uses the application context for the clipboard; on any failure the
                            // error is logged and no toast is shown.
                            ClipboardManager clipboard =
                                    (ClipboardManager) Constants.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData clipData = ClipData.newPlainText("Label", item.value);
                            // 将ClipData内容放到系统剪贴板里。
                            clipboard.setPrimaryClip(clipData);
                            ToastCompat.longShow("复制成功");
                        }catch (Throwable ignored){
                            ignored.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Row model; rows built with the title constructor carry only a name, and their value stays
     * null.
     */
    public static class Text {
        String name;
        String value;
        boolean header;

        public Text(String name, boolean header) {
            this.name = name;
            this.header = header;
        }

        public Text(String name, String value) {
            this.name = name;
            this.value = value;
            this.header = false;
        }
    }
}
