/*
 * Services a flow needs from the screen that hosts it: the activity used for inflating views and
 * reading strings, showing and hiding the bottom panel, and access to the DIY stage.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.view.View;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.DiyStage;

public interface EditionFlowHost {
	public Activity getActivity();
	public void showPanel(View view, int panelHeight, int pos);
	public void setElement(BaseDiyElement baseDiyElement, boolean is3D); 	
	public boolean canEdit(BaseDiyElement element);  
	public DiyStage getEditor();
	public void hidePanel();
	public void refresh();
}
