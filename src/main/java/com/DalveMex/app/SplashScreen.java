/*
 * Launch screen. On first run it seeds the Room database from bundled data, then blinks the app
 * name and initialises DateUtils. Each onResume on Marshmallow and later asks for the runtime
 * permission if DateUtils reports it missing; otherwise it posts SplashNavigator to run after 2.5
 * seconds. A denied permission request closes the screen.
 */
package com.DalveMex.app;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.data.DataFileExporter;
import com.DalveMex.app.data.DateUtils;
import com.DalveMex.app.data.PermissionHelper;

import java.io.IOException;

public class SplashScreen extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash_screen);
        copyDatabaseIfEmpty();
        animateTitle();
        DateUtils.init(this);
    }

    /**
     * Skips the import when the train table already has rows. The import runs on the calling
     * thread inside onCreate, so the first launch waits for it. An IOException is only printed,
     * which leaves the table empty and lets the next launch try again.
     */
    private void copyDatabaseIfEmpty() {

        AppDatabase db = AppDatabase.getInstance(this);
        if(db.getTrainCodeDao().countTrains()>0) return;
        try {
            Log.e("Completed","start");
            DataFileExporter.importData(this);
            Log.e("Completed","done");
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    private void animateTitle() {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        TextView name = (TextView)findViewById(R.id.name);
        name.startAnimation(anim);
    }

    private void scheduleNavigation()
    {
        // The navigator runs 2500 ms after the post, on the main looper that this Handler is
        // created with.
        new Handler().postDelayed(new SplashNavigator(this),2500);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 4 with a single granted result records the grant through DateUtils; any
        // other outcome for code 4 finishes the activity. Both paths return without scheduling
        // navigation. Other request codes go to super and then navigate.
        if (requestCode == 4) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DateUtils.setPermissionGranted(this, true);


            } else {
                this.finish();
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        scheduleNavigation();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Below Marshmallow, or once DateUtils reports the permission, navigation is scheduled
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !DateUtils.hasPermission(this)) {
            PermissionHelper.requestPermission(this);
        } else {
            scheduleNavigation();
        }
    }
}
