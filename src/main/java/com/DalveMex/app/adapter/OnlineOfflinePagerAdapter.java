package com.DalveMex.app.adapter;

import android.content.Context;
import android.support.v4.a.ab;
import android.support.v4.a.au;
import android.support.v4.a.o;

import com.DalveMex.app.fragment.OnlineTrainFragment;

public class OnlineOfflinePagerAdapter extends au {
    private Context context;

    public OnlineOfflinePagerAdapter(Context ctx, ab fm)
    {
        super(fm);
        context = ctx;
    }
    @Override
    public o a(int position) {
        return new OnlineTrainFragment();
    }

    @Override
    public int b() {
        return 1;
    }
    @Override
    public CharSequence c(int position)
    {
        // Only position 0 has a title. Any other position returns null.
        switch (position)
        {
            case 0:
                return "ONLINE";
        }
        return null;
    }
}
