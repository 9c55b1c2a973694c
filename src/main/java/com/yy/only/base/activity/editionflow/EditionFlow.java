/*
 * Base for an editing session on one DIY element. The host supplies the activity and the panel,
 * begin starts a session and close ends it. The activity-result and lifecycle hooks do nothing
 * unless a subclass overrides them.
 */
package com.yy.only.base.activity.editionflow;

import android.content.Intent;

import com.yy.only.base.diy.BaseDiyElement;

public  abstract  class EditionFlow {
	EditionFlowHost host;
	
	public EditionFlow(EditionFlowHost host) {
		this.host = host;
	}
	
	public abstract void begin(BaseDiyElement element, boolean is3D);

	public abstract void close();
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
	public void onResume(){};
	public void onPause(){};
}
