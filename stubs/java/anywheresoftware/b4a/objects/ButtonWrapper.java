// Stand-in (stubs/) for the B4A runtime's ButtonWrapper: raises <event>_click.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends TextViewWrapper<Button> {
	public void Initialize(BA ba, String eventName) {
		Button b = new Button(ba.context);
		innerInitialize(ba, eventName, b);
		b.setOnClickListener(v -> ba.raiseEvent(b, this.eventName + "_click"));
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}
}
