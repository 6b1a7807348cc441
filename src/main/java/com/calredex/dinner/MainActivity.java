/*
 * Hosts a navigation drawer, a banner ad and one content screen that shows one numbered text
 * section at a time. When the drawer reports a selection, the activity swaps in a
 * PlaceholderFragment that carries the section number. When that fragment attaches, it calls back
 * into onSectionAttached, which stores the section's title in mTitle and its HTML text in the
 * static sectionContent. onCreateView then renders that text in a scrollable TextView. The title
 * reaches the action bar only when the options menu is built while the drawer is closed.
 */
package com.calredex.dinner;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Implements the drawer callback so that NavigationDrawerFragment can report item selections to
 * this activity.
 */
public class MainActivity extends ActionBarActivity implements
		NavigationDrawerFragment.NavigationDrawerCallbacks {

	/**
	 * Built and added to the layout in onCreate and released in onDestroy, so it is non-null for
	 * the whole lifetime of the activity.
	 */
	private AdView adView;

	/**
	 * Fragment managing the behaviors, interactions and presentation of the
	 * navigation drawer.
	 */
	private NavigationDrawerFragment mNavigationDrawerFragment;

	/**
	 * Used to store the last screen title. For use in
	 * {@link #restoreActionBar()}.
	 */
	private CharSequence mTitle;
	/**
	 * Static so that the static nested PlaceholderFragment can read it without holding an activity
	 * reference. It starts as an empty string, so Html.fromHtml never receives null even if no
	 * section has been attached yet.
	 */
	private static CharSequence sectionContent = "";
	/**
	 * Holds 0 for most sections. Sections 48, 49 and 53 set it to 1, 2 and 3, and section 19
	 * leaves whatever value the previous section stored.
	 */
	private static int sectionIndex=0;

	// One of these ad units is picked at random for the banner
	String[] adUnitIds = {"AD_UNIT_ID_PLACEHOLDER_01",
			"AD_UNIT_ID_PLACEHOLDER_02",
			"AD_UNIT_ID_PLACEHOLDER_03",
			"AD_UNIT_ID_PLACEHOLDER_04",
			"AD_UNIT_ID_PLACEHOLDER_05",
			"AD_UNIT_ID_PLACEHOLDER_06",
			"AD_UNIT_ID_PLACEHOLDER_07",
			"AD_UNIT_ID_PLACEHOLDER_08",
			"AD_UNIT_ID_PLACEHOLDER_09",
			"AD_UNIT_ID_PLACEHOLDER_10",
			"AD_UNIT_ID_PLACEHOLDER_11",
			"AD_UNIT_ID_PLACEHOLDER_12",
			"AD_UNIT_ID_PLACEHOLDER_13",
			"AD_UNIT_ID_PLACEHOLDER_14",
			"AD_UNIT_ID_PLACEHOLDER_15",
			"AD_UNIT_ID_PLACEHOLDER_16",
			"AD_UNIT_ID_PLACEHOLDER_17",
			"AD_UNIT_ID_PLACEHOLDER_18",
			"AD_UNIT_ID_PLACEHOLDER_19",
			"AD_UNIT_ID_PLACEHOLDER_20",
			"AD_UNIT_ID_PLACEHOLDER_21",
			"AD_UNIT_ID_PLACEHOLDER_22",
			"AD_UNIT_ID_PLACEHOLDER_23",
			"AD_UNIT_ID_PLACEHOLDER_24",
			"AD_UNIT_ID_PLACEHOLDER_25",
			"AD_UNIT_ID_PLACEHOLDER_26",
			"AD_UNIT_ID_PLACEHOLDER_27",
			"AD_UNIT_ID_PLACEHOLDER_28",
			"AD_UNIT_ID_PLACEHOLDER_29",
			"AD_UNIT_ID_PLACEHOLDER_30",
			"AD_UNIT_ID_PLACEHOLDER_31",
			};
	/**
	 * Computed during field initialization after adUnitIds exists, so it equals the array length
	 * of 31 and bounds the random index in onCreate.
	 */
	int adUnitCount=adUnitIds.length;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		 // Math.random() returns a value in [0,1), so multiplying by 31 and truncating gives an
		 // index from 0 to 30. For example, 0.999 × 31 = 30.97 becomes 30, which is still within
		 // the array.
		 adView = new AdView(this, AdSize.BANNER, adUnitIds[(int)(Math.random()*adUnitCount)]);

		 // The activity_main layout must contain a LinearLayout with this id, or the cast or the
		 // addView call fails.
		 LinearLayout layout = (LinearLayout)findViewById(R.id.layout_admob);

		 layout.addView(adView);

		 // The ad view is added to the hierarchy before the request is issued, so the loaded
		 // banner has somewhere to display.
		 adView.loadAd(new AdRequest());
		
		// The drawer fragment is declared in the layout, so it already exists once setContentView
		// returns and can be set up right away with the DrawerLayout.
		mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);
		// Until a section attaches, the action bar falls back to the activity's own title.
		mTitle = getTitle();

		// Set up the drawer.
		mNavigationDrawerFragment.setUp(R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));

	}

	@Override
	protected void onDestroy() {
		// The ad view is released before the superclass tears down the activity.
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onNavigationDrawerItemSelected(int position) {
		// update the main content by replacing fragments
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The drawer position is offset by one because onSectionAttached numbers its sections from
		// 1, so position 0 becomes section 1. The commit is asynchronous, and the title and
		// content change only later, when the new fragment's onAttach runs.
		fragmentManager.beginTransaction()
				.replace(R.id.container, PlaceholderFragment.newInstance(position + 1))
				.commit();
	}


	/**
	 * this method gets called from onAttach()
	 * @param number
	 */
	public void onSectionAttached(int number) {
		// Maps section numbers 1 to 53 to their title and content string resources. Any other
		// number matches no case and leaves mTitle and sectionContent at their previous values.
		// For example, drawer position 47 becomes section 48, which loads title_section48 and
		// cont_section48 and sets sectionIndex to 1.
		switch (number) {
			case 1:
				mTitle = getString(R.string.title_section1);
				sectionContent = getString(R.string.cont_section1);
				sectionIndex = 0;
				break;
			case 2:
				mTitle = getString(R.string.title_section2);
				sectionContent = getString(R.string.cont_section2);
				sectionIndex = 0;
				break;
			case 3:
				mTitle = getString(R.string.title_section3);
				sectionContent= getString(R.string.cont_section3);
				sectionIndex = 0;
				break;
			case 4:
				mTitle = getString(R.string.title_section4);
				sectionContent= getString(R.string.cont_section4);
				sectionIndex = 0;
				break;
			case 5:
				mTitle = getString(R.string.title_section5);
				sectionContent= getString(R.string.cont_section5);
				sectionIndex = 0;
				break;
			case 6:
				mTitle = getString(R.string.title_section6);
				sectionContent= getString(R.string.cont_section6);
				sectionIndex = 0;
				break;
			case 7:
				mTitle = getString(R.string.title_section7);
				sectionContent= getString(R.string.cont_section7);
				sectionIndex = 0;
				break;
			case 8:
				mTitle = getString(R.string.title_section8);
				sectionContent= getString(R.string.cont_section8);
				sectionIndex = 0;
				break;
			case 9:
				mTitle = getString(R.string.title_section9);
				sectionContent= getString(R.string.cont_section9);
				sectionIndex = 0;
				break;
			case 10:
				mTitle = getString(R.string.title_section10);
				sectionContent= getString(R.string.cont_section10);
				sectionIndex = 0;
				break;
			case 11:
				mTitle = getString(R.string.title_section11);
				sectionContent= getString(R.string.cont_section11);
				sectionIndex = 0;
				break;
			case 12:
				mTitle = getString(R.string.title_section12);
				sectionContent= getString(R.string.cont_section12);
				sectionIndex = 0;
				break;
			case 13:
				mTitle = getString(R.string.title_section13);
				sectionContent= getString(R.string.cont_section13);
				sectionIndex = 0;
				break;
			case 14:
				mTitle = getString(R.string.title_section14);
				sectionContent= getString(R.string.cont_section14);
				sectionIndex = 0;
				break;
			case 15:
				mTitle = getString(R.string.title_section15);
				sectionContent= getString(R.string.cont_section15);
				sectionIndex = 0;
				break;
			case 16:
				mTitle = getString(R.string.title_section16);
				sectionContent= getString(R.string.cont_section16);
				sectionIndex = 0;
				break;
			case 17:
				mTitle = getString(R.string.title_section17);
				sectionContent= getString(R.string.cont_section17);
				sectionIndex = 0;
				break;
			case 18:
				mTitle = getString(R.string.title_section18);
				sectionContent= getString(R.string.cont_section18);
				sectionIndex = 0;
				break;
			case 19:
				mTitle = getString(R.string.title_section19);
				sectionContent= getString(R.string.cont_section19);
				break;
			case 20:
				mTitle = getString(R.string.title_section20);
				sectionContent= getString(R.string.cont_section20);
				sectionIndex = 0;
				break;
			case 21:
				mTitle = getString(R.string.title_section21);
				sectionContent= getString(R.string.cont_section21);
				sectionIndex = 0;
				break;
			case 22:
				mTitle = getString(R.string.title_section22);
				sectionContent= getString(R.string.cont_section22);
				sectionIndex = 0;
				break;
			case 23:
				mTitle = getString(R.string.title_section23);
				sectionContent= getString(R.string.cont_section23);
				sectionIndex = 0;
				break;
			case 24:
				mTitle = getString(R.string.title_section24);
				sectionContent= getString(R.string.cont_section24);
				sectionIndex = 0;
				break;
			case 25:
				mTitle = getString(R.string.title_section25);
				sectionContent= getString(R.string.cont_section25);
				sectionIndex = 0;
				break;
			case 26:
				mTitle = getString(R.string.title_section26);
				sectionContent= getString(R.string.cont_section26);
				sectionIndex = 0;
				break;
			case 27:
				mTitle = getString(R.string.title_section27);
				sectionContent= getString(R.string.cont_section27);
				sectionIndex = 0;
				break;
			case 28:
				mTitle = getString(R.string.title_section28);
				sectionContent= getString(R.string.cont_section28);
				sectionIndex = 0;
				break;
			case 29:
				mTitle = getString(R.string.title_section29);
				sectionContent= getString(R.string.cont_section29);
				sectionIndex = 0;
				break;
			case 30:
				mTitle = getString(R.string.title_section30);
				sectionContent= getString(R.string.cont_section30);
				sectionIndex = 0;
				break;
			case 31:
				mTitle = getString(R.string.title_section31);
				sectionContent= getString(R.string.cont_section31);
				sectionIndex = 0;
				break;
			case 32:
				mTitle = getString(R.string.title_section32);
				sectionContent= getString(R.string.cont_section32);
				sectionIndex = 0;
				break;
			case 33:
				mTitle = getString(R.string.title_section33);
				sectionContent= getString(R.string.cont_section33);
				sectionIndex = 0;
				break;
			case 34:
				mTitle = getString(R.string.title_section34);
				sectionContent= getString(R.string.cont_section34);
				sectionIndex = 0;
				break;
			case 35:
				mTitle = getString(R.string.title_section35);
				sectionContent= getString(R.string.cont_section35);
				sectionIndex = 0;
				break;
			case 36:
				mTitle = getString(R.string.title_section36);
				sectionContent= getString(R.string.cont_section36);
				sectionIndex = 0;
				break;
			case 37:
				mTitle = getString(R.string.title_section37);
				sectionContent= getString(R.string.cont_section37);
				sectionIndex = 0;
				break;
			case 38:
				mTitle = getString(R.string.title_section38);
				sectionContent= getString(R.string.cont_section38);
				sectionIndex = 0;
				break;
			case 39:
				mTitle = getString(R.string.title_section39);
				sectionContent= getString(R.string.cont_section39);
				sectionIndex = 0;
				break;
			case 40:
				mTitle = getString(R.string.title_section40);
				sectionContent= getString(R.string.cont_section40);
				sectionIndex = 0;
				break;
			case 41:
				mTitle = getString(R.string.title_section41);
				sectionContent= getString(R.string.cont_section41);
				sectionIndex = 0;
				break;
			case 42:
				mTitle = getString(R.string.title_section42);
				sectionContent= getString(R.string.cont_section42);
				sectionIndex = 0;
				break;
			case 43:
				mTitle = getString(R.string.title_section43);
				sectionContent= getString(R.string.cont_section43);
				sectionIndex = 0;
				break;
			case 44:
				mTitle = getString(R.string.title_section44);
				sectionContent= getString(R.string.cont_section44);
				sectionIndex = 0;
				break;
			case 45:
				mTitle = getString(R.string.title_section45);
				sectionContent= getString(R.string.cont_section45);
				sectionIndex = 0;
				break;
			case 46:
				mTitle = getString(R.string.title_section46);
				sectionContent= getString(R.string.cont_section46);
				sectionIndex = 0;
				break;
			case 47:
				mTitle = getString(R.string.title_section47);
				sectionContent= getString(R.string.cont_section47);
				sectionIndex = 0;
				break;
			case 48:
				mTitle = getString(R.string.title_section48);
				sectionContent= getString(R.string.cont_section48);
				sectionIndex = 1;
				break;
			case 49:
				mTitle = getString(R.string.title_section49);
				sectionContent= getString(R.string.cont_section49);
				sectionIndex = 2;
				break;
			case 50:
				mTitle = getString(R.string.title_section50);
				sectionContent= getString(R.string.cont_section50);
				sectionIndex = 0;
				break;
			case 51:
				mTitle = getString(R.string.title_section51);
				sectionContent= getString(R.string.cont_section51);
				sectionIndex = 0;
				break;
			case 52:
				mTitle = getString(R.string.title_section52);
				sectionContent= getString(R.string.cont_section52);
				sectionIndex = 0;
				break;
			case 53:
				mTitle = getString(R.string.title_section53);
				sectionContent= getString(R.string.cont_section53);
				sectionIndex = 3;
				break;
		}
	}



	/**
	 * Pushes the stored mTitle into the action bar. It depends on onSectionAttached having run
	 * first, otherwise the activity title is shown.
	 */
	public void restoreActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(mTitle);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// While the drawer is open, the menu is not inflated and the title is not restored, so the
		// drawer controls what the action bar shows.
		if (!mNavigationDrawerFragment.isDrawerOpen()) {
			// Only show items in the action bar relevant to this screen
			// if the drawer is not showing. Otherwise, let the drawer
			// decide what to show in the action bar.
			getMenuInflater().inflate(R.menu.main, menu);
			restoreActionBar();
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Returning true consumes the settings click without doing anything else.
			return true;
		}

		// Any other item goes to the default handling.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */


	public static class PlaceholderFragment extends Fragment {
		/**
		 * The fragment argument representing the section number for a
		 * fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";

		/**
		 * Returns a new instance of this fragment for the given section
		 * number.
		 */
		public static PlaceholderFragment newInstance(int sectionNumber) {
			// The section number is passed through the arguments Bundle rather than a field, so it
			// survives when the framework recreates the fragment with the no-argument constructor.
			PlaceholderFragment fragment = new PlaceholderFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		public static Fragment newInstance1(String string1) {
			return null;
		}
		/**
		 * Android recreates fragments through this public no-argument constructor, so it must
		 * remain.
		 */
		public PlaceholderFragment() {
		}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			// attachToRoot is false because the fragment transaction adds the returned view to the
			// container itself.
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			// The fragment_main layout must contain a TextView with id textView1. The cast to
			// String holds because every value stored in sectionContent comes from getString or
			// the initial empty literal.
			TextView textView = (TextView) rootView
					.findViewById(R.id.textView1);
			// The section content is set by onSectionAttached() before the view is created
			textView.setText(Html.fromHtml((String) sectionContent));

			// Lets long section text scroll inside the TextView instead of being clipped.
			textView.setMovementMethod(new ScrollingMovementMethod());
			return rootView;
		}

		@Override
		public void onAttach(Activity activity) {
			// onAttach runs before onCreateView, so calling back into the activity here ensures
			// sectionContent holds this section's text before it is rendered. The cast assumes the
			// fragment is only ever attached to MainActivity. getArguments is non-null only for
			// instances built through newInstance.
			super.onAttach(activity);
			((MainActivity) activity).onSectionAttached(getArguments().getInt(
					ARG_SECTION_NUMBER));
		}
	}

}
