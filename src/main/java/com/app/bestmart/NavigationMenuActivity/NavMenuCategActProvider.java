/*
 * Supplies a menu action view by inflating the categories layout with no parent, building a fresh
 * view each time the platform asks for one.
 */
package com.app.bestmart.NavigationMenuActivity;

import android.content.Context;
import android.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;

import com.app.bestmart.R;

public class NavMenuCategActProvider extends ActionProvider {
	private final Context mContext;

	public NavMenuCategActProvider(final Context context) {
		super(context);

		this.mContext = context;
	}

	@Override
	public View onCreateActionView() {
		// Inflate the categories layout as the action view
		return LayoutInflater.from(mContext).inflate(
				R.layout.nav_menu_categories_layout, null);
	}
}
