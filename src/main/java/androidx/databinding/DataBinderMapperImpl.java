/*
 * Maps a layout id to the binding object for a view inflated from that layout; only the
 * single-root overload builds anything, and every other lookup answers null or zero.
 */
package androidx.databinding;

import android.view.View;

import com.galnorex.quizapp.R;
import com.galnorex.quizapp.databinding.ActivityMainBinding;
import com.galnorex.quizapp.databinding.ActivityMainLevelListingBinding;
import com.galnorex.quizapp.databinding.ActivityQuizPlayBinding;
import com.galnorex.quizapp.databinding.ActivitySubLevelListingBinding;

/**
 * Written by hand in place of the data binding compiler's output. DataBindingUtil creates it and
 * asks it for the binding of a layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Each known layout gets a new binding over the given root view; the component argument is
        // not passed on, since none of these bindings takes one.
        switch (layoutId) {
            case R.layout.activity_main:
                return new ActivityMainBinding(view);
            case R.layout.activity_main_level_listing:
                return new ActivityMainLevelListingBinding(view);
            case R.layout.activity_sub_level_listing:
                return new ActivitySubLevelListingBinding(view);
            case R.layout.activity_quiz_play:
                return new ActivityQuizPlayBinding(view);
        }
        // Any other layout id falls through to null, so the caller gets no binding for it.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts with several root views are not mapped, so this overload always gives null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
