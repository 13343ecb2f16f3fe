/*
 * Gives every screen the same fields, all filled in onCreate. They stay null until super.onCreate
 * has run, so subclasses must call it before touching them.
 */
package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obmeno.models.AppModel;

import routing.DataRequest;
import routing.Navigator;

/**
 * Every screen's base: gives the screen its navigator, its API requests (attached to it), the app
 * model and the view helper.
 */
public class BaseActivity extends AppCompatActivity {

    public AppModel appModel;

    public Navigator navigator;

    public DataRequest dataRequest;

    public FirebaseAnalytics analytics;

    /**
     * The one view helper.
     */
    public ViewHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appModel = AppModel.getInstance();
        analytics = FirebaseAnalytics.getInstance(this);
        navigator = new Navigator(this);
        // Each activity instance gets its own new ViewHelper.
        helper = new ViewHelper();
        dataRequest = new DataRequest();
        // The request object is attached to this activity before any subclass code can use it.
        dataRequest.attach(this);
    }
}
