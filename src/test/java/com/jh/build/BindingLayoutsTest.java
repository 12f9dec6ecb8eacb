/*
 * Inflates each listed binding class with a themed inflater under Robolectric and checks that its
 * root and every public instance field are set. Inflating already runs bind, which throws on a
 * missing id, and reflection then catches any field left null.
 */
package com.jh.build;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.jh.autoconfigcomponent.R;
import com.jh.autoconfigcomponent.databinding.ItemWorkBeachSelfDefineBinding;
import com.jh.autoconfigcomponent.databinding.ItemWorkStationSectionListBinding;
import com.jh.autoconfigcomponent.databinding.MineFreshManGuidBinding;
import com.jh.autoconfigcomponent.databinding.MineInfoViewNewBinding;
import com.jh.autoconfigcomponent.databinding.MineManageViewBinding;
import com.jh.autoconfigcomponent.databinding.MineMessageViewBinding;
import com.pelmedor.commonlib.orgmanagecomponent.databinding.ActivityOrgAddEmpBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Each binding class inflates its own layout and finds every view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        // Wrapping the application in the app theme lets layouts that use theme attributes inflate
        // as they would inside an activity.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewBinding[] bindings = {
                ItemWorkBeachSelfDefineBinding.inflate(inflater),
                ItemWorkStationSectionListBinding.inflate(inflater),
                MineFreshManGuidBinding.inflate(inflater),
                MineInfoViewNewBinding.inflate(inflater),
                MineManageViewBinding.inflate(inflater),
                MineMessageViewBinding.inflate(inflater),
                ActivityOrgAddEmpBinding.inflate(inflater),
        };
        for (ViewBinding binding : bindings) {
            assertNotNull(binding.getRoot());
            // getFields lists only public fields, so the private rootView is never visited and is
            // checked through getRoot instead. Static fields are skipped because they belong to no
            // instance. A failure message reads as the class name, a dot, and the field name.
            for (Field f : binding.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    assertNotNull(binding.getClass().getSimpleName() + "." + f.getName(), f.get(binding));
                }
            }
        }
    }
}
