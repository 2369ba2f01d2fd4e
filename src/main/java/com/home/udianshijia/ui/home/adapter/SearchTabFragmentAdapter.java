package com.home.udianshijia.ui.home.adapter;

import androidx.fragment.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

public class SearchTabFragmentAdapter extends FragmentStatePagerItemAdapter {

    /**
     * Constructor.
     *
     * @param fm    the {@link FragmentManager} to be used to manage the fragments.
     * @param pages the references of the fragments and associate data
     */
    public SearchTabFragmentAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }


    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so the
     * tab pages are rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
