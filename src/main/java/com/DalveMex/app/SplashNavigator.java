package com.DalveMex.app;

import android.content.Intent;

class SplashNavigator implements Runnable {
  final SplashScreen screen;

  SplashNavigator(SplashScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    // A splash left with back, or already moved on by an earlier run, opens nothing more.
    if (screen.isFinishing()) return;
    Intent i = new Intent(screen, DashboardActivityNew_two.class);
    screen.startActivity(i);
    // Finishing here keeps the splash screen off the back stack.
    screen.finish();
  }
}
