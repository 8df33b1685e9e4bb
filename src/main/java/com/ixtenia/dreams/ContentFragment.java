/*
 * Shows one list of dream questions, filled by category from showSection or by a text search from
 * search. Each call builds a new QuestionAdapter over the repository's results, and an empty
 * result raises a not-found toast. MainActivity calls both methods, and it checks
 * getCurrentPosition first to know whether the list exists yet.
 */
package com.ixtenia.dreams;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.ixtenia.dreams.adapter.QuestionAdapter;
import com.ixtenia.dreams.data.DreamRepository;
import com.ixtenia.dreams.utils.AppsChecker;

public class ContentFragment extends Fragment {
	Context context;
	DreamRepository repository;
	/**
	 * Stays -1 until onCreateView shows its first section; MainActivity uses that to tell whether
	 * the list exists.
	 */
	int currentPosition = -1;

	public int getCurrentPosition() {
		return currentPosition;
	}

	private static ListView listView;

	public void showSection(int position) {
		// Picking the section already shown does nothing; search leaves this position unchanged.
		if (this.currentPosition != position) {
			this.currentPosition = position;
			QuestionAdapter questionAdapter = new QuestionAdapter(context, repository.findByCategory(currentPosition));
			listView.setAdapter(questionAdapter);
			if (questionAdapter.getCount() == 0) {
				Toast.makeText(context, context.getString(R.string.cannotFind), Toast.LENGTH_LONG).show();
			}
		}
	}

	public void search(String query) {
		QuestionAdapter questionAdapter = new QuestionAdapter(context, repository.search(query));
		listView.setAdapter(questionAdapter);
		if (questionAdapter.getCount() == 0) {
			Toast.makeText(context, context.getString(R.string.cannotFind), Toast.LENGTH_LONG).show();
		} else {
			// queryInfo is formatted with the number of matches.
			Toast.makeText(context, context.getString(R.string.queryInfo, questionAdapter.getCount()), Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.content_fragment, container, false);
		context = inflater.getContext();
		repository = new DreamRepository(context);
		listView = (ListView) rootView.findViewById(R.id.listview);

		LinearLayout adLayout = (LinearLayout) rootView.findViewById(R.id.contentADLayout);
		AppsChecker.loadAdInto(inflater.getContext(), adLayout);

		// Opens on category 5, the same tab MainActivity selects at start.
		showSection(5);
		return rootView;
	}
}
