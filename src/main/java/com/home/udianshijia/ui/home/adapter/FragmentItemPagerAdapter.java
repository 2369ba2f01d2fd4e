/*
 * Supplies ViewPager pages from a FragmentPagerItems list and keeps a weak reference to each live
 * fragment by position, so getPage can return the fragment now attached without keeping it alive.
 * instantiateItem records whatever fragment the base class returns, which may be one the
 * FragmentManager restored rather than a new one from getItem. destroyItem drops the record before
 * the base class detaches the fragment.
 */
package com.home.udianshijia.ui.home.adapter;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class FragmentItemPagerAdapter extends FragmentPagerAdapter {
    private final FragmentPagerItems pages;
    /**
     * Weak references let detached fragments be garbage collected; getPage then returns null for
     * them.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> holder;

    public FragmentItemPagerAdapter(FragmentManager fm, int behavior, FragmentPagerItems pages) {
        super(fm, behavior);
        this.pages = pages;
        this.holder = new SparseArrayCompat<>(this.pages.size());
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The base class calls this only when the FragmentManager holds no fragment for the
        // position; each FragmentPagerItem builds its fragment with the pages' context.
        return this.getPagerItem(position).instantiate(this.pages.getContext(), position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            this.holder.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.holder.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    public Fragment getPage(int position) {
        // Returns null for a position never instantiated, one already destroyed, or one whose
        // fragment has been collected.
        WeakReference<Fragment> ref = this.holder.get(position);
        return ref != null ? ref.get() : null;
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return this.pages.get(position);
    }
}
