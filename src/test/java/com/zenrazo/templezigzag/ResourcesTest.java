/*
 * Robolectric tests that check the app's compiled resources against a running application: ids in
 * both R tables map back to their names, the manifest label, icon and theme, the purchase strings,
 * the progress dialog layout, and the theme and progress-bar styles. Every test reads resources
 * through the shared app and res fields, which JUnit creates anew for each test instance, so the
 * tests need no order.
 */
package com.zenrazo.templezigzag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Resources res = app.getResources();

    @Test
    public void everyIdOfBothTablesNamesItsResource() throws Exception {
        // Both the app's own R class and the ads library's R are walked; each nested class, such
        // as drawable or string, is a resource type whose public int fields are ids.
        for (Class<?> table : new Class<?>[] {R.class, com.unity3d.ads.R.class}) {
            for (Class<?> type : table.getDeclaredClasses()) {
                for (Field field : type.getFields()) {
                    // The fields are static, so the instance argument is null.
                    int id = field.getInt(null);
                    assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                    // R field names turn dots in entry names into underscores, so an entry a.b
                    // becomes field a_b; dots are replaced before comparing.
                    assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void appStartsWithItsLabelIconAndGameTheme() {
        assertEquals("Game", app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.app_icon, app.getApplicationInfo().icon);
        assertEquals(R.style.UnityThemeSelector, app.getApplicationInfo().theme);
    }

    @Test
    public void purchaseMessagesResolve() {
        assertEquals("Payment cancelled.", app.getString(R.string.IDS_SAPPS_POP_PAYMENT_CANCELLED));
        assertEquals("A new version of Samsung In-App Purchase is available. Update?",
                app.getString(R.string.IDS_SAPPS_POP_A_NEW_VERSION_OF_SAMSUNG_IN_APP_PURCHASE_IS_AVAILABLE_UPDATE_Q));
    }

    @Test
    public void progressDialogInflatesWithBodyAndMessage() {
        View body = LayoutInflater.from(app).inflate(R.layout.progress_dialog, null);
        assertEquals(R.id.body, body.getId());
        assertNotNull(body.getBackground());
        TextView message = body.findViewById(R.id.message);
        // getTextSize returns pixels, as getDimension does, and the 0.01 delta absorbs float
        // rounding.
        assertEquals(res.getDimension(R.dimen.page_loading_textview_textsize), message.getTextSize(), 0.01f);
    }

    @Test
    public void stylesApplyAndArtLoads() throws Exception {
        app.setTheme(R.style.UnityThemeSelector);
        TypedArray game = app.obtainStyledAttributes(new int[] {android.R.attr.windowFullscreen, android.R.attr.windowNoTitle});
        // Indexes follow the attribute array: 0 is windowFullscreen and 1 is windowNoTitle; both
        // default to false, so a missing attribute fails.
        assertTrue(game.getBoolean(0, false) && game.getBoolean(1, false));
        TypedArray bar = app.obtainStyledAttributes(R.style.IapProgressBar, new int[] {android.R.attr.progressDrawable});
        assertEquals(R.drawable.tw_widget_progressbar_holo_light, bar.getResourceId(0, 0));
        // The style is passed as defStyleRes, so it must leave indeterminate mode off.
        assertTrue(!new ProgressBar(app, null, 0, R.style.IapProgressBar).isIndeterminate());
        // Every drawable id in the app table must load and report an intrinsic width of 1.
        for (Field field : R.drawable.class.getFields()) {
            assertEquals(1, app.getDrawable(field.getInt(null)).getIntrinsicWidth());
        }
    }
}
