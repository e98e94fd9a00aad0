/*
 * Supplies the pages of a ViewPager: a single page, built as a fresh OnlineTrainFragment and
 * titled "ONLINE".
 */
package com.DalveMex.app.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;

import com.DalveMex.app.fragment.OnlineTrainFragment;

public class OnlineOfflinePagerAdapter extends FragmentPagerAdapter {
    private Context context;

    public OnlineOfflinePagerAdapter(Context ctx, FragmentManager fm)
    {
        super(fm);
        context = ctx;
    }
    /**
     * FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet, so
     * each call returns a new instance.
     */
    @Override
    public Fragment getItem(int position) {
        return new OnlineTrainFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }
    @Override
    public CharSequence getPageTitle(int position)
    {
        switch (position)
        {
            case 0:
                return "ONLINE";
        }
        return null;
    }
}
