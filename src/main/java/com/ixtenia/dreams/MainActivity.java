/*
 * Main screen: one ContentFragment lists dream questions, and an action bar with one tab per entry
 * in Categories switches the list's category. A collapsible search field submits queries to the
 * fragment, while runQuery fills its suggestion list through SuggestionCursorAdapter. The back key
 * opens an exit dialog that can end the process. Menu items jump to the last tab, share the app or
 * show an about box.
 */
package com.ixtenia.dreams;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.FilterQueryProvider;
import android.widget.SpinnerAdapter;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.ActionBar.Tab;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.actionbarsherlock.widget.SearchView.OnQueryTextListener;
import com.actionbarsherlock.widget.SearchView.OnSuggestionListener;
import com.ixtenia.dreams.bean.DreamsBean;
import com.ixtenia.dreams.data.DreamRepository;
import com.ixtenia.dreams.utils.AppUtils;
import com.ixtenia.dreams.utils.AppsChecker;

public class MainActivity extends SherlockFragmentActivity implements ActionBar.TabListener, OnQueryTextListener,
		OnSuggestionListener, FilterQueryProvider {
	ContentFragment contentFragment;
	ActionBar actionBar;
	private SuggestionCursorAdapter suggestionAdapter;
	private boolean useLogo = false;
	private boolean homeAsUp = true;
	SearchView searchView;
	private int queryCount = 1;
	/**
	 * Loaded by loadPreferences with defaults 2 and 0; static, so every instance shares one value.
	 */
	public static int currentType = 2;
	public static int oldPosition = 0;

	/**
	 * Reads the same package-named preferences file that BaseActivity opens.
	 */
	private void loadPreferences() {
		SharedPreferences preferences = getSharedPreferences(getPackageName() + "_preferences",
				Context.MODE_PRIVATE);
		currentType = preferences.getInt("currentType", 2);
		oldPosition = preferences.getInt("oldPosition", 0);
	}

	final void onSectionNavigated() {
	}

	/**
	 * Tabs mode replaces the list navigation set just before, so the spinner callback is
	 * registered but the tabs are what is shown.
	 */
	private void setupNavigation() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar.getNavigationMode() != ActionBar.NAVIGATION_MODE_TABS) {
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		}
	}

	/**
	 * 显示退出对话框
	 */
	protected void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.FriendlyReminderMessage));
		builder.setIcon(R.drawable.icon);
		builder.setTitle(getString(R.string.FriendlyReminderTitle));
		// Here OK takes the negative slot and ends the process through ExitAppClickListener, while
		// the optional more-apps button takes the positive slot.
		builder.setNegativeButton(getString(R.string.ok), new ExitAppClickListener(this));
		builder.setNeutralButton(getString(R.string.cancel), new CancelClickListener(this));
		if (AppsChecker.shouldShowMoreApps(this)) {
			builder.setMessage(getString(R.string.FriendlyReminderMessage) + getString(R.string.showMoreApps));
			builder.setPositiveButton(getString(R.string.apps), new RecommendClickListener(this));
		}
		builder.create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		contentFragment = new ContentFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.main, contentFragment);
		// The commit runs later, so the fragment's view does not exist yet when selectTab below
		// fires onTabSelected.
		transaction.commit();

		this.actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
		actionBar.setDisplayUseLogoEnabled(useLogo);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.ad_action_bar_gradient));
		
		// Tab index i matches category i, which onTabSelected passes to showSection.
		for (int i = 0; i < Categories.categories.length; i++) {
			actionBar.addTab(actionBar.newTab().setText(Categories.categories[i]).setTabListener(this));
		}

		SpinnerAdapter spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.sections,
				R.layout.sherlock_spinner_dropdown_item);
		SectionNavigationListener navigationCallback = new SectionNavigationListener(this);
		actionBar.setListNavigationCallbacks(spinnerAdapter, navigationCallback);
		this.setupNavigation();
		searchView = new SearchView(actionBar.getThemedContext());
		searchView.setSubmitButtonEnabled(true);
		searchView.setQueryHint(getString(R.string.queryInputInfo));
		searchView.setOnQueryTextListener(this);
		// Typed text is filtered through runQuery; the matching questions are offered under the field.
		suggestionAdapter = new SuggestionCursorAdapter(actionBar.getThemedContext());
		suggestionAdapter.setFilterQueryProvider(this);
		searchView.setSuggestionsAdapter(suggestionAdapter);
		searchView.setOnSuggestionListener(this);
		loadPreferences();
		// While the fragment still reports -1, onTabSelected skips this, and the fragment opens on
		// category 5 itself.
		actionBar.selectTab(actionBar.getTabAt(5));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);

		// Added in code rather than from the menu file so it can carry searchView as its
		// collapsible action view.
		MenuItem searchItem = menu.add("搜索");
		searchItem.setIcon(R.drawable.abs__ic_search).setActionView(searchView)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The first press opens the exit dialog and consumes the key; repeats from a held key
			// get the default handling.
			if (event.getRepeatCount() == 0) {
				showExitDialog();
			} else {
				returnValue = super.onKeyDown(keyCode, event);
			}
			break;
		case KeyEvent.KEYCODE_MENU:
			this.openOptionsMenu();
			break;
		default:
			returnValue = super.onKeyDown(keyCode, event);
			break;
		}
		return returnValue;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {
		case R.id.favorite:
			// Jumps to the last tab; with the twelve labels in Categories that is index 11.
			actionBar.selectTab(actionBar.getTabAt(actionBar.getTabCount() - 1));
			break;
		case R.id.recommend:
			AppUtils.shareApp(this);
			break;
		case R.id.about:
			AppUtils.showAboutDialog(this);
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
		}
		return returnValue;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// False lets the search field do its default work of showing suggestions for the typed
		// text.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		Toast.makeText(this, getString(R.string.querying, query), Toast.LENGTH_SHORT).show();
		// queryCount starts at 1, so the interstitial shows on the 10th, 20th, 30th submit.
		if (queryCount % 10 == 0) {
			AppsChecker.showInterstitial(this);
		}
		queryCount++;
		// The results replace the current section's list; returning true stops the field's own
		// submit handling.
		contentFragment.search(query);
		return true;
	}

	@Override
	public boolean onSuggestionClick(int position) {
		Cursor cursor = (Cursor) suggestionAdapter.getItem(position);
		// Reads the text column that runQuery filled with each question.
		String txt = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
		Toast.makeText(this, "Suggestion clicked: " + txt, Toast.LENGTH_LONG).show();
		// Returning true marks the click as handled, so the field skips its default action.
		return true;
	}

	@Override
	public Cursor runQuery(CharSequence constraint) {
		// Runs on the filter's thread, so it uses a repository of its own. The field passes null when it
		// holds too little text to filter, and then nothing is offered.
		MatrixCursor cursor = new MatrixCursor(SUGGESTION_PROJECTION);
		if (constraint == null) {
			return cursor;
		}
		for (Object item : new DreamRepository(this).search(constraint.toString())) {
			// Each row pairs the question's id, under the _id column a CursorAdapter requires,
			// with its text.
			cursor.addRow(new Object[] { ((DreamsBean) item).getId(), ((DreamsBean) item).getQuestion() });
		}
		return cursor;
	}

	@Override
	public boolean onSuggestionSelect(int position) {
		return false;
	}

	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		int position = tab.getPosition();
		// -1 means the fragment has not built its list yet, and tab changes before that are
		// dropped.
		if (contentFragment.getCurrentPosition() != -1) {
			contentFragment.showSection(position);
		}
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {

	}

	/**
	 * Column order must match the rows built in runQuery.
	 */
	private static final String[] SUGGESTION_PROJECTION = { "_id", SearchManager.SUGGEST_COLUMN_TEXT_1 };
}
