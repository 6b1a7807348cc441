/*
 * Drives MainActivity under Robolectric. Each test builds and resumes a fresh activity and drains
 * the main looper. It then works the navigation drawer, the options menu or the ad layout, and
 * checks the action-bar title and the shown text. Helpers open the drawer, click a list position
 * and let the slide finish in simulated time, so the drawer's state can be asserted.
 */
package com.calredex.dinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Menu;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		// setup() takes the activity through create, start, resume and visible; idle then runs
		// work posted to the main looper during start-up.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the drawer's slide run to its end, as the display would. */
	private void settleDrawer() {
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		// 100 frames of 16 ms give 1.6 s of simulated time, and computeScroll advances the
		// drawer's scroller each frame so the slide reaches its end.
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			drawer.computeScroll();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertShows(int section) {
		assertEquals("Section " + section, activity.getSupportActionBar().getTitle().toString());
		String html = activity.getString(activity.getResources().getIdentifier(
				"cont_section" + section, "string", activity.getPackageName()));
		String shown = ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
		// Compares with the rendered HTML of cont_sectionN, and the next line also checks that no
		// tag characters remain.
		assertEquals(Html.fromHtml(html).toString(), shown);
		assertTrue(shown.contains("section " + section) && !shown.contains("<"));
	}

	private void chooseInDrawer(int position) {
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		drawer.openDrawer(GravityCompat.START);
		settleDrawer();
		ListView list = (ListView) activity.findViewById(R.id.navigation_drawer);
		// The fragment's listener uses only the position, so child 0 can serve as the clicked view
		// for any position.
		list.performItemClick(list.getChildAt(0), position, position);
		settleDrawer();
		// Choosing an item closes the drawer through the fragment's selectItem.
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
	}

	@Test
	public void opensOnSectionOne() {
		assertShows(1);
	}

	@Test
	public void showsOneBannerInTheAdLayout() {
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout_admob);
		assertEquals(1, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof AdView);
	}

	@Test
	public void choosingADrawerItemShowsItsSection() {
		ListView list = (ListView) activity.findViewById(R.id.navigation_drawer);
		// One entry per title_sectionN string; position 52 is the last and is labeled "Section
		// 53".
		assertEquals(53, list.getCount());
		assertEquals("Section 53", list.getItemAtPosition(52));
		chooseInDrawer(52);
		assertShows(53);
	}

	@Test
	public void aSectionNumberOutsideTheRangeLeavesTheShownSection() {
		// Positions run from 0 to 52, so 53 is one past the end, and section 1 must stay shown.
		activity.onNavigationDrawerItemSelected(53);
		shadowOf(Looper.getMainLooper()).idle();
		activity.supportInvalidateOptionsMenu();
		shadowOf(Looper.getMainLooper()).idle();
		assertShows(1);
	}

	@Test
	public void homeButtonTogglesTheDrawerAndTheMenu() {
		RoboMenuItem home = new RoboMenuItem(android.R.id.home);
		// The first home press opens the drawer, and while it is open the rebuilt menu lacks the
		// settings item; the second press closes it and brings the item back.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, home);
		settleDrawer();
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertNull(menu.findItem(R.id.action_settings));

		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, home);
		settleDrawer();
		menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertNotNull(menu.findItem(R.id.action_settings));
		// Selecting settings must be consumed and leave section 1 shown.
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
		assertShows(1);
	}

	@Test
	public void recreationKeepsTheChosenSection() {
		chooseInDrawer(4);
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout_admob);
		AdView oldBanner = (AdView) layout.getChildAt(0);
		// Shows that the ad was loaded; recreate must then clear it, as the stub's destroy does.
		assertNotNull(oldBanner.request);
		controller.recreate();
		assertNull(oldBanner.request);
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		// Position 4, chosen before recreation, maps to section 5 and is restored from the saved
		// state.
		assertShows(5);
	}
}
