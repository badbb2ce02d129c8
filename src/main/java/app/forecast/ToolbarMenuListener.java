/*
 * Menu listener for the city list toolbar; its switch matches no item id, and every click returns
 * true.
 */
package app.forecast;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {

	final  FamousCitiesFragment fragment;
	ToolbarMenuListener(FamousCitiesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {

		switch (menuItem.getItemId()){

		}

		return true;
	}
}
