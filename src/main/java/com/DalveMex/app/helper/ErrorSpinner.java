/*
 * Lets a spinner show an error on its current item by passing the message to that item's TextView.
 */
package com.DalveMex.app.helper;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A spinner that can show an error on its selected item, as a text field does.
 */
public class ErrorSpinner extends AppCompatSpinner {

    public ErrorSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setError(String message) {
        View selected = getSelectedView();
        // If no item view exists yet, or the item is not a TextView, the call does nothing.
        if (selected instanceof TextView) {
            ((TextView) selected).setError(message);
        }
    }
}
