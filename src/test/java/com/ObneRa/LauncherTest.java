/*
 * Checks that the package's launcher entry resolves to Login. It then starts that activity with
 * the same launcher intent, checks its email, password and login controls, and prints the screen's
 * view tree with the test server's address.
 */
package com.ObneRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ObneRa.Activity.Login;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as a launcher would, against the stand-in server, and prints what the screen
 * shows. The README's start command runs this class alone.
 */
public class LauncherTest extends WithStandIn {

    @Test
    public void launcherOpensLoginScreen() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ObneRa");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(Login.class.getName(), info.activityInfo.name);

        // The class comes from the resolved name, and setClassName makes the intent explicit as a
        // launcher's would be. setup() takes the activity through create, start and resume so its
        // layout is inflated before the lookups.
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
                launcher.setClassName("com.ObneRa", info.activityInfo.name)).setup().get();
        assertNotNull(activity.findViewById(R.id.et_email));
        assertNotNull(activity.findViewById(R.id.et_password));
        assertEquals("Login", ((TextView) activity.findViewById(R.id.btn_login)).getText().toString());
        System.out.println("Screen " + activity.getClass().getSimpleName() + " (server " + server.url() + "):");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // EditText is tested before TextView because it is a subclass of it, so fields print their
        // hint and other text views their text. Children keep the parent's indent, so the output
        // is flat, and views that are neither text nor groups print nothing.
        if (view instanceof EditText) {
            System.out.println(indent + "[field] " + ((EditText) view).getHint());
        } else if (view instanceof TextView) {
            System.out.println(indent + "[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
