/*
 * Binds each WordRow of a verse to a word_row view. A row with empty Arabic text shows only its
 * English text, in the literal view. Other rows show the Arabic word and its bold English gloss in
 * the fonts held by MainActivity. Only position 0 is enabled, and its English text is what
 * getLiteralText returns for sharing.
 */
package info.meltanix.ayahlookup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class WordListAdapter extends ArrayAdapter<WordRow> {

	private final ArrayList<WordRow> items;

	public WordListAdapter(Context context, int textViewResourceId, ArrayList<WordRow> objects) {
		super(context, textViewResourceId, objects);
		items = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row view is reused; otherwise a new one is inflated.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.word_row, null);
		}
		String ar = items.get(position).getAR();
		String en = items.get(position).getEN();
		TextView wordAR = (TextView) v.findViewById(R.id.WordAR);
		TextView wordEN = (TextView) v.findViewById(R.id.WordEN);
		TextView literal = (TextView) v.findViewById(R.id.WordLiteral);
		// Every bind sets the visibility of all three views, since a recycled view may come from
		// the other kind of row.
		if (ar.isEmpty()) {
			literal.setText(en);
			wordAR.setText("");
			wordEN.setText("");
			literal.setVisibility(View.VISIBLE);
			wordAR.setVisibility(View.GONE);
			wordEN.setVisibility(View.GONE);
		} else {
			// The last row gets two trailing newlines and multi-line mode, which adds space below
			// it; other rows stay single-line.
			if (position == items.size() - 1) {
				en += "\n\n";
				wordEN.setSingleLine(false);
			} else
				wordEN.setSingleLine(true);
			literal.setText("");
			literal.setVisibility(View.GONE);
			wordAR.setVisibility(View.VISIBLE);
			wordEN.setVisibility(View.VISIBLE);
			wordAR.setTypeface(MainActivity.typeFace_AR);
			wordAR.setText(ar);
			wordEN.setTypeface(MainActivity.typeFace_EN, Typeface.BOLD);
			wordEN.setText(en);
		}
		return v;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only the first row, the literal text, reacts to clicks such as the share long-click.
		return position == 0;
	}

	public String getLiteralText() {
		return items.get(0).getEN();
	}
}
