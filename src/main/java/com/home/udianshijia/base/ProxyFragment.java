package com.home.udianshijia.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.home.udianshijia.R;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import butterknife.ButterKnife;
import io.reactivex.subjects.BehaviorSubject;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of every fragment: inflates setLayout(), binds the ButterKnife views, then hands over to
 * onBindView. It also gives the loading/content/failure/empty states of one target view.
 */
public abstract class ProxyFragment extends SupportFragment {

    protected FragmentActivity mActivity;

    private final BehaviorSubject<Lifecycle.Event> mViewEvents = BehaviorSubject.create();

    // The inflated layout; the view handed to setLoadSir, and the frame that holds it and the states.
    private View mContent;
    private View mStateTarget;
    private FrameLayout mStateFrame;

    /**
     * A layout resource id, or a ready View.
     */
    public abstract Object setLayout();

    /**
     * Called once the view is inflated and the @BindView fields are set.
     */
    public abstract void onBindView(Bundle savedInstanceState, View rootView);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object layout = setLayout();
        mContent = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
        // The view handed to the container is a frame around the layout, so that setLoadSir can
        // cover the layout's root too (a pager page is found by the fragment's view).
        FrameLayout root = new FrameLayout(mContent.getContext());
        if (mContent.getLayoutParams() != null) {
            root.setLayoutParams(mContent.getLayoutParams());
        }
        root.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Not unbound on destroy: repository callbacks that outlive the view still find their fields.
        ButterKnife.bind(this, mContent);
        mViewEvents.onNext(Lifecycle.Event.ON_CREATE);
        onBindView(savedInstanceState, mContent);
    }

    @Override
    public void onDestroyView() {
        mViewEvents.onNext(Lifecycle.Event.ON_DESTROY);
        super.onDestroyView();
    }

    /**
     * Ends the stream it is composed into when this fragment's view is destroyed.
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindUntilEvent(mViewEvents, Lifecycle.Event.ON_DESTROY);
    }

    /**
     * The fragment whose child manager holds this one: the bottom host for the tabs and the home
     * pager's pages.
     */
    public SupportFragment getParentFragments() {
        return (SupportFragment) getParentFragment();
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Puts target in a frame in its place (the layout's root is in one already), so that the state
     * layouts can be shown over it.
     */
    public void setLoadSir(View target) {
        mStateTarget = target;
        if (target == mContent) {
            mStateFrame = (FrameLayout) getView();
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        mStateFrame = new FrameLayout(target.getContext());
        // Siblings laid out against the target's id find the frame.
        mStateFrame.setId(target.getId());
        mStateFrame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(mStateFrame, index, params);
    }

    public void showLoading() {
        showState(R.layout.base_layout_loading);
    }

    public void showEmpty() {
        showState(R.layout.base_layout_empty);
    }

    public void showFailure() {
        showState(R.layout.base_layout_error);
    }

    public void showContent() {
        showState(0);
    }

    private void showState(@LayoutRes int layout) {
        if (mStateFrame == null) {
            return;
        }
        if (mStateFrame.getChildCount() > 1) {
            mStateFrame.removeViewAt(1);
        }
        mStateTarget.setVisibility(layout == 0 ? View.VISIBLE : View.INVISIBLE);
        if (layout != 0) {
            LayoutInflater.from(mStateFrame.getContext()).inflate(layout, mStateFrame, true);
        }
    }
}
