/*
 * A full-screen alert that shows a panel inflated from the plugin's resources, picking a portrait
 * or landscape layout. Its target is the first GameCenterLayout found among the direct children of
 * the layout's first child. onAttach registers three callbacks on the alert base class: one builds
 * the view and hides the target, one slides the target in when the alert opens, and one slides it
 * out when it closes. In portrait both slides run along the bottom edge, in landscape along the
 * left edge, each lasting 250 ms.
 */
package com.dorvivia.game.plugin.channel.selfgame.app.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.game.Constants;
import com.dorvivia.game.animation.AnimatorCreator;
import com.dorvivia.game.animation.LambdaAnimator;
import com.dorvivia.game.app.Alert;
import com.dorvivia.game.app.AlertCustom;
import com.dorvivia.game.compat.ResourceCompat;
import com.dorvivia.game.compat.ResourcesCompat;
import com.dorvivia.game.plugin.channel.selfgame.App;
import com.dorvivia.game.plugin.channel.selfgame.widget.GameCenterLayout;

public class UserCenter extends AlertCustom {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        setAlertInAnimatorExecutor(new Alert.OnAlertAnimatorExecutor() {
            @Override
            public void executeAnimator(View alertView, Runnable nextRunnable) {
                // The alert view and its first child are both cast to ViewGroup, so a layout whose
                // root or first child is not a container fails here with a ClassCastException.
                ViewGroup llAlertRoot = (ViewGroup) ((ViewGroup) alertView).getChildAt(0);
                View targetView = getTargetView(llAlertRoot);
                if (targetView == null) {
                    return;
                }
                // Posting defers this until the view has been laid out, so getY holds the laid-out
                // position when it is copied into translationY.
                targetView.post(new Runnable() {
                    @Override
                    public void run() {
                        float y = targetView.getY();
                        targetView.setTranslationY(y);
                    }
                });
                Animator animator;
                // Orientation is read from Constants.getActivity() rather than the activity passed
                // to onAttach, so both must agree for the right slide direction.
                if (ResourcesCompat.isPortrait(Constants.getActivity())) {
                    animator = AnimatorCreator.createBottomInAnim(targetView);
                } else {
                    animator = AnimatorCreator.createLeftInAnim(targetView);
                }
                // The target stays invisible until the start listener fires, so it is not drawn at
                // its final place before the slide begins.
                targetView.setVisibility(View.INVISIBLE);
                LambdaAnimator.with(animator)
                        .setDuration(250)
                        .addStartListener(new LambdaAnimator.Listener() {
                            @Override
                            public void listen(Animator animation) {
                                targetView.setVisibility(View.VISIBLE);
                            }
                        })
                        .addEndListener(new LambdaAnimator.Listener() {
                            @Override
                            public void listen(Animator animation) {
                                // The alert's next step runs only once the 250 ms slide ends, so
                                // callers wait for the full animation.
                                nextRunnable.run();
                                targetView.setVisibility(View.VISIBLE);
                            }
                        })
                        .start();
            }
        });

        // This mirrors the in-animation, but it changes no visibility and only continues the alert
        // flow at the end.
        setAlertOutAnimatorExecutor(new Alert.OnAlertAnimatorExecutor() {
            @Override
            public void executeAnimator(View alertView, Runnable nextRunnable) {
                ViewGroup llAlertRoot = (ViewGroup) ((ViewGroup) alertView).getChildAt(0);
                View targetView = getTargetView(llAlertRoot);
                if (targetView == null) {
                    return;
                }
                Animator animator;
                if (ResourcesCompat.isPortrait(Constants.getActivity())) {
                    animator = AnimatorCreator.createBottomOutAnim(targetView);
                } else {
                    animator = AnimatorCreator.createLeftOutAnim(targetView);
                }
                LambdaAnimator.with(animator)
                        .setDuration(250)
                        .addEndListener(new LambdaAnimator.Listener() {
                            @Override
                            public void listen(Animator animation) {
                                nextRunnable.run();
                            }
                        })
                        .start();
            }
        });

        setOnAlertCreateViewListener(new Alert.OnAlertCreateViewListener() {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState, Alert alert) {
                // These are names, not resource ids; ResourceCompat.getLayout resolves them
                // against the plugin context.
                String layoutName;
                if (ResourcesCompat.isPortrait(Constants.getActivity())) {
                    layoutName = "R.layout.act_user_center";
                } else {
                    layoutName = "R.layout.act_user_center_land";
                }
                // Cloning the inflater with the plugin context makes the inflated views look up
                // their resources in the plugin rather than in the host activity.
                inflater = inflater.cloneInContext(App.app().getPluginContext());
                // The layout is inflated with a null parent, so its root is not attached to the
                // container here.
                View view = inflater.inflate(ResourceCompat.getLayout(App.app().getPluginContext(), layoutName), null);
                ViewGroup llAlertRoot = (ViewGroup) ((ViewGroup) view).getChildAt(0);
                // Hidden until the in-animation starts
                getTargetView(llAlertRoot).setVisibility(View.INVISIBLE);
                return view;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fullScreen is called after super.onCreate has finished its setup.
        fullScreen();
    }

    /**
     * Scans only the direct children in order and returns the first GameCenterLayout, or null when
     * none is present; nested instances are not found.
     */
    private View getTargetView(ViewGroup layoutRoot) {

        View targetView = null;
        for (int i = 0; i < layoutRoot.getChildCount(); i++) {
            View view = layoutRoot.getChildAt(i);
            if (view instanceof GameCenterLayout) {
                targetView = view;
                break;
            }
        }
        return targetView;
    }

}
