package com.brirozo.javaquizard.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Abstract binding base for a drawer screen that keeps only the DrawerLayout root. The constructor
 * accepts the list and navigation views but stores neither in a field.
 */
public abstract class DrawerLayoutBinding extends ViewDataBinding {

    public final DrawerLayout drawerLayout;

    protected DrawerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  DrawerLayout drawerLayout, ListView list, NavigationView navView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
    }

}
