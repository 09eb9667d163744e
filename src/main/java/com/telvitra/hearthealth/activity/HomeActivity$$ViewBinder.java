/*
 * Connects HomeActivity's frame layout and bottom navigation bar fields to views in the bound
 * layout. bind looks up each required view by id and casts it into the matching field, passing the
 * field description used when a view cannot be found. unbind sets both fields back to null so the
 * target no longer holds its views.
 */
package com.telvitra.hearthealth.activity;

import butterknife.ButterKnife;

import com.telvitra.hearthealth.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
    public HomeActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.layFrame = finder.castView(finder.findRequiredView(source, R.id.layFrame, "field 'layFrame'"), R.id.layFrame, "field 'layFrame'");
        target.bottomNavigationBar = finder.castView(finder.findRequiredView(source, R.id.bottom_navigation_bar, "field 'bottomNavigationBar'"), R.id.bottom_navigation_bar, "field 'bottomNavigationBar'");
    }

    @Override
    public void unbind(T target) {
        target.layFrame = null;
        target.bottomNavigationBar = null;
    }
}
