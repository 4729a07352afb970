// Stand-in (stubs/) for the B4A runtime's SpinnerWrapper: raises <event>_itemclick for the user's pick only.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> items;
	private float textSize = 16;
	private int index = -1;

	public void Initialize(BA ba, String eventName) {
		Spinner s = new Spinner(ba.context, Spinner.MODE_DROPDOWN);
		items = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView t = (TextView) super.getView(position, convertView, parent);
				t.setTextSize(textSize);
				return t;
			}
		};
		items.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(items);
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != index) {
					index = position;
					ba.raiseEvent(s, SpinnerWrapper.this.eventName + "_itemclick", position, items.getItem(position));
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		innerInitialize(ba, eventName, s);
	}

	public void Clear() {
		items.clear();
		index = -1;
	}

	public void Add(String item) {
		items.add(item);
		if (index < 0)
			setSelectedIndex(0);
	}

	public void setSelectedIndex(int position) {
		index = position;
		getObject().setSelection(position);
	}

	public String getSelectedItem() {
		return index < 0 ? "" : items.getItem(index);
	}

	public void setTextSize(float size) {
		textSize = size;
		items.notifyDataSetChanged();
	}
}
