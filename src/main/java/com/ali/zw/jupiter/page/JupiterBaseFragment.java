/*
 * Fragment forms of the container, with base hooks onKeyDown, onUserLeaveHint and
 * onUserInteraction for a host to call; by default they do nothing and report false. Main builds
 * an ActivityHelper from the fragment arguments in onCreate and forwards lifecycle calls and these
 * hooks to it. EmbedFragment inflates the shared layout and, 100 ms later unless it has been
 * destroyed, creates an EmbedViewHelper. That helper's app and page contexts place the render view
 * inside the layout's content_id view, then render with a fixed string and empty params. Until the
 * helper exists, EmbedFragment's forwards are skipped by null checks.
 */
package com.ali.zw.jupiter.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.zw.jupiter.R;
import com.alibaba.ariver.app.activity.ActivityHelper;
import com.alibaba.ariver.app.activity.DefaultFragmentManager;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ViewSpecProvider;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.loading.SplashView;
import com.alibaba.ariver.app.ui.DefaultViewSpecProvider;
import com.alibaba.ariver.app.view.EmbedAppContext;
import com.alibaba.ariver.app.view.EmbedPageContext;
import com.alibaba.ariver.app.view.EmbedViewHelper;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;

public class JupiterBaseFragment extends Fragment {

    /**
     * Default: the key is not handled; subclasses forward it to their helper.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    protected void onUserLeaveHint() {
    }

    public void onUserInteraction() {
    }

    public static class Main extends JupiterBaseFragment {

        private static final String TAG = "NebulaFragmentBase";

        /**
         * Created in onCreate; the null checks below cover calls made before that.
         */
        protected ActivityHelper mActivityHelper;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // getActivity() is available here because a fragment is attached before onCreate; each
            // app context is a JupiterAppContext bound to that activity.
            mActivityHelper = new ActivityHelper(getActivity()) {
                @Override
                protected AppContext createAppContext(App app, FragmentActivity activity) {
                    return new JupiterAppContext(getApp(), activity);
                }
            };
            // The arguments are copied into a new Intent because setupParams reads its parameters
            // from an Intent.
            Intent intent = new Intent();
            intent.putExtras(getArguments());
            mActivityHelper.setupParams(intent);
            mActivityHelper.onCreate();
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Same layout as the activity, inflated without attaching, since the fragment manager
            // adds the returned view to the container.
            return inflater.inflate(R.layout.layout_nebulax_main, container, false);
        }

        @Override
        public void onDestroy() {
            // Here the helper is destroyed before super.onDestroy, the reverse of the activity's
            // order.
            if (mActivityHelper != null) {
                mActivityHelper.onDestroy();
            }
            super.onDestroy();
        }

        @Override
        public void onStop() {
            super.onStop();
            if (mActivityHelper != null) {
                mActivityHelper.onStop();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (mActivityHelper != null) {
                mActivityHelper.onPause();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mActivityHelper != null) {
                mActivityHelper.onResume();
            }
        }

        /**
         * No super call is needed because the base hook bodies are empty.
         */
        @Override
        protected void onUserLeaveHint() {
            if (mActivityHelper != null) {
                mActivityHelper.onUserLeaveHint();
            }
        }

        @Override
        public void onUserInteraction() {
            if (mActivityHelper != null) {
                mActivityHelper.onUserInteraction();
            }
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return mActivityHelper != null ? mActivityHelper.onKeyDown(keyCode, event) : false;
        }

    }

    public static class EmbedFragment extends JupiterBaseFragment {

        private static final String TAG = "NebulaActivity";
        protected EmbedViewHelper mViewHelper;
        /**
         * Set in onDestroy so the delayed runnable, which can fire after destruction, creates no
         * helper.
         */
        private boolean mDestroyed;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            final View viewGroup = inflater.inflate(R.layout.layout_nebulax_main, container, false);
            // Helper creation is delayed 100 ms on the inflated view, so lifecycle calls that
            // arrive earlier find mViewHelper null and do nothing.
            viewGroup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mDestroyed) {
                        return;
                    }
                    mViewHelper = new EmbedViewHelper(getActivity()) {
                        @Override
                        protected EmbedAppContext createAppContext(App app, FragmentActivity activity) {
                            return new EmbedAppContext(app, EmbedFragment.this.getActivity()) {
                                @Override
                                protected IFragmentManager createFragmentManager() {
                                    // Fragments of the embedded app go into full_container,
                                    // managed through this fragment.
                                    return new DefaultFragmentManager(getApp(), R.id.full_container, EmbedFragment.this);
                                }

                                @Override
                                protected EmbedPageContext createPageContext() {
                                    return new EmbedPageContext(getActivity()) {
                                        @Override
                                        public void addRenderView(View renderView) {
                                            // Each render view fills the content_id view of the
                                            // inflated layout, which getView also returns.
                                            ViewGroup contentView = (ViewGroup) viewGroup.findViewById(R.id.content_id);
                                            contentView.addView(renderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                        }

                                        // Pages need no binding in this embedded container.
                                        @Override
                                        public void attachPage(Page page) {
                                        }

                                        @Override
                                        public ViewGroup getView() {
                                            return (ViewGroup) viewGroup.findViewById(R.id.content_id);
                                        }

                                        @Override
                                        public ViewGroup getContentView() {
                                            return null;
                                        }
                                    };
                                }

                                @Override
                                public ViewSpecProvider getViewSpecProvider() {
                                    // No tab bar and no splash view; only the default view spec is
                                    // supplied.
                                    return new DefaultViewSpecProvider(getActivity());
                                }

                                @Override
                                public void createTabBar(Page page) {

                                }

                                @Override
                                public SplashView getSplashView() {
                                    return null;
                                }
                            };
                        }

                        @Override
                        protected PrepareController createPrepareController(PrepareContext prepareContext, PrepareCallback prepareCallback) {
                            // Resource preparation for the embedded app uses
                            // MainPrepareController.
                            MainPrepareController prepareController = new MainPrepareController(prepareContext, prepareCallback);

                            return prepareController;
                        }
                    };

                    Bundle params = new Bundle();
                    mViewHelper.renderView("3000000000001505", params, null);
                }
            }, 100);
            return viewGroup;
        }

        @Override
        public void onDestroy() {
            // The flag is set before anything else so a runnable still pending sees it.
            mDestroyed = true;
            if (mViewHelper != null) {
                mViewHelper.onDestroy();
            }
            super.onDestroy();
        }

        @Override
        public void onStop() {
            super.onStop();
            if (mViewHelper != null) {
                mViewHelper.onStop();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (mViewHelper != null) {
                mViewHelper.onPause();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mViewHelper != null) {
                mViewHelper.onResume();
            }
        }

        @Override
        protected void onUserLeaveHint() {
            if (mViewHelper != null) {
                mViewHelper.onUserLeaveHint();
            }
        }

        @Override
        public void onUserInteraction() {
            if (mViewHelper != null) {
                mViewHelper.onUserInteraction();
            }
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return mViewHelper != null ? mViewHelper.onKeyDown(keyCode, event) : false;
        }
    }

}
