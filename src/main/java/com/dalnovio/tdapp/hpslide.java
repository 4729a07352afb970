/*
 * Builds a header bar across the top of a parent panel, 56 dip high and as wide as the parent,
 * with a centred white title label of size 18. It also lets the caller set the title and put one
 * view in a square slot at the bar's right end. _initialize must run first, because _set_title and
 * _addto_actionbar use the _bar and _title it creates.
 */
package com.dalnovio.tdapp;

import anywheresoftware.b4a.BA;

public class hpslide {
public anywheresoftware.b4a.keywords.Common __c = null;
public BA ba;
public anywheresoftware.b4a.objects.PanelWrapper _bar = null;
public anywheresoftware.b4a.objects.LabelWrapper _title = null;
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.PanelWrapper _parent,int _width,Object _module,String _eventname,boolean _shadow,boolean _right) throws Exception{
ba = _ba;
// the bar across the top, with the title
_bar = new anywheresoftware.b4a.objects.PanelWrapper();
_bar.Initialize(ba,"");
_parent.AddView((android.view.View)(_bar.getObject()),(int) (0),(int) (0),_parent.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_bar.setColor(((int)0xff9c0068));
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title.Initialize(ba,"");
_title.setTextSize((float) (18));
_title.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_title.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The title starts one bar height in from the left and is two bar heights narrower than the bar,
// which leaves a square slot at each end. For example, a bar 360 wide and 56 high gives a left
// edge of 56 and a width of 248.
_bar.AddView((android.view.View)(_title.getObject()),_bar.getHeight(),(int) (0),(int) (_bar.getWidth()-2*_bar.getHeight()),_bar.getHeight());
return "";
}
public String  _set_title(String _text) throws Exception{
_title.setText(BA.ObjectToCharSequence(_text));
return "";
}
public String  _addto_actionbar(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
// at the bar's right end, sized to the bar
_bar.AddView((android.view.View)(_v.getObject()),(int) (_bar.getWidth()-_bar.getHeight()),(int) (0),_bar.getHeight(),_bar.getHeight());
return "";
}
}
