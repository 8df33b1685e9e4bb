/*
 * Drives MainActivity under Robolectric: tabs, search and suggestions, row expansion, favorites,
 * sharing, the menu dialogs and the exit dialog. setUp runs the import before building the
 * activity, so every test starts from a filled table. The static helpers press back, click dialog
 * buttons and drop the network, and BaseActivityTest reuses them. Assertions read toasts, started
 * intents, dialog items and the AppsChecker log.
 */
package com.ixtenia.dreams;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.ixtenia.dreams.bean.DreamsBean;
import com.ixtenia.dreams.data.DreamRepository;
import com.ixtenia.dreams.database.DreamsDbHelper;
import com.ixtenia.dreams.utils.AppUtils;
import com.ixtenia.dreams.utils.EllipsizeText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The main screen, its rows, menu and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity main;

	@Before
	public void setUp() {
		// Importing first gives the first tab its rows when the activity builds its list; a second
		// call adds nothing once the table holds rows.
		new DreamRepository(RuntimeEnvironment.getApplication()).initialize();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private ListAdapter rows() {
		return ((ListView) main.findViewById(R.id.listview)).getAdapter();
	}

	private String question(int position) {
		return ((DreamsBean) rows().getItem(position)).getQuestion();
	}

	/**
	 * Null convertView and parent build a fresh row outside the list. Its buttons and clicks still
	 * work, but the long-press case needs the attached row from getChildAt.
	 */
	private View row(int position) {
		return rows().getView(position, null, null);
	}

	/**
	 * Shares go through a chooser; this asserts that wrapping and returns the intent carried in
	 * EXTRA_INTENT.
	 */
	private Intent chosen(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	static void dropNetwork(Context context) {
		// A null active network is what the tests use to get the hidden more-apps button and the
		// network warning.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Dialog buttons hand their click to the main looper. */
	static void click(AlertDialog dialog, int which) {
		// Idling afterwards lets the dismiss, finish or started activity take effect before the
		// caller asserts.
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog pressBack(Activity activity) {
		// onKeyDown must consume back; the exit dialog it raised is then the latest one
		// Robolectric recorded.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void tabsListEachCategory() {
		ActionBar bar = main.getSupportActionBar();
		// Eleven category tabs plus favorites last. The first category has two dreams, and its
		// first carries index 1.
		assertEquals(12, bar.getTabCount());
		assertEquals("动物类", bar.getSelectedTab().getText());
		assertEquals(2, rows().getCount());
		assertEquals("1", ((DreamsBean) rows().getItem(0)).getIndex());
		assertEquals("梦见蛇", question(0));

		bar.selectTab(bar.getTabAt(1));
		assertEquals(2, rows().getCount());
		assertEquals("梦见下雨", question(0));

		// Favorites are empty in a fresh database, so the list is empty and a not-found toast
		// appears.
		bar.selectTab(bar.getTabAt(11));
		assertEquals(0, rows().getCount());
		assertEquals(main.getString(R.string.cannotFind), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchListsMatchesAndCallsInterstitialEveryTenth() {
		// A submitted query shows a querying toast first and a result-count toast last.
		main.searchView.setQuery("鱼", true);
		assertTrue(ShadowToast.showedToast(main.getString(R.string.querying, "鱼")));
		assertEquals(1, rows().getCount());
		assertEquals("梦见鱼", question(0));
		assertEquals(main.getString(R.string.queryInfo, 1), ShadowToast.getTextOfLatestToast());

		main.searchView.setQuery("恐龙", true);
		assertEquals(main.getString(R.string.cannotFind), ShadowToast.getTextOfLatestToast());

		// Two searches above plus these seven make nine, with no interstitial yet. The tenth
		// search, on the next line, is the first to log showInterstitial.
		for (int i = 3; i <= 9; i++) {
			main.searchView.setQuery("梦", true);
		}
		assertTrue(ShadowLog.getLogsForTag("AppsChecker").stream().noneMatch(l -> l.msg.equals("showInterstitial")));
		main.searchView.setQuery("梦", true);
		assertTrue(ShadowLog.getLogsForTag("AppsChecker").stream().anyMatch(l -> l.msg.equals("showInterstitial")));
	}

	@Test
	public void typedTextOffersMatchingQuestions() throws InterruptedException {
		main.searchView.setQuery("梦见搬", false);
		// The filter runs on a thread of its own and hands the cursor to the main looper.
		for (int i = 0; i < 250 && main.searchView.getSuggestionsAdapter().getCursor() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, main.searchView.getSuggestionsAdapter().getCount());
		View suggestion = main.searchView.getSuggestionsAdapter().getView(0, null, null);
		assertEquals("梦见搬家", ((TextView) suggestion).getText().toString());

		// The suggestion click goes through the search field's item listener, which answers with a
		// toast naming the picked question.
		AutoCompleteTextView field = (AutoCompleteTextView) main.searchView.findViewById(R.id.abs__search_src_text);
		field.getOnItemClickListener().onItemClick(null, suggestion, 0, 0);
		assertEquals("Suggestion clicked: 梦见搬家", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rowShowsPreviewAndTapTogglesIt() {
		View row = row(0);
		EllipsizeText content = (EllipsizeText) row.findViewById(R.id.item_content_tv);
		View buttons = row.findViewById(R.id.btnLayout);
		assertEquals("1", ((TextView) row.findViewById(R.id.index_tv)).getText().toString());
		assertEquals("梦见蛇", ((TextView) row.findViewById(R.id.item_title_tv)).getText().toString());
		String answer = ((DreamsBean) rows().getItem(0)).getAnswer();
		// The preview is the answer label followed by the answer as AppUtils.normalizeText returns
		// it.
		assertEquals(main.getString(R.string.answerText) + AppUtils.normalizeText(answer), content.getText().toString());
		assertEquals(2, content.getMaxLines());
		assertEquals(View.GONE, buttons.getVisibility());

		// Each tap toggles between two lines with buttons hidden and unlimited lines with buttons
		// shown.
		row.performClick();
		assertEquals(Integer.MAX_VALUE, content.getMaxLines());
		assertEquals(View.VISIBLE, buttons.getVisibility());
		row.performClick();
		assertEquals(2, content.getMaxLines());
		assertEquals(View.GONE, buttons.getVisibility());
	}

	@Test
	public void favoriteIsStoredAndListedOnTheLastTab() {
		View row = row(0);
		Button favorite = (Button) row.findViewById(R.id.favoriteBtn);
		assertEquals(main.getString(R.string.addFavorite), favorite.getText().toString());
		// One click stores the favorite, flips the label, swaps the check image and toasts
		// success.
		favorite.performClick();
		assertEquals(main.getString(R.string.removeFavorite), favorite.getText().toString());
		assertEquals(R.drawable.favorite_checked,
				shadowOf(row.findViewById(R.id.favoriteCheck).getBackground()).getCreatedFromResId());
		assertEquals(main.getString(R.string.addFavoriteSuccess), ShadowToast.getTextOfLatestToast());

		// The favorite menu item jumps to tab 11, which now lists just this dream.
		shadowOf(main).clickMenuItem(R.id.favorite);
		assertEquals(11, main.getSupportActionBar().getSelectedTab().getPosition());
		assertEquals(1, rows().getCount());
		assertEquals("梦见蛇", question(0));

		row(0).findViewById(R.id.moreBtn).performClick();
		// Item 2 of the action dialog is add-or-remove. On a favorite it removes, as the empty
		// getFavorites query confirms.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(main.getString(R.string.removeFavoriteSuccess), ShadowToast.getTextOfLatestToast());
		assertEquals(0, new DreamsDbHelper(main).getFavorites().size());
	}

	@Test
	public void sendComposesSmsAndLongPressOpensActionDialog() {
		View row = row(0);
		String answer = ((DreamsBean) rows().getItem(0)).getAnswer();
		row.findViewById(R.id.sendBtn).performClick();
		// The send button opens an SMS with no recipient, whose body is built from the answer.
		Intent sms = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals(main.getString(R.string.smsContent, answer), sms.getStringExtra("sms_body"));

		// A held touch on a row shown in the list opens the dialog and does not also toggle the row.
		row = ((ListView) main.findViewById(R.id.listview)).getChildAt(0);
		// Holding the touch a second outlasts the long-press timeout before the up event arrives.
		long down = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, row.findViewById(R.id.btnLayout).getVisibility());
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertArrayEquals(new CharSequence[] { main.getString(R.string.sendtoFriend), main.getString(R.string.openOrClose),
				main.getString(R.string.addOrRemove), main.getString(R.string.cancel) }, dialog.getItems());
		// The dialog's share is built from the question, unlike the SMS above, which used the
		// answer.
		dialog.clickOnItem(0);
		Intent share = chosen(shadowOf(main).getNextStartedActivity());
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(main.getString(R.string.smsContent, "梦见蛇"), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void recommendSharesTheApp() {
		// The recommend menu item shares the app's recommendation message through a chooser.
		shadowOf(main).clickMenuItem(R.id.recommend);
		Intent share = chosen(shadowOf(main).getNextStartedActivity());
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(main.getString(R.string.recommendFriendMessage), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutShowsReadmeWithLiveLinks() {
		shadowOf(main).clickMenuItem(R.id.about);
		AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		TextView message = (TextView) about.findViewById(android.R.id.message);
		// The readme's contact address must survive the HTML conversion as a mailto link, and
		// LinkMovementMethod makes it tappable.
		assertTrue(message.getText().toString().contains("ixtenia.dreams@example.com"));
		assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
		URLSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class);
		assertEquals("mailto:ixtenia.dreams@example.com", links[0].getURL());
		assertEquals(main.getString(R.string.close), about.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		assertEquals(main.getString(R.string.apps), about.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		// In the about dialog the negative button recommends the app, the same share as the menu
		// item.
		click(about, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(main.getString(R.string.recommendFriendMessage),
				chosen(shadowOf(main).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAppsOpenTheStoreOrWarnWithoutNetwork() {
		shadowOf(main).clickMenuItem(R.id.about);
		// With a network, the positive more-apps button opens the store search at once.
		click((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:ixtenia", store.getDataString());

		AlertDialog exit = pressBack(main);
		// The network drops after the exit dialog is built, so its more-apps button still shows.
		// The click finds no connection, starts nothing and raises the warning instead.
		dropNetwork(main);
		click(exit, AlertDialog.BUTTON_POSITIVE);
		AlertDialog warning = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(main.getString(R.string.netSettingWarning), shadowOf(warning).getMessage().toString());
		// Confirming the warning opens the wireless settings for a result.
		click(warning, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void backAsksBeforeExit() {
		AlertDialog exit = pressBack(main);
		// In this exit dialog positive is more apps and negative exits.
		assertEquals(main.getString(R.string.apps), exit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		click(exit, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());

		// Exiting both finishes the activity and kills the process.
		click(pressBack(main), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
