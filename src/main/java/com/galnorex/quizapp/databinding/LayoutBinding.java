/*
 * Base for the screen bindings: it hands the root to ViewDataBinding with no component and no
 * observed fields, and turns every binding hook into a no-op, so values set through the fields
 * stay as written.
 */
package com.galnorex.quizapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Written by hand in place of the data binding compiler's output. The bindings hold their views
 * and write values straight into them, so ViewDataBinding's own binding steps have nothing to do.
 */
abstract class LayoutBinding extends ViewDataBinding {
    LayoutBinding(View root) {
        // The cast picks the Object overload of the constructor; a local field count of 0 means no
        // observables are tracked.
        super((Object) null, root, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables are known here, so every call reports false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
