/*
 * Uses Robolectric to check the generated R class against the packaged resources. Every constant
 * must map back to its own name and type, and each layout must inflate and contain the view ids
 * that R numbers inside it. Drawables, colours, a checkbox theme, two floating-window styles and
 * the app label must all resolve. The three tests share one application context and its Resources,
 * and reach the constants by reflection over R's nested classes.
 */
package com.beltera.LZZFC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    /** The first R.id of each layout, in R.layout's order: a layout holds its ids up to the next layout's first. */
    private static final int[] FIRST_IDS = {
            R.id.vqs_main_logo_img, R.id.vqs_bind_activity_back_tv, R.id.vqs_bind_back_img,
            R.id.vqs_bindnotice_bind_tv, R.id.vqs_changepw_activity_back_tv, R.id.vqs_consume_activity_back_tv,
            R.id.vqs_consume_item_title, R.id.iv_float, R.id.vqs_forgetpw_activity_back_tv,
            R.id.vqs_gift_dialog_cancel, R.id.vqs_gift_item_icon, R.id.vqs_login_edittext_ll,
            R.id.vqs_login_edittext_ll, R.id.vqs_pop_item_content_tv, R.id.vqs_mygift_activity_back_tv,
            R.id.vqs_mymsg_activity_back_tv, R.id.vqs_mymsg_content, R.id.vqs_notice_back_img,
            R.id.vqs_openmsg_activity_back_tv, R.id.vqs_openmsg_item_icon, R.id.vqs_vqspay_activity_back_tv,
            R.id.vqs_vqspay_item_coin, R.id.vqs_register_back_img, R.id.vqs_unbind2_activity_back_tv,
            R.id.vqs_unbind_activity_back_tv, R.id.vqs_update_title_tv, R.id.vqs_user_activity_back_tv,
            R.id.vqs_userservice_activity_back_tv, R.id.vqs_vqspay_set_et, R.id.vqs_webview_activity_back_tv,
            R.id.vqs_webview_activity_wv + 1};

    @Test
    public void everyConstantNamesItsOwnResource() throws Exception {
        // getClasses returns R's public nested classes such as id, layout and drawable, so their
        // simple names double as resource type names.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // The constants are static, so no instance is passed.
                int id = field.getInt(null);
                // An id with no entry makes getResourceEntryName throw
                // Resources.NotFoundException, which fails the test as well.
                assertEquals(field.getName(), res.getResourceEntryName(id));
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
            }
        }
    }

    @Test
    public void everyLayoutInflatesAndHoldsItsIds() {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < R.layout.class.getFields().length; i++) {
            // Layout constants are taken as consecutive from vqs_autologin_layout, so offset i
            // reaches the i-th layout. FIRST_IDS must therefore hold one more entry than R.layout
            // has fields, or the bound at i + 1 runs off the array.
            View root = inflater.inflate(R.layout.vqs_autologin_layout + i, null);
            // The range is half-open: where FIRST_IDS[i] equals FIRST_IDS[i + 1], as with the
            // repeated vqs_login_edittext_ll, the layout is inflated but no id is checked.
            for (int id = FIRST_IDS[i]; id < FIRST_IDS[i + 1]; id++) {
                assertNotNull(res.getResourceEntryName(id), root.findViewById(id));
            }
        }
    }

    @Test
    public void drawablesColoursStylesAndLabelResolve() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), context.getDrawable(field.getInt(null)));
        }
        for (Field field : R.color.class.getFields()) {
            // No assertion is needed here, since getColor throws Resources.NotFoundException when
            // the colour cannot be resolved.
            context.getColor(field.getInt(null));
        }
        TypedValue value = new TypedValue();
        Resources.Theme theme = res.newTheme();
        theme.applyStyle(R.style.CustomCheckBoxTheme, true);
        assertTrue(theme.resolveAttribute(android.R.attr.button, value, true));
        // With resolveRefs true, resolveAttribute follows the reference and leaves the drawable's
        // id in resourceId.
        assertEquals(R.drawable.vqs_checkbox_style, value.resourceId);
        for (int style : new int[] {R.style.recommend_isntall_style, R.style.floatwindowStyle}) {
            Resources.Theme dialog = res.newTheme();
            dialog.applyStyle(style, true);
            // A boolean attribute resolves with nonzero data for true, so both styles must set
            // windowIsFloating to true.
            assertTrue(dialog.resolveAttribute(android.R.attr.windowIsFloating, value, true) && value.data != 0);
        }
        // loadLabel reads the manifest label through the PackageManager, which ties android:label
        // to the app_name string.
        assertEquals(context.getString(R.string.app_name),
                context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    }
}
