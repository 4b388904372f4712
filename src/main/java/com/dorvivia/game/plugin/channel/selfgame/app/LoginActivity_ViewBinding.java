/*
 * Binds the login screen's views into a LoginActivity. The constructor looks up each view in the
 * given root by its resource name and stores the ones the activity declares as fields. For each
 * view that needs one, it also attaches a DebouncingOnClickListener whose doClick calls the
 * matching handler on the activity. Every view that gets a listener is also kept in a private
 * field of this binding, because unbind needs those references to detach the listeners after it
 * has nulled the activity's fields. The constructor must run first; unbind may then be called
 * once, and a second call throws IllegalStateException because the target reference is already
 * gone.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.DebouncingOnClickListener;
import com.dorvivia.game.butterknife.internal.Utils;
import com.dorvivia.game.plugin.channel.selfgame.widget.InputLayout;
import com.dorvivia.game.rv.RecyclerView;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled in; it is set by the constructor and cleared by unbind, so
     * null here means the bindings have already been released.
     */
    private LoginActivity target;

    /**
     * This field and the twenty after it each hold a view that has a click listener, so unbind can
     * remove it. Three of them are the same objects as the activity fields mBtnOpenNameLoginPage,
     * mEdtMobileRegisterPhoneCheckCode and mEdtMissPasswordMobileCheckCode; the rest are held only
     * here.
     */
    private View btnOpenNameLoginPage;
    private View edtMobileRegisterPhoneCheckCode;
    private View edtMissPasswordMobileCheckCode;
    private View btnNameLoginBack;
    private View btnQuickRegisterInNameLoginPage;
    private View btnOpenMissPasswordPage;
    private View btnOpenMobileRegisterPage;
    private View btnStartNameLogin;
    private View btnOpenUserAgent;
    private View btnNameRegisterBack;
    private View btnOpenUserAgentInNameRegister;
    private View btnNameRegister;
    private View btnMobileRegisterBack;
    private View btnMobileRegister;
    private View btnOpenUserAgentInMobileRegister;
    private View btnResetPassword;
    private View btnMissPasswordBack;
    private View btnQuickRegisterInFirstLoginPage;
    private View btnOpenMobileRegisterPageInFirstLoginPage;
    private View btnOpenNameLoginPageInFirstLoginPage;
    private View btnOpenUserAgentInFirstLoginPage;

    /**
     * Each lookup passes the view's name string and the root's context to Utils.id, plus a
     * description naming the field and handler the view serves. The listeners call the constructor
     * parameter target, not the field, so they keep reaching the same activity even after unbind
     * nulls the field.
     */
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // The container is fetched with findRequiredViewAsType and typed as ViewGroup, while
        // mShadowLayout on the next line stays a plain View.
        target.mContainer = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.layoutLoginContainer"), "field 'mContainer'", ViewGroup.class);
        target.mShadowLayout = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.shadowLayout"), "field 'mShadowLayout'");

        target.mTvAutoLoginUserName = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.tvAutoUserName"), "field 'mTvAutoLoginUserName'", TextView.class);
        // This view is both a field and a click source, so it is fetched untyped and stored in the
        // activity as well as in this binding. Its handler, onBtnSkipAutoLoginClicked, is named
        // differently from the field.
        View view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenNameLoginPage"), "field 'mBtnOpenNameLoginPage' and method 'onBtnSkipAutoLoginClicked'");
        target.mBtnOpenNameLoginPage = view;
        btnOpenNameLoginPage = view;
        // The anonymous listener refers to the activity, so this view keeps the activity reachable
        // until unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnSkipAutoLoginClicked();
            }
        });

        // These are the account and password inputs for name login, name registration and mobile
        // registration; they are typed as InputLayout and get no listener.
        target.mEdtLoginAccount = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.edtNameLoginName"), "field 'mEdtLoginAccount'", InputLayout.class);
        target.mEdtLoginPassword = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.edtNameLoginPassword"), "field 'mEdtLoginPassword'", InputLayout.class);
        target.mEdtNameRegisterAccount = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.edtNameRegisterAccount"), "field 'mEdtNameRegisterAccount'", InputLayout.class);
        target.mEdtNameRegisterPassword = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.edtNameRegisterPassword"), "field 'mEdtNameRegisterPassword'", InputLayout.class);
        target.mEdtMobileRegisterPhone = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.edtMobileRegisterPhone"), "field 'mEdtMobileRegisterPhone'", InputLayout.class);

        // The check-code input is both a field and a click target, so it is fetched untyped and
        // then cast. A view of another class at this id would fail the cast with
        // ClassCastException.
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.edtMobileRegisterPhoneCheckCode"), "field 'mEdtMobileRegisterPhoneCheckCode' and method 'onBtnGetMobileRegisterPhoneCheckCodeClicked'");
        target.mEdtMobileRegisterPhoneCheckCode = (InputLayout) view;
        edtMobileRegisterPhoneCheckCode = view;
        // A click anywhere on this input runs onBtnGetMobileRegisterPhoneCheckCodeClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnGetMobileRegisterPhoneCheckCodeClicked();
            }
        });

        target.mEdtMobileRegisterPassword = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.edtMobileRegisterPassword"), "field 'mEdtMobileRegisterPassword'", InputLayout.class);
        target.mEdtMissPasswordMobile = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.edtMissPasswordMobile"), "field 'mEdtMissPasswordMobile'", InputLayout.class);

        // This follows the same pattern as the mobile-register check code: one view becomes
        // mEdtMissPasswordMobileCheckCode and also triggers
        // onBtnGetMissPasswordPhoneCheckCodeClicked.
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.edtMissPasswordMobileCheckCode"), "field 'mEdtMissPasswordMobileCheckCode' and method 'onBtnGetMissPasswordPhoneCheckCodeClicked'");
        target.mEdtMissPasswordMobileCheckCode = (InputLayout) view;
        edtMissPasswordMobileCheckCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnGetMissPasswordPhoneCheckCodeClicked();
            }
        });

        target.mEdtMissPasswordNewPassword = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.edtMissPasswordNewPassword"), "field 'mEdtMissPasswordNewPassword'", InputLayout.class);
        // The role list is typed with the RecyclerView class imported from com.dorvivia.game.rv.
        target.mRoleRecyclerView = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.roleRecyclerView"), "field 'mRoleRecyclerView'", RecyclerView.class);

        // From here on the views only carry a handler and the activity gets no field for them. The
        // reference this binding keeps is the only one unbind uses later to remove each listener.
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnNameLoginBack"), "method 'onBtnNameLoginBackClicked'");
        btnNameLoginBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnNameLoginBackClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnQuickRegisterInNameLoginPage"), "method 'onBtnQuickRegisterInNameLoginPageClicked'");
        btnQuickRegisterInNameLoginPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnQuickRegisterInNameLoginPageClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenMissPasswordPage"), "method 'onBtnOpenMissPasswordPageClicked'");
        btnOpenMissPasswordPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnOpenMissPasswordPageClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenMobileRegisterPage"), "method 'onBtnOpenMobileRegisterPageClicked'");
        btnOpenMobileRegisterPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnOpenMobileRegisterPageClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnStartNameLogin"), "method 'onBtnStartNameLoginClicked'");
        btnStartNameLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnStartNameLoginClicked();
            }
        });
        // This user-agent button and the three others, on the name-register, mobile-register and
        // first login pages, each call a separate handler rather than a shared one.
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenUserAgent"), "method 'onBtnOpenUserAgentClicked'");
        btnOpenUserAgent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnOpenUserAgentClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnNameRegisterBack"), "method 'onBtnNameRegisterBackClicked'");
        btnNameRegisterBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnNameRegisterBackClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenUserAgentInNameRegister"), "method 'onBtnOpenUserAgentInNameRegisterClicked'");
        btnOpenUserAgentInNameRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnOpenUserAgentInNameRegisterClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnNameRegister"), "method 'onBtnNameRegisterClicked'");
        btnNameRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnNameRegisterClicked();
            }
        });
        // Back buttons are bound per page in the same way, each with its own handler on the
        // activity.
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnMobileRegisterBack"), "method 'onBtnMobileRegisterBackClicked'");
        btnMobileRegisterBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnMobileRegisterBackClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnMobileRegister"), "method 'onBtnMobileRegisterClicked'");
        btnMobileRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnMobileRegisterClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenUserAgentInMobileRegister"), "method 'onBtnOpenUserAgentInMobileRegisterClicked'");
        btnOpenUserAgentInMobileRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnOpenUserAgentInMobileRegisterClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnResetPassword"), "method 'onBtnResetPasswordClicked'");
        btnResetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnResetPasswordClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnMissPasswordBack"), "method 'onBtnMissPasswordBackClicked'");
        btnMissPasswordBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnMissPasswordBackClicked();
            }
        });
        // The first login page has its own quick-register, mobile-register, name-login and
        // user-agent buttons, bound separately from the same actions on the other pages.
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnQuickRegisterInFirstLoginPage"), "method 'onBtnQuickRegisterInFirstLoginPageClicked'");
        btnQuickRegisterInFirstLoginPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnQuickRegisterInFirstLoginPageClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenMobileRegisterPageInFirstLoginPage"), "method 'onBtnOpenMobileRegisterPageInFirstLoginPageClicked'");
        btnOpenMobileRegisterPageInFirstLoginPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnOpenMobileRegisterPageInFirstLoginPageClicked();
            }
        });
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenNameLoginPageInFirstLoginPage"), "method 'onBtnOpenNameLoginPageInFirstLoginPageClicked'");
        btnOpenNameLoginPageInFirstLoginPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnOpenNameLoginPageInFirstLoginPageClicked();
            }
        });
        // Views are bound in the same order as their fields are declared and as unbind detaches
        // them. Adding a clickable view takes a field, a lookup here and a matching detach in
        // unbind.
        view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnOpenUserAgentInFirstLoginPage"), "method 'onBtnOpenUserAgentInFirstLoginPageClicked'");
        btnOpenUserAgentInFirstLoginPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnOpenUserAgentInFirstLoginPageClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the field into a local so the activity can still be reached after the field is
        // cleared two lines down.
        LoginActivity target = this.target;
        // A second call finds null here and throws, so fields and listeners are released only on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first means a later call throws even if a step below fails.
        this.target = null;

        // Nulls every view field the constructor set on the activity, so the activity no longer
        // holds views of the layout.
        target.mContainer = null;
        target.mShadowLayout = null;
        target.mTvAutoLoginUserName = null;
        target.mBtnOpenNameLoginPage = null;
        target.mEdtLoginAccount = null;
        target.mEdtLoginPassword = null;
        target.mEdtNameRegisterAccount = null;
        target.mEdtNameRegisterPassword = null;
        target.mEdtMobileRegisterPhone = null;
        target.mEdtMobileRegisterPhoneCheckCode = null;
        target.mEdtMobileRegisterPassword = null;
        target.mEdtMissPasswordMobile = null;
        target.mEdtMissPasswordMobileCheckCode = null;
        target.mEdtMissPasswordNewPassword = null;
        target.mRoleRecyclerView = null;

        // Removing each listener drops the anonymous class that refers to the activity. The field
        // is nulled right after, so this binding holds no views either.
        btnOpenNameLoginPage.setOnClickListener(null);
        btnOpenNameLoginPage = null;
        edtMobileRegisterPhoneCheckCode.setOnClickListener(null);
        edtMobileRegisterPhoneCheckCode = null;
        edtMissPasswordMobileCheckCode.setOnClickListener(null);
        edtMissPasswordMobileCheckCode = null;
        btnNameLoginBack.setOnClickListener(null);
        btnNameLoginBack = null;
        btnQuickRegisterInNameLoginPage.setOnClickListener(null);
        btnQuickRegisterInNameLoginPage = null;
        btnOpenMissPasswordPage.setOnClickListener(null);
        btnOpenMissPasswordPage = null;
        btnOpenMobileRegisterPage.setOnClickListener(null);
        btnOpenMobileRegisterPage = null;
        btnStartNameLogin.setOnClickListener(null);
        btnStartNameLogin = null;
        btnOpenUserAgent.setOnClickListener(null);
        btnOpenUserAgent = null;
        btnNameRegisterBack.setOnClickListener(null);
        btnNameRegisterBack = null;
        btnOpenUserAgentInNameRegister.setOnClickListener(null);
        btnOpenUserAgentInNameRegister = null;
        btnNameRegister.setOnClickListener(null);
        btnNameRegister = null;
        btnMobileRegisterBack.setOnClickListener(null);
        btnMobileRegisterBack = null;
        btnMobileRegister.setOnClickListener(null);
        btnMobileRegister = null;
        btnOpenUserAgentInMobileRegister.setOnClickListener(null);
        btnOpenUserAgentInMobileRegister = null;
        btnResetPassword.setOnClickListener(null);
        btnResetPassword = null;
        btnMissPasswordBack.setOnClickListener(null);
        btnMissPasswordBack = null;
        btnQuickRegisterInFirstLoginPage.setOnClickListener(null);
        btnQuickRegisterInFirstLoginPage = null;
        btnOpenMobileRegisterPageInFirstLoginPage.setOnClickListener(null);
        btnOpenMobileRegisterPageInFirstLoginPage = null;
        btnOpenNameLoginPageInFirstLoginPage.setOnClickListener(null);
        btnOpenNameLoginPageInFirstLoginPage = null;
        btnOpenUserAgentInFirstLoginPage.setOnClickListener(null);
        btnOpenUserAgentInFirstLoginPage = null;
    }
}
