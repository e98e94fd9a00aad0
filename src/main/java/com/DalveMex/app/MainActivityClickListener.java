/*
 * Click listener that hands every click to MainActivity.swapStations, whichever view was clicked.
 */
package com.DalveMex.app;

import android.view.View;

class MainActivityClickListener implements View.OnClickListener{
  final MainActivity activity ;
  MainActivityClickListener(MainActivity activity){
      this.activity = activity ;
  }
    @Override
    public void onClick(View view) {
        activity.swapStations();
    }
}
