/*
 * Shows two lists filled from string arrays. A tap saves the choice to the default
 * SharedPreferences with commit and finishes with a result. An effect tap first compares with the
 * stored "pos", so the result says whether the effect changed. The last background item starts a
 * content picker instead. Only a completed copy of the picked image saves "bgpos" 9 and finishes;
 * if the copy fails, the activity stays open.
 */
package com.nordenix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher's settings: the transition effect ("pos", an index of R.array.jazzy_effects) and
 * the background ("bgpos" 0-8 for a bundled wallpaper, 9 for an image of one's own whose file
 * path is "bgimgpath"). The result tells the launcher under "animchange" whether the effect
 * changed.
 */
public class SettingsActivity extends Activity {

	/**
	 * Matches the picker's result in onActivityResult.
	 */
	final int requestCodeImage = 1;
	SharedPreferences pref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity);
		pref = PreferenceManager.getDefaultSharedPreferences(this);

		showList(R.id.effects, R.array.jazzy_effects, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Read before the write so the comparison sees the old value; picking position 5
				// again while pos is 5 returns false.
				boolean _changed = pref.getInt("pos", 0) != position;
				pref.edit().putInt("pos", position).commit();
				finishWithResult(_changed);
			}
		});

		showList(R.id.backgrounds, R.array.backgrounds, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The last item, after the nine wallpapers, picks an image from the gallery.
				if (position == parent.getCount() - 1) {
					Intent i = new Intent(Intent.ACTION_GET_CONTENT);
					i.setType("image/*");
					startActivityForResult(i, requestCodeImage);
				}
				else {
					// Wallpaper positions are stored as they are, so the third item stores 2.
					pref.edit().putInt("bgpos", position).commit();
					finishWithResult(false);
				}
			}
		});
	}

	private void showList(int listId, int namesId, AdapterView.OnItemClickListener listener) {
		ListView list = (ListView) findViewById(listId);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(namesId)));
		list.setOnItemClickListener(listener);
	}

	/**
	 * Copies the picked image into the app's own files, so the launcher can read it by path.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == requestCodeImage && resultCode == RESULT_OK && data != null) {
			// The file name is fixed, so a new pick overwrites the previous image.
			File _file = new File(getFilesDir(), "background");
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				OutputStream out = new FileOutputStream(_file);
				byte[] buffer = new byte[8192];
				// Copies in 8 KB chunks until read reports the end of the stream.
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
				in.close();
				out.close();
				// Prefs change only after the whole copy has run. Any exception skips both this
				// and finishing.
				pref.edit().putInt("bgpos", 9).putString("bgimgpath", _file.getPath()).commit();
				finishWithResult(false);
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private void finishWithResult(boolean animChange) {
		setResult(RESULT_OK, new Intent().putExtra("animchange", animChange));
		finish();
	}
}
