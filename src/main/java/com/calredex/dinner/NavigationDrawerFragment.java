/*
 * Builds a drawer list of 53 section titles read from string resources, remembers the chosen
 * position and reports each choice to the hosting activity through NavigationDrawerCallbacks. The
 * activity must implement that interface and call setUp with its drawer layout. Until setUp runs,
 * choices are still reported, but no drawer is closed and isDrawerOpen returns false. The chosen
 * position survives recreation through the saved-state bundle. The ActionBarDrawerToggle made in
 * setUp handles the home button and refreshes the options menu whenever the drawer opens or
 * closes.
 */
package com.calredex.dinner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The navigation drawer: a list of the section titles. Choosing one closes the drawer and tells
 * the activity, through {@link NavigationDrawerCallbacks}, which item was chosen.
 */
public class NavigationDrawerFragment extends Fragment {

	/** Keeps the chosen item across recreation. */
	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

	/**
	 * Must match the number of title_sectionN strings, since onCreateView looks up every name from
	 * title_section1 to title_section53.
	 */
	private static final int SECTION_COUNT = 53;

	private NavigationDrawerCallbacks mCallbacks;
	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerListView;
	private View mFragmentContainerView;
	private int mCurrentSelectedPosition = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the activity does not implement NavigationDrawerCallbacks;
		// onAttach runs before onCreate, so the selectItem call there can rely on this field.
		mCallbacks = (NavigationDrawerCallbacks) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
		}
		// The first item at the first start, the kept one after recreation.
		selectItem(mCurrentSelectedPosition);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		String[] titles = new String[SECTION_COUNT];
		for (int i = 0; i < SECTION_COUNT; i++) {
			// Looks titles up by name, so i = 0 gives "title_section1"; an unknown name gives id
			// 0, and getString then throws Resources.NotFoundException.
			titles[i] = getString(getResources().getIdentifier("title_section" + (i + 1),
					"string", getActivity().getPackageName()));
		}
		mDrawerListView = new ListView(getActivity());
		mDrawerListView.setBackgroundColor(Color.WHITE);
		mDrawerListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mDrawerListView.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_activated_1, android.R.id.text1, titles));
		mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});
		// Highlights the position chosen in onCreate, because the list is built after that
		// selection.
		mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);
		return mDrawerListView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Lets onOptionsItemSelected hand the home button to the drawer toggle.
		setHasOptionsMenu(true);
	}

	/**
	 * Ties the drawer to the action bar: the home button opens and closes it, and opening or
	 * closing it rebuilds the options menu.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;

		// Needs an ActionBarActivity with a support action bar; a theme without one makes this
		// null and the next line throws.
		ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				getActivity().supportInvalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				getActivity().supportInvalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Sets the toggle's indicator to match whether the drawer is open now.
		mDrawerToggle.syncState();
	}

	public boolean isDrawerOpen() {
		// False until setUp has supplied the layout.
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	private void selectItem(int position) {
		mCurrentSelectedPosition = position;
		// Null during the call from onCreate, which runs before setUp, so only the callback fires
		// then.
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}
		mCallbacks.onNavigationDrawerItemSelected(position);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate when the fragment is recreated.
		outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle takes the home item and slides the drawer, and other items fall through to
		// the default handling; setUp must have run first, since it creates mDrawerToggle.
		return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	/** Implemented by the activity that holds this fragment. */
	public static interface NavigationDrawerCallbacks {
		/** Called when an item in the navigation drawer is selected. */
		void onNavigationDrawerItemSelected(int position);
	}
}
