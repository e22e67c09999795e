/*
 * Opens house 40001's detail screen as user 10001 and checks the navigation popup that a tap on
 * the address opens. With no map app installed, all three map buttons are gone. Once a package is
 * registered with Robolectric's package manager, only that package's button shows. Tapping it
 * starts an ACTION_VIEW intent bound to the package, with the destination in the dlat and dlon
 * query parameters, and the popup closes.
 */
package com.garvetia.bqr.ui.houses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.garvetia.bqr.ui.houses.Screens.click;
import static com.garvetia.bqr.ui.houses.Screens.popup;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.garvetia.bqr.AppTestBase;
import com.garvetia.bqr.R;
import com.garvetia.bqr.bean.UserManager;
import com.garvetia.bqr.ui.activity.houses.HousesDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** P14: navigating to a house's sales office through the map apps that are installed. */
public class HouseNavigationTest extends AppTestBase {

    @Test
    public void offersOnlyInstalledMapAppsAndOpensTheRoute() {
        UserManager.saveUserId("10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HousesDetailsActivity.class)
                .putExtra("id", "40001").putExtra("user", "c501");
        HousesDetailsActivity house = Robolectric.buildActivity(HousesDetailsActivity.class, intent).setup().get();
        TextView address = house.findViewById(R.id.address_tv);
        // The address arrives from the server, so the test waits for it before tapping.
        waitUntil(() -> address.getText().toString().equals("中山市东区博爱五路远洋城"));

        // No map app: no choice but 取消.
        click(address);
        View none = popup();
        assertEquals(View.GONE, none.findViewById(R.id.gd_bt).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.bd_bt).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.tx_bt).getVisibility());
        click(none, R.id.dismiss_bt);

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering the package makes it visible through the package manager, and that is where
        // the screen checks which map buttons to show.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        click(address);
        View maps = popup();
        assertEquals(View.VISIBLE, maps.findViewById(R.id.gd_bt).getVisibility());
        assertEquals(View.GONE, maps.findViewById(R.id.bd_bt).getVisibility());
        click(maps, R.id.gd_bt);
        Intent route = nextStarted();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The coordinates are passed as query strings, 22.508 and 113.415 for this house.
        assertEquals("22.508", route.getData().getQueryParameter("dlat"));
        assertEquals("113.415", route.getData().getQueryParameter("dlon"));
        // The popup is dismissed after the route is started.
        assertFalse(maps.isAttachedToWindow());
    }
}
